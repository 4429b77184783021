/*
 * The student's home and "me" pages: the study state of the current program with every unit's
 * module progress (read from the shared study record that the study and quiz routes write), the
 * module state of one unit, the profile, today's study, the days the user logged in and the
 * device's push token.
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;

class HomeRoutes {
    /** The study modules by code, and the name the app's beans give each one's fields. */
    static final int[] MODULES = {0, 1, 21, 126, 13, 157, 14, 82};
    static final String[] NAMES = {"memory", "spell", "dictate", "wordListen", "listen", "sentenceListen",
            "translate", "write"};
    /** The name of each module's unit quiz score in the home page's unit rows. */
    private static final String[] QUIZ_FIELDS = {"quizMemory", "quizSpell", "quizDictate", "quizWordListen",
            "quizListen", "quizSentenceListenLastScore", "quizTranslate", "quizWrite"};
    /** The score a unit quiz must reach to count as passed. */
    static final int PASS_SCORE = 90;

    private final StandInServer server;

    HomeRoutes(StandInServer server) {
        this.server = server;
        server.route("/student/studyStatus/loadProgramStatus", this::programStatus);
        server.route("/app/student/getAllModuleData", this::moduleData);
        server.route("/app/getUserInfo", request -> {
            JSONObject user = server.user(request.userId);
            return user == null ? StandInServer.envelope(40003, "请先登录", null)
                    : StandInServer.envelope(0, "success", AccountRoutes.userBean(server, user));
        });
        server.route("/app/getUserTodayStudyInfo", this::todayStudyInfo);
        server.route("/student/user/getUserLoginDateOfMonth", this::loginDates);
        server.route("/student-app/userDeviceToken/saveUserDeviceToken", request -> {
            // The push service's token of the user's device, kept for messages to it.
            JSONObject user = server.user(request.param("userId"));
            if (user == null) {
                return StandInServer.envelope(40004, "没有该用户", null);
            }
            user.put("deviceToken", request.param("deviceToken"));
            user.put("systemType", request.param("systemType"));
            return StandInServer.envelope(0, "success", null);
        });
        server.route("/student/totalReport/todayTimeReport", request -> {
            JSONObject data = new JSONObject(true);
            data.put("effectTime", request.userId == null ? 0 : ReportRoutes.today(server, request.userId).getIntValue("EffectTime"));
            return StandInServer.envelope(0, "success", data);
        });
    }

    /**
     * The home page's whole state. A program name the user has bought becomes the current one;
     * without one the current program stays. A user with no program gets haveProgram "N".
     */
    private Object programStatus(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        JSONObject reply = new JSONObject(true);
        if (user == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        String wanted = request.param("programName");
        if (!wanted.isEmpty() && user.getJSONArray("programs").contains(wanted)) {
            user.put("program", wanted);
        }
        JSONObject program = server.program(user.getString("program"));
        if (program == null) {
            reply.put("haveProgram", "N");
            return reply;
        }
        String programName = program.getString("programName");
        reply.put("haveProgram", "Y");
        reply.put("programName", programName);
        reply.put("programCNName", program.getString("programCNName"));
        reply.put("isTimeOut", QuizRoutes.expired(user, programName));
        reply.put("hasPurchase", true);
        reply.put("reviewType", user.getIntValue("reviewType"));
        reply.put("reviewModule", user.containsKey("reviewModule") ? user.getString("reviewModule") : "0,1,21,126,13,14,82");
        reply.put("openTask", flag(user, "openTask"));
        reply.put("haveMustLearnProgram", flag(user, "haveMustLearnProgram"));
        reply.put("isEffectQuiz", flag(user, "effectQuiz"));
        reply.put("learnedQuiz", flag(user, "learnedQuiz"));
        reply.put("learnedQuizType", user.getIntValue("learnedQuizType"));
        reply.put("learnedQuizScore", user.getIntValue("learnedQuizScore"));
        JSONObject plan = PlanRoutes.stagePlan(user, programName);
        if (plan != null) {
            JSONObject userPlan = new JSONObject(true);
            for (String key : new String[]{"unitNameList", "unitDeviceTypeMap", "moduleList", "unitOrder", "moduleOrder",
                    "type"}) {
                userPlan.put(key, plan.get(key));
            }
            reply.put("userPlan", userPlan);
        }
        int[] learned = new int[MODULES.length];
        int[] review = new int[MODULES.length];
        int[] dropped = new int[MODULES.length];
        int totalWords = 0;
        JSONArray units = new JSONArray();
        JSONArray programUnits = program.getJSONArray("units");
        for (int position = 0; position < programUnits.size(); position++) {
            JSONObject unit = programUnits.getJSONObject(position);
            int wordsCount = unit.getJSONArray("words").size();
            totalWords += wordsCount;
            JSONObject row = new JSONObject(true);
            row.put("unitName", unit.getString("unitName"));
            row.put("position", position);
            row.put("wordsCount", wordsCount);
            for (int m = 0; m < MODULES.length; m++) {
                JSONObject record = server.progress(user.getString("userId"), programName, unit.getString("unitName"),
                        MODULES[m]);
                int known = record.getJSONArray("learned").size();
                int notKnown = record.getJSONArray("dropped").size();
                row.put(NAMES[m] + "Learned", known);
                row.put(NAMES[m] + "Dropped", notKnown);
                // The words not known yet are the ones due for review.
                row.put(NAMES[m] + "ReviewNum", notKnown);
                row.put(NAMES[m] + "Locked", false);
                row.put(QUIZ_FIELDS[m], quizScore(record));
                learned[m] += known;
                dropped[m] += notKnown;
                review[m] += notKnown;
            }
            units.add(row);
        }
        for (int m = 0; m < MODULES.length; m++) {
            reply.put(NAMES[m] + "LearnedNum", learned[m]);
            reply.put(NAMES[m] + "DroppedNum", dropped[m]);
            reply.put(NAMES[m] + "ReviewNum", review[m]);
        }
        // Every word of the program through the memory module: the after-course test is due.
        reply.put("isLastQuiz", totalWords > 0 && learned[0] + dropped[0] >= totalWords ? "Y" : "N");
        reply.put("unitStatusList", units);
        return reply;
    }

    /** The six modules of one unit: lock (by the user's stage plan), status flag, score, words seen. */
    private Object moduleData(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        JSONObject unit = server.unit(request.param("programName"), request.param("unitName"));
        if (user == null || unit == null) {
            return StandInServer.envelope(40004, "没有该单元", null);
        }
        int wordsCount = unit.getJSONArray("words").size();
        JSONObject plan = PlanRoutes.stagePlan(user, request.param("programName"));
        JSONArray allowed = plan == null ? null
                : plan.getJSONObject("unitDeviceTypeMap").getJSONArray(request.param("unitName"));
        JSONObject reply = new JSONObject(true);
        String[] names = {"memory", "spell", "dictate", "listen", "translate", "write"};
        int[] codes = {0, 1, 21, 13, 14, 82};
        for (int m = 0; m < codes.length; m++) {
            JSONObject record = server.progress(user.getString("userId"), request.param("programName"),
                    request.param("unitName"), codes[m]);
            int seen = record.getJSONArray("learned").size() + record.getJSONArray("dropped").size();
            int score = quizScore(record);
            int flag = seen == 0 ? 0 : seen < wordsCount ? 1 : score < 0 ? 2 : score < PASS_SCORE ? 3 : 4;
            reply.put(names[m] + "Locked", plan != null && (allowed == null || !allowed.contains(codes[m])));
            reply.put(names[m] + "Flag", flag);
            reply.put(names[m] + "Score", score);
            reply.put(names[m] + "Viewed", seen);
        }
        reply.put("wordsCount", wordsCount);
        return reply;
    }

    /** What the user did today: the answers in the study log and the coins granted. */
    private Object todayStudyInfo(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("nickName", user.getString("nickName"));
        data.put("userId", user.getString("userId"));
        data.put("todayIntegral", ReportRoutes.coins(server, request.userId, LocalDate.now(), LocalDate.now()));
        data.put("todayStudyNum", ReportRoutes.today(server, request.userId).getIntValue("ViewedNum"));
        data.put("creditsLevel", user.getIntValue("level"));
        return StandInServer.envelope(0, "success", data);
    }

    /** The days of a month ("yyyy-MM") the user logged in: the ones on record and today's session. */
    private Object loginDates(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        JSONObject reply = new JSONObject(true);
        JSONArray dates = new JSONArray();
        if (user != null) {
            JSONArray days = new JSONArray();
            if (user.getJSONArray("loginDates") != null) {
                days.addAll(user.getJSONArray("loginDates"));
            }
            days.add(LocalDate.now().toString());
            for (Object day : days) {
                if (String.valueOf(day).startsWith(request.param("month"))) {
                    dates.add(LocalDate.parse(String.valueOf(day)).atTime(12, 0).atZone(ZoneId.systemDefault())
                            .toInstant().toEpochMilli());
                }
            }
        }
        reply.put("dateList", dates);
        reply.put("reissueCardTotalNum", 0);
        return reply;
    }

    /** A module's best unit quiz score, -1 when it has none. */
    static int quizScore(JSONObject record) {
        int score = record.getIntValue("score");
        return score > 0 ? score : -1;
    }

    private static String flag(JSONObject user, String key) {
        return user.getBooleanValue(key) ? "Y" : "N";
    }
}
