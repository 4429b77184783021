package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The old version's teacher and parent actions: the struts actions (/InitTeach/struts/teach/,
 * the action after "!") and the parent servlet's "method" actions, on the same data and records as
 * the other versions. A teacher's classes are the "classes" under the teacher's teachId, the code
 * by which the newest version's students know their teacher (as TeacherRoutes reads them); a
 * class's students are its userIds. The reports are computed from the study answers and quiz
 * results ReportRoutes reads. The messages are MessageRoutes' ("messages"), where the teacher goes by
 * the teachId: a message sent here shows in the students' message centre, and their replies
 * here. A parent's child is the parent's "childId".
 */
class OldTeacherRoutes {
    private static final String STRUTS = "/InitTeach/struts/teach/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter START_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The old study modes (learning, spell, dictate, sentence listening and translation) as the newest modules. */
    private static final int[] MODULES = {0, 1, 21, 13, 14};
    private static final String[] MODE_NAMES = {"智能记忆", "智能听写", "智能默写", "例句听力", "例句翻译"};
    private static final String[] DEVICES = {"learning", "spell", "dictate", "listen", "translate"};
    /** The parents' report's names of the modes: their statistics, day's answers, reviews and times. */
    private static final String[] STATISTICS = {"memory", "listen", "write", "senListen", "senTranslate"};
    private static final String[] DAY_NUMS = {"memoryNum", "listenNum", "writeNum", "senListen", "senTranslate"};
    private static final String[] DAY_REVIEWS = {"memoryReviewNum", "listenReviewNum", "writeReviewNum", "senReviewListen",
            "senReviewTranslate"};
    private static final String[] DAY_TIMES = {"M", "L", "W", "SL", "ST"};
    /** Rows of the class report a page holds. */
    private static final int PAGE = 30;

    private final StandInServer server;

    OldTeacherRoutes(StandInServer server) {
        this.server = server;
        server.route(STRUTS + "UserManager!getUserByTeacher.do", this::students);
        server.route(STRUTS + "ReportManager!getStudentList.do", this::classReport);
        server.route(STRUTS + "ReportManager!getNewUserStudyRecord.do", this::studyRecord);
        server.route(STRUTS + "ReportManager!getUserProgramRecord.do", this::programRecord);
        // The stand-in holds no reading course, so no one has reading records.
        server.route(STRUTS + "ReportManager!getUserReadStudyRecord.do", request -> reply("session", new JSONArray()));
        server.route(STRUTS + "ReportManager!getUserReadRecord.do", request -> reply("record", new JSONArray()));
        server.route(STRUTS + "UserPlanManager!getUserPlanList.do", this::plans);
        server.route(STRUTS + "MessageManager!getMessageList.do", this::messages);
        server.route(STRUTS + "MessageManager!insertMessage.do", this::insertMessage);
        server.route(STRUTS + "MessageManager!getMessageReply.do", this::replyMessage);
        server.route(STRUTS + "MessageManager!deleteMessageTea.do", this::deleteMessages);
        server.route("/InitStudy/servlet/com.init.androidApp.servlet.ParentManagerServlet", request ->
                "getLastReport".equals(request.param("method")) ? lastReport(request)
                        : "getUserReportInfo".equals(request.param("method")) ? reportInfo(request) : null);
    }

    private static JSONObject reply(String key, Object value) {
        JSONObject reply = new JSONObject(true);
        reply.put(key, value);
        return reply;
    }

    private List<JSONObject> classStudents(String classId) {
        List<JSONObject> students = new ArrayList<>();
        JSONObject group = StandInServer.find(server.data.getJSONArray("classes"), "classId", classId);
        for (Object u : server.data.getJSONArray("users")) {
            JSONObject user = (JSONObject) u;
            if (user.getIntValue("userType") == 4 && group != null && group.getJSONArray("userIds").contains(user.getString("userId"))) {
                students.add(user);
            }
        }
        return students;
    }

