package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The mid version's teacher and parent screens (ui/teacher, ui/parent). A teacher's classes
 * ("classes") are those under the teacher's teachId, the id the students carry as theirs; a parent
 * follows one child ("childId"). Every report is computed from the student's records as the
 * student's own reports are (ReportRoutes.activities: the study log and the quizzes handed in; the
 * study records of StandInServer.progress). The messages are MessageRoutes' own: the teacher sends
 * under the teachId, and a message sent by or to either of the teacher's ids is the teacher's, shown
 * to the teacher under the account's id.
 */
class TeacherRoutes {
    /** The name of each mid module (MidRoutes.MODULES) in the reports. */
    private static final String[] MODULE_NAMES = {"智能记忆", "智能听写", "智能默写", "例句听力", "例句翻译", "例句默写"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;

    TeacherRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/teach/getClassList", request -> taught(request, (teacher, classes) -> {
            JSONArray list = new JSONArray();
            for (JSONObject group : classes) {
                list.add(new JSONObject(true).fluentPut("classId", group.get("classId"))
                        .fluentPut("className", group.get("className")));
            }
            return list;
        }));
        server.route("/app/teach/getStudentList", request -> taught(request, (teacher, classes) -> {
            JSONArray list = new JSONArray();
            for (JSONObject group : classes) {
                if (request.param("classId").isEmpty()) {
                    JSONArray students = new JSONArray();
                    for (JSONObject student : students(group)) {
                        students.add(new JSONObject(true).fluentPut("userId", student.get("userId"))
                                .fluentPut("userName", student.get("name")));
                    }
                    list.add(new JSONObject(true).fluentPut("className", group.get("className"))
                            .fluentPut("students", students));
                } else if (request.param("classId").equals(group.getString("classId"))) {
                    for (JSONObject student : students(group)) {
                        List<ReportRoutes.Activity> study = ReportRoutes.activities(server, student.getString("userId"));
                        list.add(info(student).fluentPut("accessDate", study.isEmpty() ? "" : firstDay(study).toString())
                                .fluentPut("lastAccessDate", study.isEmpty() ? "" : lastDay(study).toString()));
                    }
                }
            }
            return list;
        }));
        server.route("/app/teach/getReportList", request -> taught(request, (teacher, classes) -> {
            JSONArray list = new JSONArray();
            for (JSONObject group : classes) {
                if (request.param("classId").equals(group.getString("classId"))) {
                    for (JSONObject student : students(group)) {
                        list.add(lastStudy(student));
                    }
                }
            }
            return list;
        }));
        server.route("/app/teach/getStudentInfo", request -> student(request, "studentId", (student, r) -> info(student)));
        server.route("/app/teach/updateStudentInfo", request -> student(request, "userId", this::updateInfo));
        server.route("/app/teach/resetPassword", request -> student(request, "studentId", (student, r) -> {
            student.put("password", String.format("%06d", RANDOM.nextInt(1000000)));
            return new JSONObject(true).fluentPut("password", student.getString("password"));
        }));
        reports("getPeriodReportList", "studentId", this::periodReport);
        reports("queryVocabularyProgramReportCount", "userId", (student, request) -> count(courseReports(student)));
        reports("getProgramReportList", "studentId", (student, request) -> courseReports(student));
        server.route("/app/teach/getTeachMessage", request -> taught(request, (teacher, classes) -> messages(teacher, request)));
        server.route("/app/teach/sendMessage", request -> taught(request, (teacher, classes) -> {
            List<String> receivers = new ArrayList<>();
            for (String id : request.param("receiverUserId").split(",")) {
                for (JSONObject group : classes) {
                    if (!id.isEmpty() && group.getJSONArray("userIds").contains(id) && !receivers.contains(id)) {
                        receivers.add(id);
                    }
                }
            }
            if (receivers.isEmpty() || request.param("title").isEmpty() && request.param("content").isEmpty()) {
                return StandInServer.envelope(1, "请选择收信学生并写下消息", null);
            }
            MessageRoutes.add(server, teacher, teacher.getString("teachId"), 0, request.param("title"),
                    request.param("content"), receivers);
            return StandInServer.envelope(0, "发送成功", null);
        }));
        server.route("/app/teach/replyMessage", request -> taught(request, (teacher, classes) -> {
            JSONObject row = teachersRow(teacher, message(request));
            if (row == null || request.param("content").isEmpty()) {
                return StandInServer.envelope(1, "不能回复这条消息", null);
            }
            row.put("replayContent", request.param("content"));
            row.put("replayTime", System.currentTimeMillis());
            return null;
        }));
        server.route("/app/teach/deleteTeachMessage", request -> taught(request, (teacher, classes) -> {
            JSONObject message = message(request);
            if (message != null && isTeacher(teacher, message.getString("senderUserId"))) {
                message.put("senderDeleted", true);
            } else if (teachersRow(teacher, message) != null) {
                message.getJSONArray("userInMessageSet").remove(teachersRow(teacher, message));
            } else {
                return StandInServer.envelope(1, "没有这条消息", null);
            }
            return null;
        }));
    }

    private JSONObject message(StandInServer.Request request) {
        return StandInServer.find(server.data.getJSONArray("messages"), "id", request.param("messageId"));
    }

    /** Whether the id is the teacher's: the account's or the teachId the students know. */
    private static boolean isTeacher(JSONObject teacher, String id) {
        return teacher.getString("userId").equals(id) || teacher.getString("teachId").equals(id);
    }

    /** The teacher's reply row of a message sent to the teacher, or null. */
    private static JSONObject teachersRow(JSONObject teacher, JSONObject message) {
        JSONObject row = MessageRoutes.row(message, teacher.getString("teachId"));
        return row != null ? row : MessageRoutes.row(message, teacher.getString("userId"));
    }

    /**
     * The teacher's messages, newest first, a page of them (pageNum from 1): each with its sender
     * and every receiver's row, named and pictured, the teacher's ids shown as the account's.
     */
    private JSONArray messages(JSONObject teacher, StandInServer.Request request) {
        List<JSONObject> mine = new ArrayList<>();
        JSONArray messages = server.data.getJSONArray("messages");
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            boolean sent = isTeacher(teacher, message.getString("senderUserId"));
            if (sent ? !message.getBooleanValue("senderDeleted") : teachersRow(teacher, message) != null) {
                mine.add(message);
            }
        }
        int size = Math.max(1, QuizRoutes.intParam(request, "pageSize", 10));
        int from = (Math.max(1, QuizRoutes.intParam(request, "pageNum", 1)) - 1) * size;
        JSONArray page = new JSONArray();
        for (JSONObject message : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(message);
            String senderId = message.getString("senderUserId");
            JSONObject sender = isTeacher(teacher, senderId) ? teacher : server.user(senderId);
            copy.put("senderUserId", sender == null ? senderId : sender.getString("userId"));
            copy.put("senderImageUrl", server.url() + "/image/" + message.getString("senderImageUrl"));
            JSONArray rows = new JSONArray();
            for (Object item : message.getJSONArray("userInMessageSet")) {
                JSONObject row = new JSONObject(true);
                row.putAll((JSONObject) item);
                String receiverId = row.getString("receiverUserId");
                JSONObject receiver = isTeacher(teacher, receiverId) ? teacher : server.user(receiverId);
                if (receiver != null) {
                    row.put("receiverUserId", receiver.getString("userId"));
                    row.put("receiverName", receiver.getString("nickName"));
                    row.put("receiverImageUrl", server.url() + "/image/" + receiver.getString("avatar"));
                }
                rows.add(row);
            }
            copy.put("userInMessageSet", rows);
            page.add(copy);
        }
        return page;
    }

    /** The teacher's answer from the teacher and the teacher's classes, or a refusal for any other user. */
    private Object taught(StandInServer.Request request, BiFunction<JSONObject, List<JSONObject>, Object> answer) {
        JSONObject teacher = teacher(server, request);
        if (teacher == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        return reply(answer.apply(teacher, classes(server, teacher)));
    }

    /** The classes of the teacher's teachId. */
    static List<JSONObject> classes(StandInServer server, JSONObject teacher) {
        List<JSONObject> classes = new ArrayList<>();
        JSONArray all = server.data.getJSONArray("classes");
        for (int i = 0; teacher != null && all != null && i < all.size(); i++) {
            if (all.getJSONObject(i).getString("teachId").equals(teacher.getString("teachId"))) {
                classes.add(all.getJSONObject(i));
            }
        }
        return classes;
    }

    /** An answer in the envelope, unless it is a whole reply (with its code) already. */
    private static Object reply(Object data) {
        return data instanceof JSONObject && ((JSONObject) data).containsKey("code") ? data
                : StandInServer.envelope(0, "success", data);
    }

    /** The logged-in teacher (userType 32), or null. */
    private static JSONObject teacher(StandInServer server, StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        return user != null && user.getIntValue("userType") == 32 ? user : null;
    }

    /** The answer about the student named by the parameter, when the student is in one of the teacher's classes. */
    private Object student(StandInServer.Request request, String param,
                           BiFunction<JSONObject, StandInServer.Request, Object> answer) {
        return taught(request, (teacher, classes) -> {
            for (JSONObject group : classes) {
                if (group.getJSONArray("userIds").contains(request.param(param))) {
                    return answer.apply(server.user(request.param(param)), request);
                }
            }
            return StandInServer.envelope(1, "不是您班上的学生", null);
        });
    }

    /** A report for the teacher about one of the teacher's students, and for a parent about the child. */
    private void reports(String path, String param, BiFunction<JSONObject, StandInServer.Request, Object> report) {
        server.route("/app/teach/" + path, request -> student(request, param, report));
        server.route("/app/parent/" + path, request -> {
            JSONObject parent = server.user(request.userId);
            JSONObject child = parent == null ? null : server.user(parent.getString("childId"));
            if (child == null) {
                return StandInServer.envelope(40003, "请先登录", null);
            }
            return reply(report.apply(child, request));
        });
    }

    private List<JSONObject> students(JSONObject group) {
        List<JSONObject> students = new ArrayList<>();
        for (Object id : group.getJSONArray("userIds")) {
            students.add(server.user(String.valueOf(id)));
        }
        return students;
    }

    /** The student's profile as the teacher's screens read it (sex 1 male, 2 female). */
    private static JSONObject info(JSONObject student) {
        JSONObject info = new JSONObject(true);
        info.put("userId", student.get("userId"));
        info.put("userName", student.get("name"));
        for (String key : new String[]{"nickName", "sex", "birthday", "mobilePhone", "phone", "qq", "email", "school", "grade",
                "gradeClass", "address", "integral"}) {
            info.put(key, student.get(key));
        }
        return info;
    }

    /** The teacher's changes to the student's profile: the birthday comes as yyyy/MM/dd, the sex as 1 male or 2 female. */
    private Object updateInfo(JSONObject student, StandInServer.Request request) {
        if (request.param("username").isEmpty()) {
            return StandInServer.envelope(1, "姓名不能为空", null);
        }
        try {
            student.put("birthday", request.param("birthday").isEmpty() ? ""
                    : LocalDate.parse(request.param("birthday").replace('/', '-')).toString());
        } catch (DateTimeParseException e) {
            return StandInServer.envelope(1, "生日格式不正确", null);
        }
        student.put("name", request.param("username"));
        student.put("sex", request.param("sex").isEmpty() ? null : Integer.parseInt(request.param("sex")));
        for (String key : new String[]{"nickName", "mobilePhone", "phone", "qq", "email", "school", "grade", "gradeClass",
                "address"}) {
            student.put(key, request.param(key));
        }
        return StandInServer.envelope(0, "保存成功", null);
    }

    private static LocalDate firstDay(List<ReportRoutes.Activity> study) {
        return study.stream().map(a -> a.day).min(Comparator.naturalOrder()).get();
    }

    private static LocalDate lastDay(List<ReportRoutes.Activity> study) {
        return study.stream().map(a -> a.day).max(Comparator.naturalOrder()).get();
    }

    /** The class report's row of a student: the last day studied and its effective and online time (s). */
    private JSONObject lastStudy(JSONObject student) {
        List<ReportRoutes.Activity> study = ReportRoutes.activities(server, student.getString("userId"));
        JSONObject row = new JSONObject(true);
        row.put("userId", student.get("userId"));
        row.put("userName", student.get("name"));
        row.put("lastLoginDate", study.isEmpty() ? "" : lastDay(study).toString());
        if (!study.isEmpty()) {
            LocalDate last = lastDay(study);
            study.removeIf(a -> !a.day.equals(last));
        }
        JSONObject times = ReportRoutes.times(study, "");
        row.put("lastEffectTime", times.get("EffectTime"));
        row.put("lastOnlineTime", times.get("OnlineTime"));
        return row;
    }

    /**
     * The student's study from startDate to endDate (yyyy-MM-dd, both included): a row for each
     * module of a unit studied on a day (its answers while learning, known or not, and while
     * reviewing; quiz score -1) and one for each quiz handed in (module -1, its type and score); the
     * times in seconds.
     */
    private Object periodReport(JSONObject student, StandInServer.Request request) {
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(request.param("startDate"));
            to = LocalDate.parse(request.param("endDate"));
        } catch (DateTimeParseException e) {
            return StandInServer.envelope(1, "日期格式不正确", null);
        }
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        Map<String, long[]> millis = new LinkedHashMap<>();
        for (ReportRoutes.Activity activity : ReportRoutes.activities(server, student.getString("userId"))) {
            int module = Arrays.stream(MidRoutes.MODULES).boxed().toList().indexOf(activity.module);
            if (activity.day.isBefore(from) || activity.day.isAfter(to) || activity.module >= 0 && module < 0) {
                continue;
            }
            long time = activity.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            String key = activity.module < 0 ? "quiz" + rows.size() : activity.day + activity.program + activity.unit + module;
            JSONObject row = rows.get(key);
            if (row == null) {
                JSONObject program = server.program(activity.program);
                row = new JSONObject(true);
                row.put("deviceType", activity.module);
                row.put("deviceTypeName", module < 0 ? ReportRoutes.quizTypeDesc(server, activity.quizTypeId)
                        : MODULE_NAMES[module]);
                row.put("programCnName", program == null ? activity.program : program.getString("programCNName"));
                row.put("unitName", activity.unit);
                row.put("score", module < 0 ? activity.score : -1);
                row.put("startTime", time - activity.onlineMillis);
                row.put("wordsLearned", 0);
                row.put("wordsDropped", 0);
                row.put("wordsReviewed", 0);
                rows.put(key, row);
                millis.put(key, new long[2]);
            }
            row.put("endTime", time);
            millis.get(key)[0] += activity.effectMillis;
            millis.get(key)[1] += activity.onlineMillis;
            if (module >= 0) {
                String count = activity.review ? "wordsReviewed" : activity.known ? "wordsLearned" : "wordsDropped";
                row.put(count, row.getIntValue(count) + 1);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> row : rows.entrySet()) {
            row.getValue().put("effectTime", ReportRoutes.seconds(millis.get(row.getKey())[0]));
            row.getValue().put("onlineTime", ReportRoutes.seconds(millis.get(row.getKey())[1]));
            list.add(row.getValue());
        }
        list.sort(Comparator.comparingLong(row -> ((JSONObject) row).getLongValue("startTime")));
        return list;
    }

    /**
     * Each program of the student: its words and, for each mid module that has items, the items gone
     * through (of every unit, and in all), and the answers while reviewing.
     */
    private JSONArray courseReports(JSONObject student) {
        String userId = student.getString("userId");
        List<ReportRoutes.Activity> study = ReportRoutes.activities(server, userId);
        JSONArray reports = new JSONArray();
        for (Object name : student.getJSONArray("programs")) {
            JSONObject program = server.program(String.valueOf(name));
            JSONArray units = program.getJSONArray("units");
            JSONArray models = new JSONArray();
            for (int m = 0; m < MidRoutes.MODULES.length; m++) {
                int module = MidRoutes.MODULES[m];
                int[] perUnit = new int[units.size()];
                int total = 0;
                for (int u = 0; u < units.size(); u++) {
                    JSONObject unit = units.getJSONObject(u);
                    total += StudyRoutes.items(unit, module).size();
                    perUnit[u] = CourseRoutes.studied(server.progress(userId, String.valueOf(name), unit.getString("unitName"),
                            module));
                }
                int reviews = 0;
                for (ReportRoutes.Activity activity : study) {
                    reviews += activity.review && activity.module == module && name.equals(activity.program) ? 1 : 0;
                }
                if (total > 0) {
                    JSONObject model = new JSONObject(true);
                    model.put("modelName", MODULE_NAMES[m]);
                    model.put("wordLearnNum", Arrays.stream(perUnit).sum());
                    model.put("reviewNum", reviews);
                    model.put("unitList", perUnit);
                    models.add(model);
                }
            }
            JSONObject report = new JSONObject(true);
            report.put("programCNName", program.getString("programCNName"));
            int words = 0;
            for (int u = 0; u < units.size(); u++) {
                words += units.getJSONObject(u).getJSONArray("words").size();
            }
            report.put("wordsCount", words);
            report.put("models", models);
            reports.add(report);
        }
        return reports;
    }

    /**
     * The course reports in all (a whole reply, not in the envelope): the programs studied, and each
     * module's items gone through and review answers.
     */
    private static JSONObject count(JSONArray reports) {
        JSONObject count = new JSONObject(true);
        int studied = 0;
        for (int r = 0; r < reports.size(); r++) {
            int items = 0;
            for (Object item : reports.getJSONObject(r).getJSONArray("models")) {
                JSONObject model = (JSONObject) item;
                String name = MidRoutes.NAMES[Arrays.asList(MODULE_NAMES).indexOf(model.getString("modelName"))];
                count.put(name + "LearnNum", count.getIntValue(name + "LearnNum") + model.getIntValue("wordLearnNum"));
                count.put(name + "ReviewNum", count.getIntValue(name + "ReviewNum") + model.getIntValue("reviewNum"));
                items += model.getIntValue("wordLearnNum");
            }
            studied += items > 0 ? 1 : 0;
        }
        count.put("studyNum", studied);
        count.put("code", 0);
        return count;
    }
}
