/*
 * The student's study plans (daily, weekly, stage/class), as the teacher set them in the user's
 * data: each item's progress is read from the shared study record (learned and not-known words of
 * its module and unit, its unit quiz score), so studying moves the plan on. Reading the teacher's
 * exhortation, ending a break, planning an overdue plan again and clearing a finished plan are kept.
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class PlanRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer server;

    PlanRoutes(StandInServer server) {
        this.server = server;
        server.route("/student/plan/getStudentExecutingDailyPlan", this::dailyPlan);
        server.route("/student/plan/checkDailyPalnRecess", this::endBreak);
        server.route("/student/plan/updateDailyPlanExhortationReaded", request -> {
            JSONObject plan = plan(request, "dailyPlan");
            JSONObject item = plan == null ? null
                    : StandInServer.find(plan.getJSONArray("contentList"), "id", request.param("contentId"));
            if (item == null) {
                return "false";
            }
            item.put("readedExh", true);
            return "true";
        });
        server.route("/student/plan/reloadStudentDailyPlan", request -> planAgain(request, "dailyPlan", "planDate",
                LocalDate.now().toString()));
        server.route("/student/plan/cleanStudentDailyPlan", request -> clean(request, "dailyPlan"));
        server.route("/student/plan/getStudentExecutingWeekPlan", this::weekPlan);
        server.route("/student/plan/reloadStudentWeekPlan", request -> planAgain(request, "weekPlan", "weekDate",
                monday().toString()));
        server.route("/student/plan/cleanStudentWeekPlan", request -> clean(request, "weekPlan"));
        server.route("/student/plan/getStudentProgramPlanList", this::stagePlans);
        server.route("/student/plan/userHasProgramStatus", request -> {
            // "false": the program is not among the user's, so its placement test comes first.
            JSONObject user = server.user(request.userId);
            String programName = request.param("programName");
            return String.valueOf(user != null
                    && (programName.isEmpty() || user.getJSONArray("programs").contains(programName)));
        });
    }

    /** The user's stage or class plan for a program, or null. */
    static JSONObject stagePlan(JSONObject user, String programName) {
        return StandInServer.find(user.getJSONArray("stagePlans"), "programName", programName);
    }

    private JSONObject plan(StandInServer.Request request, String key) {
        JSONObject user = server.user(request.userId);
        return user == null ? null : user.getJSONObject(key);
    }

    /**
     * Today's plan with each item's progress; no plan gives an empty reply. A plan is over when all
     * its items are done or its day has passed (then finishTime is set and notFinishNum counts what
     * is left).
     */
    private Object dailyPlan(StandInServer.Request request) {
        JSONObject plan = plan(request, "dailyPlan");
        if (plan == null) {
            return "";
        }
        JSONArray items = items(request.userId, plan);
        int done = 0;
        for (int i = 0; i < items.size(); i++) {
            done += items.getJSONObject(i).getBooleanValue("finished") ? 1 : 0;
        }
        String planDate = plan.containsKey("planDate") ? plan.getString("planDate") : LocalDate.now().toString();
        JSONObject daily = new JSONObject(true);
        daily.put("id", plan.get("id"));
        daily.put("planDate", planDate);
        daily.put("comment", plan.getString("comment"));
        daily.put("num", items.size());
        daily.put("progress", done);
        daily.put("notFinishNum", items.size() - done);
        daily.put("finishTime", finishTime(plan, done == items.size(), LocalDate.parse(planDate).isBefore(LocalDate.now())));
        daily.put("contentList", items);
        JSONObject reply = new JSONObject(true);
        reply.put("type", 2);
        reply.put("dailyPlan", daily);
        return reply;
    }

    /** The plan's items as the app reads them, with their progress from the study record. */
    private JSONArray items(String userId, JSONObject plan) {
        JSONArray items = new JSONArray();
        for (Object entry : plan.getJSONArray("contentList")) {
            JSONObject item = new JSONObject(true);
            item.putAll((JSONObject) entry);
            JSONObject program = server.program(item.getString("programName"));
            item.put("programCNName", program == null ? "" : program.getString("programCNName"));
            item.put("readedExh", item.getBooleanValue("readedExh"));
            if (item.getIntValue("programType") != -1) {
                JSONObject record = server.progress(userId, item.getString("programName"), item.getString("unitName"),
                        item.getIntValue("deviceType"));
                int seen = record.getJSONArray("learned").size() + record.getJSONArray("dropped").size();
                int score = HomeRoutes.quizScore(record);
                if (isCounted(item.getIntValue("contentType"))) {
                    item.put("learnedNum", Math.min(seen, item.getIntValue("num")));
                    item.put("finished", seen >= item.getIntValue("num"));
                } else {
                    item.put("quizScore", score < 0 ? null : score);
                    item.put("finished", score >= item.getIntValue("score"));
                }
            }
            item.put("finished", item.getBooleanValue("finished"));
            items.add(item);
        }
        return items;
    }

    /** Content types 1, 4 and 6 count words learned; the others are tests with a pass score. */
    private static boolean isCounted(int contentType) {
        return contentType == 1 || contentType == 4 || contentType == 6;
    }

    /** The time the plan was done (kept once set), or its end when its day or week has passed. */
    private static String finishTime(JSONObject plan, boolean allDone, boolean overdue) {
        if (allDone && !plan.containsKey("finishTime")) {
            plan.put("finishTime", LocalDateTime.now().format(TIME));
        }
        return allDone ? plan.getString("finishTime") : overdue ? LocalDateTime.now().format(TIME) : null;
    }

    /** The break is over when the student confirms it: the current item, if it is a break, is done. */
    private Object endBreak(StandInServer.Request request) {
        JSONObject plan = plan(request, "dailyPlan");
        if (plan == null) {
            return "false";
        }
        JSONArray items = items(request.userId, plan);
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.getBooleanValue("finished")) {
                if (item.getIntValue("programType") != -1 || item.getIntValue("deviceType") != -1) {
                    return "false";
                }
                plan.getJSONArray("contentList").getJSONObject(i).put("finished", true);
                return "true";
            }
        }
        return "false";
    }

    /** An overdue plan planned again: it moves to today (this week) with what is left of it. */
    private Object planAgain(StandInServer.Request request, String key, String dateKey, String date) {
        JSONObject plan = plan(request, key);
        if (plan != null) {
            plan.put(dateKey, date);
        }
        return StandInServer.envelope(plan == null ? 40005 : 0, plan == null ? "没有计划" : "success", null);
    }

    /** A finished plan is cleared; the student's start page is the home page again. */
    private Object clean(StandInServer.Request request, String key) {
        JSONObject user = server.user(request.userId);
        if (user == null || user.remove(key) == null) {
            return StandInServer.envelope(40005, "没有计划", null);
        }
        user.put("naviCode", 0);
        return StandInServer.envelope(0, "success", null);
    }

    private static LocalDate monday() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    /** This week's plan: per program and item the words learned or the quiz score, and the totals. */
    private Object weekPlan(StandInServer.Request request) {
        JSONObject plan = plan(request, "weekPlan");
        if (plan == null) {
            return "";
        }
        String weekDate = plan.containsKey("weekDate") ? plan.getString("weekDate") : monday().toString();
        JSONArray programs = new JSONArray();
        int planNum = 0;
        int learnedNum = 0;
        int left = 0;
        for (Object entry : plan.getJSONArray("programList")) {
            JSONObject program = new JSONObject(true);
            program.putAll((JSONObject) entry);
            JSONObject known = server.program(program.getString("programName"));
            program.put("programCNName", known == null ? "" : known.getString("programCNName"));
            JSONArray contents = new JSONArray();
            int programPlan = 0;
            int programLearned = 0;
            boolean programDone = true;
            for (Object content : program.getJSONArray("contentList")) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) content);
                JSONObject record = server.progress(request.userId, program.getString("programName"),
                        item.getString("unitName"), item.getIntValue("deviceType"));
                int seen = record.getJSONArray("learned").size() + record.getJSONArray("dropped").size();
                int score = HomeRoutes.quizScore(record);
                boolean done;
                if (isCounted(item.getIntValue("contentType"))) {
                    item.put("learnedNum", Math.min(seen, item.getIntValue("planNum")));
                    done = seen >= item.getIntValue("planNum");
                } else {
                    done = score >= HomeRoutes.PASS_SCORE;
                }
                item.put("quizScore", score);
                item.put("active", true);
                if (done && !((JSONObject) content).containsKey("finishDate")) {
                    ((JSONObject) content).put("finishDate", LocalDate.now().toString());
                }
                item.put("finishDate", done ? ((JSONObject) content).getString("finishDate") : null);
                programPlan += item.getIntValue("planNum");
                programLearned += item.getIntValue("learnedNum");
                programDone &= done;
                left += done ? 0 : 1;
                contents.add(item);
            }
            program.put("contentList", contents);
            program.put("planNum", programPlan);
            program.put("learnedNum", programLearned);
            program.put("finishTime", programDone ? LocalDate.now().toString() : null);
            planNum += programPlan;
            learnedNum += programLearned;
            programs.add(program);
        }
        JSONObject week = new JSONObject(true);
        week.put("id", plan.get("id"));
        week.put("weekDate", weekDate);
        week.put("learnDate", plan.getString("learnDate"));
        week.put("comment", plan.getString("comment"));
        week.put("planNum", planNum);
        week.put("learnedNum", learnedNum);
        week.put("notFinishNum", left);
        week.put("finishTime", finishTime(plan, left == 0, LocalDate.parse(weekDate).isBefore(monday())));
        week.put("programList", programs);
        JSONObject reply = new JSONObject(true);
        reply.put("nowTime", System.currentTimeMillis());
        reply.put("weekPlan", week);
        return reply;
    }

    /**
     * The stage and class plans with the words learned of their units and modules; once every plan
     * is done the list is empty.
     */
    private Object stagePlans(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        JSONArray list = new JSONArray();
        boolean allDone = true;
        JSONArray plans = user == null ? null : user.getJSONArray("stagePlans");
        for (int i = 0; plans != null && i < plans.size(); i++) {
            JSONObject plan = new JSONObject(true);
            plan.putAll(plans.getJSONObject(i));
            JSONObject program = server.program(plan.getString("programName"));
            plan.put("programCNName", program == null ? "" : program.getString("programCNName"));
            int words = 0;
            int learned = 0;
            JSONObject map = plan.getJSONObject("unitDeviceTypeMap");
            for (Object unitName : plan.getJSONArray("unitNameList")) {
                JSONObject unit = server.unit(plan.getString("programName"), String.valueOf(unitName));
                for (Object deviceType : map.getJSONArray(String.valueOf(unitName))) {
                    // The sentence modules go through the unit's sentences, the others its words.
                    JSONArray items = unit == null ? null : unit.getJSONArray(
                            (Integer) deviceType == 13 || (Integer) deviceType == 14 || (Integer) deviceType == 82
                                    ? "sentences" : "words");
                    int count = items == null ? 0 : items.size();
                    JSONObject record = server.progress(request.userId, plan.getString("programName"),
                            String.valueOf(unitName), (Integer) deviceType);
                    words += count;
                    learned += Math.min(count, record.getJSONArray("learned").size()
                            + record.getJSONArray("dropped").size());
                }
            }
            plan.put("wordsCount", words);
            plan.put("learnedNum", learned);
            plan.put("finishTime", learned >= words ? LocalDate.now().toString() : null);
            allDone &= learned >= words;
            list.add(plan);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("nowTime", LocalDateTime.now().format(TIME));
        reply.put("planList", allDone ? new JSONArray() : list);
        return reply;
    }
}