    private static String name(JSONObject user) {
        return user.getString("name").isEmpty() ? "未填" : user.getString("name");
    }

    /** The user's study answers and quizzes in the order they were made. */
    private List<ReportRoutes.Activity> activities(String userId) {
        List<ReportRoutes.Activity> activities = ReportRoutes.activities(server, userId);
        activities.sort(Comparator.comparing(activity -> activity.time));
        return activities;
    }

    private static List<ReportRoutes.Activity> onDay(List<ReportRoutes.Activity> activities, LocalDate day) {
        List<ReportRoutes.Activity> onDay = new ArrayList<>();
        for (ReportRoutes.Activity activity : activities) {
            if (activity.day.equals(day)) {
                onDay.add(activity);
            }
        }
        return onDay;
    }

    private static List<ReportRoutes.Activity> ofModule(List<ReportRoutes.Activity> activities, int module) {
        List<ReportRoutes.Activity> ofModule = new ArrayList<>();
        for (ReportRoutes.Activity activity : activities) {
            if (activity.module == module) {
                ofModule.add(activity);
            }
        }
        return ofModule;
    }

    /**
     * The students of the class, or, given only the teacher, of all the teacher's classes with their
     * class: the time the account is still valid ("2YEAR", then months, then days), the first day
     * studied (none before any study), the expiry date and the coins.
     */
    private Object students(StandInServer.Request request) {
        List<JSONObject> classes = TeacherRoutes.classes(server, server.user(request.param("userId")));
        JSONObject chosen = StandInServer.find(server.data.getJSONArray("classes"), "classId", request.param("classId"));
        if (!request.param("classId").isEmpty()) {
            classes = chosen == null ? new ArrayList<>() : List.of(chosen);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject c : classes) {
            for (JSONObject student : classStudents(c.getString("classId"))) {
                List<ReportRoutes.Activity> activities = activities(student.getString("userId"));
                JSONObject row = new JSONObject(true);
                row.put("userId", student.getString("userId"));
                row.put("userName", name(student));
                row.put("userTime_len", validity(LocalDate.now(), LocalDate.parse(student.getString("expiry"))));
                row.put("accessDate", activities.isEmpty() ? null : activities.get(0).day.toString());
                row.put("lastAccessDate", student.getString("expiry"));
                row.put("userIntegral", student.getIntValue("integral"));
                row.put("classId", c.getString("classId"));
                row.put("className", c.getString("className"));
                rows.add(row);
            }
        }
        return reply("rows", rows);
    }

    private static String validity(LocalDate today, LocalDate expiry) {
        if (expiry.isBefore(today)) {
            return "0DAY";
        }
        Period left = Period.between(today, expiry);
        return left.getYears() > 0 ? left.getYears() + "YEAR" : left.getMonths() > 0 ? left.getMonths() + "MONTH"
                : left.getDays() + "DAY";
    }

