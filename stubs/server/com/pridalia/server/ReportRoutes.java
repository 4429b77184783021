package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.UnaryOperator;

/**
 * The student's reports and statistics, every figure computed from the records the stand-in holds:
 * the study log ("studyLog", one entry per study answer, written by StudyRoutes and OldRoutes:
 * when, how long since the previous answer, module, known or not, learning or review), the study
 * records of StandInServer.progress, the quiz records of QuizRoutes (score, effect time in ms, when
 * handed in, the teacher's paper) and the coins granted ("coinLog", written by RedPacketRoutes). A
 * gap of a minute or more between two answers is a pause: it counts as online time, not as
 * effective study (the rule the app's quizzes count their own time by). All the stand-in's study
 * is of the word course (单词王); it holds no grammar, reading or exam-practice records, so those
 * reports are empty.
 */
class ReportRoutes {
    static final long PAUSE_MILLIS = 60000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
    /** The unit status the course report gives for each CourseRoutes.flag. */
    private static final String[] STATUS = {"notStart", "learning", "finish", "notPass", "pass"};

    /** One piece of study of a user: a study answer or a quiz handed in (when it ended, of which unit). */
    static class Activity {
        LocalDate day;
        LocalDateTime time;
        String program;
        String unit;
        long effectMillis;
        long onlineMillis;
        /** The study module of an answer; -1 for a quiz. */
        int module = -1;
        boolean known;
        boolean review;
        /** A quiz's type and score. */
        int quizTypeId;
        int score;
    }

    private final StandInServer server;

    ReportRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/studyStatus/loadUserStudy", this::userStudy);
        server.route("/student/totalReport/getTimeReport", this::timeReport);
        server.route("/student/user/getWeekReport", request -> periodReport(request, true));
        server.route("/student/user/getMonthReport", request -> periodReport(request, false));
        server.route("/student/totalReport/getCourseReport", this::courseReport);
        server.route("/student/task/recordList", this::taskRecords);
        server.route("/student/totalReport/getGrammarReport", request -> reply("data", new JSONArray()));
        server.route("/student/totalReport/getReadReport", request -> reply("data", new JSONArray()));
        server.route("/student/totalReport/getGkQFWReport", request -> reply("data", reply("studyInfo", new JSONObject())));
        server.route("/annual-report2020/login.html", request -> AgreementRoutes.html(server.data.getJSONObject("annualReport")));
    }

    /** Writes one study answer, given the time since the session's previous answer (or its start), to the study log. */
    static void logAnswer(StandInServer server, String userId, String program, String unit, int module, int itemId,
                          boolean known, boolean review, long millis) {
        JSONArray log = server.list("studyLog");
        JSONObject entry = new JSONObject(true);
        entry.put("userId", userId);
        entry.put("time", LocalDateTime.now().format(TIME));
        entry.put("programName", program);
        entry.put("unitName", unit);
        entry.put("moduleType", module);
        entry.put("itemId", itemId);
        entry.put("known", known);
        entry.put("review", review);
        entry.put("millis", millis);
        log.add(entry);
    }

    /** Writes coins granted to the user now to the coin log. */
    static void logCoins(StandInServer server, String userId, int coins) {
        JSONObject entry = new JSONObject(true);
        entry.put("userId", userId);
        entry.put("time", LocalDateTime.now().format(TIME));
        entry.put("integral", coins);
        server.list("coinLog").add(entry);
    }

    /** The coins granted to the user from one day to another, both included. */
    static int coins(StandInServer server, String userId, LocalDate from, LocalDate to) {
        int coins = 0;
        for (JSONObject entry : entries(server, "coinLog", userId)) {
            LocalDate day = LocalDateTime.parse(entry.getString("time"), TIME).toLocalDate();
            coins += day.isBefore(from) || day.isAfter(to) ? 0 : entry.getIntValue("integral");
        }
        return coins;
    }

    private static JSONObject reply(String key, Object value) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put(key, value);
        return reply;
    }

    private static JSONObject notLoggedIn() {
        return StandInServer.envelope(40003, "请先登录", null);
    }

    /** The user's study answers and quizzes, oldest first as recorded. */
    static List<Activity> activities(StandInServer server, String userId) {
        List<Activity> activities = new ArrayList<>();
        for (JSONObject entry : entries(server, "studyLog", userId)) {
            Activity answer = new Activity();
            answer.time = LocalDateTime.parse(entry.getString("time"), TIME);
            answer.day = answer.time.toLocalDate();
            answer.program = entry.getString("programName");
            answer.unit = entry.getString("unitName");
            answer.onlineMillis = entry.getLongValue("millis");
            answer.effectMillis = answer.onlineMillis < PAUSE_MILLIS ? answer.onlineMillis : 0;
            answer.module = entry.getIntValue("moduleType");
            answer.known = entry.getBooleanValue("known");
            answer.review = entry.getBooleanValue("review");
            activities.add(answer);
        }
        for (JSONObject record : entries(server, "quizRecords", userId)) {
            LocalDateTime start = time(record.getString("quizStartTime"));
            LocalDateTime end = time(record.getString("currentTime"));
            if (end == null && start == null) {
                continue;
            }
            Activity quiz = new Activity();
            quiz.time = end == null ? start : end;
            quiz.day = quiz.time.toLocalDate();
            quiz.program = record.getString("programName");
            quiz.unit = record.getString("unitName");
            quiz.quizTypeId = record.getIntValue("quizTypeId");
            quiz.score = record.getIntValue("score");
            quiz.effectMillis = record.getLongValue("effectTime");
            long span = start == null || end == null ? 0 : Duration.between(start, end).toMillis();
            quiz.onlineMillis = Math.max(quiz.effectMillis, span);
            activities.add(quiz);
        }
        return activities;
    }

    /** A "yyyy-MM-dd HH:mm:ss" time, or null for none or another form. */
    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(String.valueOf(text), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<JSONObject> entries(StandInServer server, String key, String userId) {
        List<JSONObject> entries = new ArrayList<>();
        JSONArray array = server.data.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            if (userId.equals(array.getJSONObject(i).getString("userId"))) {
                entries.add(array.getJSONObject(i));
            }
        }
        return entries;
    }

    /** Today's effect and online seconds and answers of the user (times without a prefix). */
    static JSONObject today(StandInServer server, String userId) {
        List<Activity> todays = new ArrayList<>();
        for (Activity activity : activities(server, userId)) {
            if (activity.day.equals(LocalDate.now())) {
                todays.add(activity);
            }
        }
        return times(todays, "");
    }

    /** Whole seconds, a started second counting as one. */
    static int seconds(long millis) {
        return (int) ((millis + 999) / 1000);
    }

    /** Effect and online seconds and the answers of the activities, with the efficiency (effect as a share of online, in %). */
    static JSONObject times(List<Activity> activities, String prefix) {
        long effect = 0;
        long online = 0;
        int viewed = 0;
        for (Activity activity : activities) {
            effect += activity.effectMillis;
            online += activity.onlineMillis;
            viewed += activity.module >= 0 ? 1 : 0;
        }
        JSONObject times = new JSONObject(true);
        times.put(prefix + "EffectTime", seconds(effect));
        times.put(prefix + "OnlineTime", seconds(online));
        times.put(prefix + "ViewedNum", viewed);
        times.put(prefix + "Efficiency", online == 0 ? 0 : (int) (effect * 100 / online));
        return times;
    }

    /** The activities grouped by a day standing for their period (the day itself, its Monday, its month's 1st), in order. */
    private static TreeMap<LocalDate, List<Activity>> byDay(List<Activity> activities, UnaryOperator<LocalDate> key) {
        TreeMap<LocalDate, List<Activity>> groups = new TreeMap<>();
        for (Activity activity : activities) {
            groups.computeIfAbsent(key.apply(activity.day), k -> new ArrayList<>()).add(activity);
        }
        return groups;
    }

    /** Today, this week (from Monday) and everything: effect time, online time (s) and study answers. */
    private Object userStudy(StandInServer.Request request) {
        if (request.userId == null) {
            return notLoggedIn();
        }
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<Activity> all = activities(server, request.userId);
        List<Activity> todays = new ArrayList<>();
        List<Activity> weeks = new ArrayList<>();
        for (Activity activity : all) {
            if (activity.day.equals(today)) {
                todays.add(activity);
            }
            if (!activity.day.isBefore(monday) && !activity.day.isAfter(today)) {
                weeks.add(activity);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.putAll(times(todays, "today"));
        reply.putAll(times(weeks, "week"));
        reply.putAll(times(all, "total"));
        return reply;
    }

    /** The days of a month (year, month) the user studied on, each with its times, all of the word course. */
    private Object timeReport(StandInServer.Request request) {
        if (request.userId == null) {
            return notLoggedIn();
        }
        JSONArray days = new JSONArray();
        String month = String.format("%s-%02d", request.param("year"), QuizRoutes.intParam(request, "month", 0));
        for (Map.Entry<LocalDate, List<Activity>> day : byDay(activities(server, request.userId), d -> d).entrySet()) {
            if (day.getKey().toString().startsWith(month)) {
                JSONObject times = times(day.getValue(), "");
                JSONObject bean = new JSONObject(true);
                bean.put("userId", request.userId);
                bean.put("studyDate", day.getKey().toString());
                bean.put("effectTime", times.get("EffectTime"));
                bean.put("onlineTime", times.get("OnlineTime"));
                bean.put("efficiency", times.get("Efficiency"));
                bean.put("dcwEffectTime", times.get("EffectTime"));
                bean.put("dcwOnlineTime", times.get("OnlineTime"));
                days.add(bean);
            }
        }
        JSONObject reply = reply("data", days);
        reply.put("ok", true);
        return reply;
    }

    /**
     * The weeks (Monday to Sunday) or months the user studied in, the newest first, a page of them
     * (pageNum from 1): the effective time (s) and, for each study module, the answers while
     * learning (Num), the known ones among them (Learned) and the answers while reviewing
     * (Reviewed), and the coins granted in it (integral). A month's weekNum is its number in the
     * year.
     */
    private Object periodReport(StandInServer.Request request, boolean weeks) {
        JSONArray periods = new JSONArray();
        if (request.userId == null) {
            return periods;
        }
        UnaryOperator<LocalDate> first = weeks ? day -> day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : day -> day.withDayOfMonth(1);
        List<Map.Entry<LocalDate, List<Activity>>> groups = new ArrayList<>(byDay(activities(server, request.userId), first)
                .descendingMap().entrySet());
        int size = Math.max(1, QuizRoutes.intParam(request, "pageSize", 10));
        int from = (Math.max(1, QuizRoutes.intParam(request, "pageNum", 1)) - 1) * size;
        for (Map.Entry<LocalDate, List<Activity>> entry : groups.subList(Math.min(from, groups.size()), Math.min(from + size, groups.size()))) {
            LocalDate start = entry.getKey();
            List<Activity> group = entry.getValue();
            JSONObject period = new JSONObject(true);
            if (weeks) {
                period.put("weekNum", start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
                period.put("weekStartDate", start.format(MONTH_DAY));
                period.put("weekEndDate", start.plusDays(6).format(MONTH_DAY));
            } else {
                period.put("weekNum", start.getMonthValue());
                period.put("month", start.toString().substring(0, 7));
            }
            period.put("integral", coins(server, request.userId, start, weeks ? start.plusDays(6) : start.plusMonths(1).minusDays(1)));
            period.put("totalEffectTime", times(group, "").get("EffectTime"));
            for (int m = 0; m < HomeRoutes.MODULES.length; m++) {
                int studied = 0;
                int learned = 0;
                int reviewed = 0;
                for (Activity activity : group) {
                    if (activity.module == HomeRoutes.MODULES[m]) {
                        studied += activity.review ? 0 : 1;
                        learned += !activity.review && activity.known ? 1 : 0;
                        reviewed += activity.review ? 1 : 0;
                    }
                }
                period.put(HomeRoutes.NAMES[m] + "Num", studied);
                period.put(HomeRoutes.NAMES[m] + "Learned", learned);
                period.put(HomeRoutes.NAMES[m] + "Reviewed", reviewed);
            }
            periods.add(period);
        }
        return periods;
    }

    /**
     * Each program of the user: its words, the efficiency of its study and, for each module it has
     * items for, the share gone through and every unit's state (items gone through of all, best
     * unit quiz score and status). The stand-in's records hold one round of study (studyAgain 1).
     */
    private Object courseReport(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user == null) {
            return notLoggedIn();
        }
        JSONArray courses = new JSONArray();
        List<Activity> all = activities(server, request.userId);
        for (Object name : user.getJSONArray("programs")) {
            JSONObject program = server.program(String.valueOf(name));
            JSONArray units = program.getJSONArray("units");
            List<Activity> study = new ArrayList<>();
            for (Activity activity : all) {
                if (name.equals(activity.program)) {
                    study.add(activity);
                }
            }
            JSONObject course = new JSONObject(true);
            course.put("programName", name);
            course.put("programFullName", program.getString("programCNName"));
            int words = 0;
            for (int u = 0; u < units.size(); u++) {
                words += units.getJSONObject(u).getJSONArray("words").size();
            }
            course.put("wordsCount", words);
            course.put("efficiency", times(study, "").get("Efficiency") + "%");
            for (int m = 0; m < HomeRoutes.MODULES.length; m++) {
                int module = HomeRoutes.MODULES[m];
                JSONArray unitStates = new JSONArray();
                int total = 0;
                int studied = 0;
                for (int u = 0; u < units.size(); u++) {
                    JSONObject unit = units.getJSONObject(u);
                    int count = StudyRoutes.items(unit, module).size();
                    JSONObject record = CourseRoutes.record(server, request.userId, String.valueOf(name), unit.getString("unitName"), module);
                    JSONObject state = new JSONObject(true);
                    state.put("unitName", unit.getString("unitName"));
                    state.put("words", CourseRoutes.studied(record));
                    state.put("wordsCount", count);
                    state.put("quiz", record == null ? 0 : record.getIntValue("score"));
                    state.put("status", STATUS[CourseRoutes.flag(record, count)]);
                    unitStates.add(state);
                    total += count;
                    studied += CourseRoutes.studied(record);
                }
                if (total > 0) {
                    JSONObject mode = new JSONObject(true);
                    mode.put("rate", studied * 100 / total);
                    mode.put("studyAgain", 1);
                    mode.put("unit", unitStates);
                    course.put(HomeRoutes.NAMES[m], mode);
                }
            }
            courses.add(course);
        }
        return StandInServer.envelope(0, "success", courses);
    }

    /**
     * The teacher's papers the user handed in, the last handed in first, a page of them (pageNum
     * from 0): each paper with its best score and when it was last handed in.
     */
    private Object taskRecords(StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        JSONArray papers = new JSONArray();
        reply.put("testPaperList", papers);
        if (request.userId == null) {
            return reply;
        }
        Map<String, JSONObject> byPaper = new TreeMap<>();
        for (JSONObject record : entries(server, "quizRecords", request.userId)) {
            JSONObject paper = StandInServer.find(server.data.getJSONArray("testPapers"), "testPaperId", record.getString("testPaperId"));
            // A paper handed to the teacher (score -1) waits for the teacher's mark.
            if (paper == null || record.getIntValue("score") < 0) {
                continue;
            }
            JSONObject bean = byPaper.get(paper.getString("testPaperId"));
            if (bean == null) {
                bean = new JSONObject(true);
                for (String key : new String[]{"testPaperId", "testPaperName", "programName", "programCNName", "questionCount",
                        "quizTime", "isChallenge"}) {
                    bean.put(key, paper.get(key));
                }
                bean.put("userId", request.userId);
                bean.put("questionTypesStr", quizTypeDesc(server, paper.getJSONObject("quizType").getIntValue("id")));
                bean.put("maxScore", record.getIntValue("score"));
                bean.put("finishTime", record.getString("currentTime"));
                byPaper.put(paper.getString("testPaperId"), bean);
            }
            bean.put("maxScore", Math.max(bean.getIntValue("maxScore"), record.getIntValue("score")));
            if (record.getString("currentTime").compareTo(bean.getString("finishTime")) > 0) {
                bean.put("finishTime", record.getString("currentTime"));
            }
        }
        List<JSONObject> finished = new ArrayList<>(byPaper.values());
        finished.sort((a, b) -> b.getString("finishTime").compareTo(a.getString("finishTime")));
        int size = Math.max(1, QuizRoutes.intParam(request, "pageSize", 10));
        int from = Math.max(0, QuizRoutes.intParam(request, "pageNum", 0)) * size;
        papers.addAll(finished.subList(Math.min(from, finished.size()), Math.min(from + size, finished.size())));
        return reply;
    }

    static String quizTypeDesc(StandInServer server, int quizTypeId) {
        JSONArray types = server.data.getJSONArray("quizTypes");
        for (int i = 0; i < types.size(); i++) {
            if (types.getJSONObject(i).getJSONArray("quizTypeIds").contains(quizTypeId)) {
                return types.getJSONObject(i).getString("desc");
            }
        }
        return "";
    }
}