    /**
     * The class's students, ordered by a field ("noStudyDays asc"), a page from the row "start": the
     * days since each last studied, the efficiency (effective of online time, in %) of that day, the
     * online and effective seconds of all study and of that day; -1 for a student who never studied.
     */
    private Object classReport(StandInServer.Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject student : classStudents(request.param("classId"))) {
            List<ReportRoutes.Activity> all = activities(student.getString("userId"));
            JSONObject row = new JSONObject(true);
            row.put("userId", student.getString("userId"));
            row.put("userName", name(student));
            row.put("integral", student.getIntValue("integral"));
            if (all.isEmpty()) {
                for (String key : new String[]{"noStudyDays", "lastDayStudyProgress", "totalOnlineTimes", "totalStudyTimes",
                        "lastdayOnlineTimes", "lastdayStudyTimes"}) {
                    row.put(key, -1);
                }
            } else {
                LocalDate last = all.get(all.size() - 1).day;
                JSONObject total = ReportRoutes.times(all, "");
                JSONObject lastDay = ReportRoutes.times(onDay(all, last), "");
                row.put("noStudyDays", ChronoUnit.DAYS.between(last, LocalDate.now()));
                row.put("lastDayStudyProgress", lastDay.getIntValue("Efficiency"));
                row.put("totalOnlineTimes", total.getIntValue("OnlineTime"));
                row.put("totalStudyTimes", total.getIntValue("EffectTime"));
                row.put("lastdayOnlineTimes", lastDay.getIntValue("OnlineTime"));
                row.put("lastdayStudyTimes", lastDay.getIntValue("EffectTime"));
            }
            rows.add(row);
        }
        String[] order = request.param("orderBy").trim().split("\\s+");
        if (!order[0].isEmpty()) {
            Comparator<JSONObject> byField = Comparator.comparingLong(row -> row.getLongValue(order[0]));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? byField.reversed() : byField);
        }
        int start = Math.min(rows.size(), Math.max(0, Integer.parseInt(request.param("start").isEmpty() ? "0" : request.param("start"))));
        JSONObject reply = reply("count", rows.size());
        reply.put("data", new JSONArray(new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + PAGE)))));
        return reply;
    }

    /**
     * The student's study from param.startDate to param.endDate as sessions, the latest first: the
     * answers given one after another in one unit and mode make a session, and each quiz handed in
     * is one; with param.deviceTypeName other than "all" only that mode's sessions.
     */
    private Object studyRecord(StandInServer.Request request) {
        JSONArray sessions = new JSONArray();
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(request.param("param.startDate"));
            to = LocalDate.parse(request.param("param.endDate"));
        } catch (RuntimeException e) {
            return reply("session", sessions);
        }
        String device = request.param("param.deviceTypeName");
        List<ReportRoutes.Activity> inRange = new ArrayList<>();
        for (ReportRoutes.Activity activity : activities(request.param("userId"))) {
            if (!activity.day.isBefore(from) && !activity.day.isAfter(to)) {
                inRange.add(activity);
            }
        }
        for (List<ReportRoutes.Activity> session : sessions(inRange)) {
            ReportRoutes.Activity first = session.get(0);
            int mode = mode(first.module);
            if (!device.isEmpty() && !"all".equals(device) && (mode < 0 || !DEVICES[mode].equals(device))) {
                continue;
            }
            JSONObject times = ReportRoutes.times(session, "");
            JSONObject row = new JSONObject(true);
            row.put("deviceType", first.module);
            row.put("deviceTypeName", mode < 0 ? "测试" : MODE_NAMES[mode]);
            if (first.module >= 0) {
                int learned = 0;
                int unknown = 0;
                for (ReportRoutes.Activity answer : session) {
                    learned += answer.review ? 0 : 1;
                    unknown += !answer.review && !answer.known ? 1 : 0;
                }
                row.put("wordLearned", learned);
                row.put("wordsNewlearned", unknown);
                row.put("wordsReviewed", session.size() - learned);
            } else {
                row.put("quizScore", first.score);
            }
            row.put("studyTime", times.getIntValue("OnlineTime"));
            row.put("spentTime", times.getIntValue("EffectTime"));
            row.put("spellTime", 0);
            row.put("startTime", first.time.format(START_TIME));
            row.put("unitName", first.unit == null ? "" : first.unit);
            JSONObject program = server.program(first.program);
            row.put("programInfo", reply("programCNName", program == null ? first.program : program.getString("programCNName")));
            sessions.add(0, row);
        }
        return reply("session", sessions);
    }

    /** Activities in order grouped into sessions: a run of answers of one day, program, unit and mode; a quiz alone. */
    private static List<List<ReportRoutes.Activity>> sessions(List<ReportRoutes.Activity> activities) {
        List<List<ReportRoutes.Activity>> sessions = new ArrayList<>();
        ReportRoutes.Activity previous = null;
        for (ReportRoutes.Activity activity : activities) {
            boolean same = previous != null && activity.module >= 0 && previous.module == activity.module
                    && previous.day.equals(activity.day) && previous.program.equals(activity.program)
                    && String.valueOf(previous.unit).equals(String.valueOf(activity.unit));
            if (!same) {
                sessions.add(new ArrayList<>());
            }
            sessions.get(sessions.size() - 1).add(activity);
            previous = activity;
        }
        return sessions;
    }

    /** The index of the old mode of a module, -1 for none (a quiz or a newer module). */
    private static int mode(int module) {
        for (int m = 0; m < MODULES.length; m++) {
            if (MODULES[m] == module) {
                return m;
            }
        }
        return -1;
    }

    /**
     * Each program of the student in each old mode the student went through some of: the items gone
     * through of all, those not known (to review), the speed (answers an hour of effective study),
     * the units and the state of those studied: items gone through, all gone through ("Y"), the best
     * unit quiz score ("-1" none).
     */
    private Object programRecord(StandInServer.Request request) {
        String userId = request.param("userId");
        JSONObject user = server.user(userId);
        JSONArray records = new JSONArray();
        List<ReportRoutes.Activity> all = activities(userId);
        for (int p = 0; user != null && p < user.getJSONArray("programs").size(); p++) {
            JSONObject program = server.program(user.getJSONArray("programs").getString(p));
            String programName = program.getString("programName");
            for (int m = 0; m < MODULES.length; m++) {
                int viewed = 0;
                int count = 0;
                int review = 0;
                JSONArray unitInfo = new JSONArray();
                JSONArray unitStatus = new JSONArray();
                for (Object u : program.getJSONArray("units")) {
                    JSONObject unit = (JSONObject) u;
                    int size = StudyRoutes.items(unit, MODULES[m]).size();
                    JSONObject record = server.progress(userId, programName, unit.getString("unitName"), MODULES[m]);
                    int studied = CourseRoutes.studied(record);
                    viewed += studied;
                    count += size;
                    review += record.getJSONArray("dropped").size();
                    unitInfo.add(reply("unitName", unit.getString("unitName")));
                    if (studied > 0 || record.getIntValue("score") > 0) {
                        JSONObject state = reply("unit_name", unit.getString("unitName"));
                        state.put("learnedItemNum", studied);
                        state.put("isFinish", studied >= size ? "Y" : "N");
                        state.put("maxScore", String.valueOf(record.getIntValue("score") > 0 ? record.getIntValue("score") : -1));
                        unitStatus.add(state);
                    }
                }
                if (viewed == 0) {
                    continue;
                }
                List<ReportRoutes.Activity> study = new ArrayList<>();
                for (ReportRoutes.Activity activity : ofModule(all, MODULES[m])) {
                    if (programName.equals(activity.program)) {
                        study.add(activity);
                    }
                }
                JSONObject times = ReportRoutes.times(study, "");
                JSONObject row = new JSONObject(true);
                row.put("deviceType", MODULES[m]);
                row.put("deviceTypeName", MODE_NAMES[m]);
                row.put("programCNName", program.getString("programCNName"));
                row.put("wordsViewed", viewed);
                row.put("wordsCount", count);
                row.put("reviewNum", review);
                row.put("speed", times.getIntValue("EffectTime") == 0 ? 0
                        : times.getIntValue("ViewedNum") * 3600 / times.getIntValue("EffectTime"));
                row.put("unitInfoList", unitInfo);
                row.put("unitStatusList", unitStatus);
                records.add(row);
            }
        }
        return reply("record", records);
    }

    /** The student's stage plans as the newest version gives them: modes, units, items, dates and when finished ("" not yet). */
    private Object plans(StandInServer.Request request) throws java.io.IOException {
        String studentId = request.param("userPlan.studentId");
        JSONObject student = server.user(studentId);
        JSONObject plans = (JSONObject) server.routeOf("/student/plan/getStudentProgramPlanList").handle(
                new StandInServer.Request("/student/plan/getStudentProgramPlanList", new HashMap<>(), null, studentId));
        JSONArray rows = new JSONArray();
        for (Object p : plans.getJSONArray("planList")) {
            JSONObject plan = (JSONObject) p;
            Set<String> modes = new LinkedHashSet<>();
            for (Object modules : plan.getJSONObject("unitDeviceTypeMap").values()) {
                for (Object module : (JSONArray) modules) {
                    int mode = mode((Integer) module);
                    modes.add(mode < 0 ? String.valueOf(module) : MODE_NAMES[mode]);
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", studentId);
            row.put("userName", student == null ? "" : name(student));
            row.put("planId", plan.getString("id"));
            row.put("deviceType", String.join(",", modes));
            row.put("programCNName", plan.getString("programCNName"));
            row.put("unitNames", String.join(",", plan.getJSONArray("unitNameList").toJavaList(String.class)));
            row.put("itemCount", plan.getIntValue("wordsCount"));
            row.put("startDate", plan.getString("startDate"));
            row.put("endDate", plan.getString("endDate"));
            row.put("finishTime", plan.getString("finishTime") == null ? "" : plan.getString("finishTime"));
            rows.add(row);
        }
        return reply("rows", rows);
    }

    /** The codes the teacher goes by in the messages: the teacher's teachId and the teacher's id. */
    private Set<String> codes(String teacherId) {
        Set<String> codes = new LinkedHashSet<>();
        JSONObject teacher = server.user(teacherId);
        if (teacher != null) {
            codes.add(teacher.getString("teachId"));
        }
        codes.add(teacherId);
        return codes;
    }

    private JSONArray messageList() {
        return server.data.getJSONArray("messages");
    }

    /** The teacher's row of a message sent to the teacher, or null. */
    private static JSONObject received(JSONObject message, Set<String> codes) {
        for (Object r : message.getJSONArray("userInMessageSet")) {
            if (codes.contains(((JSONObject) r).getString("receiverUserId"))) {
                return (JSONObject) r;
            }
        }
        return null;
    }

    private String nameOf(String userId, String otherwise) {
        JSONObject user = server.user(userId);
        return user == null ? otherwise : user.getString("name");
    }

    /**
     * The teacher's messages, the newest first, rows limitstart to limitend: those the teacher sent
     * (to the first receiver "and n others") with their receivers' replies, and those sent to the
     * teacher with the teacher's reply. A single message's state: 0 unread, 1 read, 4 replied.
     */
    private Object messages(StandInServer.Request request) {
        String teacher = request.param("user_id");
        Set<String> codes = codes(teacher);
        JSONArray rows = new JSONArray();
        for (int i = messageList().size() - 1; i >= 0; i--) {
            JSONObject message = messageList().getJSONObject(i);
            boolean sent = codes.contains(message.getString("senderUserId"));
            JSONObject mine = received(message, codes);
            if (sent ? message.getBooleanValue("senderDeleted") : mine == null) {
                continue;
            }
            JSONArray receivers = message.getJSONArray("userInMessageSet");
            JSONArray replies = new JSONArray();
            for (Object r : sent ? receivers : new JSONArray().fluentAdd(mine)) {
                JSONObject receiver = (JSONObject) r;
                if (receiver.getString("replayContent") != null && !receiver.getString("replayContent").isEmpty()) {
                    String replier = sent ? receiver.getString("receiverUserId") : teacher;
                    JSONObject reply = reply("first_name", nameOf(replier, ""));
                    reply.put("user_id", replier);
                    reply.put("reply_content", receiver.getString("replayContent"));
                    reply.put("reply_date", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(receiver.getLongValue("replayTime")),
                            ZoneId.systemDefault()).format(TIME));
                    replies.add(reply);
                }
            }
            String other = sent ? receivers.getJSONObject(0).getString("receiverUserId") : message.getString("senderUserId");
            JSONObject row = new JSONObject(true);
            row.put("msgID", message.getString("id"));
            row.put("subject", message.getString("title"));
            row.put("content", message.getString("content"));
            row.put("muser_id", sent ? teacher : other);
            row.put("user_id", sent ? other : teacher);
            row.put("first_name", sent ? nameOf(other, "") : nameOf(other, message.getString("senderName")));
            row.put("msgtime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(message.getLongValue("createTime")),
                    ZoneId.systemDefault()).format(TIME));
            row.put("msgtype", String.valueOf(message.getIntValue("type")));
            row.put("msgStatus", replies.isEmpty() ? message.getIntValue("status") : 4);
            row.put("classIds", "");
            row.put("replyCount", replies.size());
            row.put("replyTotalCount", sent ? receivers.size() : 1);
            row.put("reply_content", replies.isEmpty() ? "" : replies.getJSONObject(0).getString("reply_content"));
            row.put("reply_date", replies.isEmpty() ? "" : replies.getJSONObject(0).getString("reply_date"));
            row.put("unRead", 0);
            row.put("unReply", (sent ? receivers.size() : 1) - replies.size());
            row.put("messgeReplyList", replies);
            rows.add(row);
        }
        int from = Math.min(rows.size(), QuizRoutes.intParam(request, "limitstart", 0));
        int to = Math.max(from, Math.min(rows.size(), QuizRoutes.intParam(request, "limitend", rows.size())));
        return reply("rows", new JSONArray(new ArrayList<>(rows.subList(from, to))));
    }

    /** A message from the teacher to the students of the classes and the students named (ids ending in ","). */
    private Object insertMessage(StandInServer.Request request) {
        JSONObject teacher = server.user(request.param("sendID"));
        Set<String> receivers = new LinkedHashSet<>();
        for (String classId : request.param("classIds").split(",")) {
            for (JSONObject student : classId.isEmpty() ? new ArrayList<JSONObject>() : classStudents(classId)) {
                receivers.add(student.getString("userId"));
            }
        }
        for (String userId : request.param("userIds").split(",")) {
            if (server.user(userId) != null) {
                receivers.add(userId);
            }
        }
        if (teacher == null || receivers.isEmpty() || request.param("textareaID").isEmpty()) {
            return reply("success", false);
        }
        MessageRoutes.add(server, teacher, codes(teacher.getString("userId")).iterator().next(), 0, request.param("titleTxt"),
                request.param("textareaID"), new ArrayList<>(receivers));
        return reply("success", true);
    }

    /** The teacher's answer to a message sent to the teacher. */
    private Object replyMessage(StandInServer.Request request) {
        JSONObject message = StandInServer.find(messageList(), "id", request.param("msgID"));
        JSONObject mine = message == null ? null : received(message, codes(request.param("user_id")));
        if (mine == null || request.param("content").isEmpty()) {
            return reply("success", false);
        }
        mine.put("replayContent", request.param("content"));
        mine.put("replayTime", System.currentTimeMillis());
        return reply("success", true);
    }

    /** Takes the messages (ids ending in ",") off the teacher's list. */
    private Object deleteMessages(StandInServer.Request request) {
        Set<String> codes = codes(request.param("userId"));
        for (String id : request.param("userMove").split(",")) {
            JSONObject message = StandInServer.find(messageList(), "id", id);
            if (message != null && codes.contains(message.getString("senderUserId"))) {
                message.put("senderDeleted", true);
            } else if (message != null) {
                message.getJSONArray("userInMessageSet").remove(received(message, codes));
            }
        }
        return reply("success", true);
    }

    /** A parent's child, or the user. */
    private String child(String userId) {
        JSONObject user = server.user(userId);
        return user == null || user.getString("childId") == null ? userId : user.getString("childId");
    }

    /**
     * Yesterday's report when the child studied yesterday (msg 1): the sessions (as logins), when
     * the first began, and per mode the effective and online seconds and the answers while learning
     * and while reviewing. Else msg 0 with the whole days without study since the child last
     * studied.
     */
    private Object lastReport(StandInServer.Request request) {
        List<ReportRoutes.Activity> all = activities(child(request.param("userId")));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        List<ReportRoutes.Activity> day = onDay(all, yesterday);
        if (day.isEmpty()) {
            JSONObject reply = reply("msg", 0);
            LocalDate last = null;
            for (ReportRoutes.Activity activity : all) {
                last = activity.day.isBefore(yesterday) ? activity.day : last;
            }
            reply.put("noStudyDays", last == null ? 0 : ChronoUnit.DAYS.between(last, yesterday));
            return reply;
        }
        JSONObject reply = reply("msg", 1);
        reply.put("studyDate", yesterday.toString());
        reply.put("loginNum", sessions(day).size());
        reply.put("firstLoginTime", day.get(0).time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        for (int m = 0; m < MODULES.length; m++) {
            List<ReportRoutes.Activity> answers = ofModule(day, MODULES[m]);
            JSONObject times = ReportRoutes.times(answers, "");
            reply.put("effectiveTime" + DAY_TIMES[m], times.getIntValue("EffectTime"));
            reply.put("onlineTime" + DAY_TIMES[m], times.getIntValue("OnlineTime"));
            int reviews = 0;
            for (ReportRoutes.Activity answer : answers) {
                reviews += answer.review ? 1 : 0;
            }
            reply.put(DAY_NUMS[m], answers.size() - reviews);
            reply.put(DAY_REVIEWS[m], reviews);
        }
        return reply;
    }

    /**
     * The child's report: online and effective seconds and the efficiency of all study and of the
     * last day studied, the days studied this month, and per mode the items of the child's programs
     * known (FamiliarWord) and not known (NewWord).
     */
    private Object reportInfo(StandInServer.Request request) {
        String child = child(request.param("userId"));
        List<ReportRoutes.Activity> all = activities(child);
        JSONObject total = ReportRoutes.times(all, "");
        JSONObject lastDay = ReportRoutes.times(all.isEmpty() ? all : onDay(all, all.get(all.size() - 1).day), "");
        JSONObject reply = new JSONObject(true);
        reply.put("totalOnlineTime", total.getIntValue("OnlineTime"));
        reply.put("totalEffectiveTime", total.getIntValue("EffectTime"));
        reply.put("totalStudyEfficiency", total.getIntValue("Efficiency"));
        reply.put("lastDayOnlineTime", lastDay.getIntValue("OnlineTime"));
        reply.put("lastDayEffectiveTime", lastDay.getIntValue("EffectTime"));
        reply.put("lastDayStudyEfficiency", lastDay.getIntValue("Efficiency"));
        Set<LocalDate> days = new LinkedHashSet<>();
        for (ReportRoutes.Activity activity : all) {
            if (activity.day.withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1))) {
                days.add(activity.day);
            }
        }
        reply.put("totalStudyThisMonth", days.size());
        JSONArray statistics = new JSONArray();
        JSONObject user = server.user(child);
        for (int m = 0; m < MODULES.length; m++) {
            int known = 0;
            int unknown = 0;
            for (int p = 0; user != null && p < user.getJSONArray("programs").size(); p++) {
                JSONObject program = server.program(user.getJSONArray("programs").getString(p));
                for (Object unit : program.getJSONArray("units")) {
                    JSONObject record = server.progress(child, program.getString("programName"),
                            ((JSONObject) unit).getString("unitName"), MODULES[m]);
                    known += record.getJSONArray("learned").size();
                    unknown += record.getJSONArray("dropped").size();
                }
            }
            JSONObject row = reply("studyStatisticNum", STATISTICS[m]);
            row.put("FamiliarWord", known);
            row.put("NewWord", unknown);
            statistics.add(row);
        }
        reply.put("userStatisticsList", statistics);
        return reply;
    }
}
