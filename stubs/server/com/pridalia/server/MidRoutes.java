/*
 * Routes of the stand-in for the mid version's student screens (ui/ActivityFunction*, ui/student):
 * the home page, a unit's modules, the ranking, the statistics, the messages with the teacher,
 * feedback and the page of what is new. They read and write the same data as the newest version's
 * routes: users, programs, the shared study records (StandInServer.progress) and test papers.
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MidRoutes {
    /** The six modules of the mid version and the name its unit status gives each one. */
    private static final int[] MODULES = {0, 1, 21, 13, 14, 82};
    private static final String[] NAMES = {"memory", "spell", "dictate", "listen", "translate", "write"};

    private final StandInServer server;

    MidRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/getIndexInfo", this::indexInfo);
        server.route("/app/student/getUnitStatus", this::unitStatus);
        server.route("/app/ranking", this::ranking);
        server.route("/app/studyStatus/loadUserStudy", this::studyStatistics);
        server.route("/app/student/getTeachMessage", this::messages);
        server.route("/app/student/sendMessage", this::sendMessage);
        server.route("/app/student/replyMessage", this::replyMessage);
        server.route("/app/advice", this::advice);
        server.route("/app/updateSummary.html", request -> "<!DOCTYPE html><html><body><h3>"
                + server.data.getJSONObject("version").getString("version") + "</h3><p>"
                + server.data.getJSONObject("version").getString("description").replace("|", "<br>")
                + "</p></body></html>");
    }

    /**
     * The home page: the program (a bought one the app names becomes the current one) and unit (the
     * one named, else the current one, else the first), the module's progress and best unit quiz
     * score, and what must come first: a test paper to do, a program to choose, a new task.
     */
    private Object indexInfo(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("haveTestPaper", hasTestPaper(user.getString("userId")) ? "Y" : "N");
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
        String unitName = request.param("unitName").isEmpty() ? user.getString("unit") : request.param("unitName");
        JSONObject unit = server.unit(programName, unitName);
        if (unit == null) {
            unit = program.getJSONArray("units").getJSONObject(0);
        }
        user.put("unit", unit.getString("unitName"));
        int module = request.param("deviceType").isEmpty() ? 0 : Integer.parseInt(request.param("deviceType"));
        JSONObject record = server.progress(user.getString("userId"), programName, unit.getString("unitName"), module);
        int total = unit.getJSONArray(StudyRoutes.isSentenceModule(module) ? "sentences" : "words").size();
        int seen = record.getJSONArray("learned").size() + record.getJSONArray("dropped").size();
        int review = 0;
        JSONArray units = program.getJSONArray("units");
        for (int i = 0; i < units.size(); i++) {
            review += server.progress(user.getString("userId"), programName, units.getJSONObject(i).getString("unitName"),
                    module).getJSONArray("dropped").size();
        }
        reply.put("haveProgram", "Y");
        reply.put("openTask", user.getBooleanValue("openTask") ? "Y" : "N");
        if (PlanRoutes.stagePlan(user, programName) != null) {
            reply.put("userPlan", "Y");
        }
        reply.put("isEffectQuiz", user.getBooleanValue("effectQuiz") ? "Y" : "N");
        reply.put("programName", programName);
        reply.put("programCNName", program.getString("programCNName"));
        reply.put("unitName", unit.getString("unitName"));
        reply.put("unitViewedPer", total == 0 ? 0 : Math.min(100, seen * 100 / total));
        reply.put("maxScore", HomeRoutes.quizScore(record));
        reply.put("programReviewNum", review);
        return reply;
    }

    private boolean hasTestPaper(String userId) {
        JSONArray papers = server.data.getJSONArray("testPapers");
        for (int i = 0; papers != null && i < papers.size(); i++) {
            JSONObject paper = papers.getJSONObject(i);
            if (paper.getJSONArray("userIds").contains(userId) && !paper.getJSONArray("finishedBy").contains(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Each module of one unit: the words known, not known (due for review) and reviewed. */
    private Object unitStatus(StandInServer.Request request) {
        JSONObject unit = server.unit(request.param("programName"), request.param("unitName"));
        JSONObject reply = new JSONObject(true);
        if (unit == null || server.user(request.userId) == null) {
            return reply;
        }
        JSONObject status = new JSONObject(true);
        status.put("wordsCount", unit.getJSONArray("words").size());
        for (int m = 0; m < MODULES.length; m++) {
            JSONObject record = server.progress(request.userId, request.param("programName"), request.param("unitName"),
                    MODULES[m]);
            status.put(NAMES[m] + "Learned", record.getJSONArray("learned").size());
            status.put(NAMES[m] + "Dropped", record.getJSONArray("dropped").size());
            status.put(NAMES[m] + "Reviewed", record.getIntValue("reviewed"));
        }
        reply.put("unitStatus", status);
        return reply;
    }

    /**
     * The students ranked by their coins, today's (rankType "today") or all of them, among the
     * user's class (same teacher), school (same agent) or everyone; myRanking -1 when the user is
     * not among them.
     */
    private Object ranking(StandInServer.Request request) {
        JSONObject me = server.user(request.userId);
        if (me == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        String scope = request.param("rankScope");
        String coins = "today".equals(request.param("rankType")) ? "todayIntegral" : "integral";
        List<JSONObject> students = new ArrayList<>();
        JSONArray users = server.data.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            boolean inScope = "class".equals(scope) ? user.getString("teachId").equals(me.getString("teachId"))
                    : !"school".equals(scope) || user.getString("aid").equals(me.getString("aid"));
            if (user.getIntValue("userType") == 4 && inScope) {
                students.add(user);
            }
        }
        students.sort((a, b) -> b.getIntValue(coins) - a.getIntValue(coins));
        JSONArray list = new JSONArray();
        int myRanking = -1;
        for (int i = 0; i < students.size(); i++) {
            JSONObject user = students.get(i);
            JSONObject rank = new JSONObject(true);
            rank.put("user_id", user.getString("userId"));
            rank.put("name", user.getString("nickName"));
            rank.put("agentName", user.getString("aid"));
            rank.put("grade", user.getIntValue("level"));
            rank.put("headUrl", user.getString("avatar"));
            rank.put("integral", user.getIntValue(coins));
            rank.put("ranking", i + 1);
            list.add(rank);
            if (user == me) {
                myRanking = i + 1;
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("rankList", list);
        reply.put("userName", me.getString("nickName"));
        reply.put("integral", me.getIntValue(coins));
        reply.put("myRanking", myRanking);
        reply.put("myHeadUrl", server.url() + "/image/" + me.getString("avatar"));
        return reply;
    }

    /**
     * Study time (seconds, kept on the user) and words studied: today, this week and in all. The
     * records keep no dates, so every word studied counts for each period.
     */
    private Object studyStatistics(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        int viewed = HomeRoutes.wordsStudied(server, request.userId);
        JSONObject reply = new JSONObject(true);
        for (String period : new String[]{"today", "week", "total"}) {
            reply.put(period + "EffectTime", user.getIntValue(period + "EffectTime"));
            reply.put(period + "OnlineTime", user.getIntValue(period + "OnlineTime"));
            reply.put(period + "ViewedNum", viewed);
        }
        return reply;
    }

    private JSONArray messageList() {
        JSONArray messages = server.data.getJSONArray("messages");
        if (messages == null) {
            messages = new JSONArray();
            server.data.put("messages", messages);
        }
        return messages;
    }

    /** The messages the user sent or was sent, newest first, with their replies. */
    private Object messages(StandInServer.Request request) {
        JSONArray mine = new JSONArray();
        JSONArray messages = messageList();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getString("senderUserId").equals(request.userId)
                    || message.getString("receiverUserId").equals(request.userId)) {
                mine.add(message);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("messageList", mine);
        return reply;
    }

    /** A student's message to its teacher (receiverUserId), kept until it is read. */
    private Object sendMessage(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user == null || request.param("title").isEmpty() || request.param("content").isEmpty()) {
            return StandInServer.envelope(1, "消息不完整", null);
        }
        JSONObject receiver = new JSONObject(true);
        receiver.put("receiverUserId", request.param("receiverUserId"));
        JSONArray set = new JSONArray();
        set.add(receiver);
        JSONObject message = new JSONObject(true);
        message.put("id", String.valueOf(messageList().size() + 1));
        message.put("type", 0);
        message.put("title", request.param("title"));
        message.put("content", request.param("content"));
        message.put("createTime", System.currentTimeMillis());
        message.put("senderUserId", user.getString("userId"));
        message.put("senderName", user.getString("nickName"));
        message.put("receiverUserId", request.param("receiverUserId"));
        message.put("userInMessageSet", set);
        messageList().add(message);
        return StandInServer.envelope(0, "success", null);
    }

    /** A reply to a message the user was sent. */
    private Object replyMessage(StandInServer.Request request) {
        JSONObject message = StandInServer.find(messageList(), "id", request.param("messageId"));
        JSONObject reply = new JSONObject(true);
        boolean sent = message != null && !request.param("content").isEmpty();
        if (sent) {
            JSONObject answer = message.getJSONArray("userInMessageSet").getJSONObject(0);
            answer.put("replayContent", request.param("content"));
            answer.put("replayTime", System.currentTimeMillis());
        }
        reply.put("msg", sent);
        return reply;
    }

    /** Feedback: its text, the way to answer and its kind (1-based), kept for the staff. */
    private Object advice(StandInServer.Request request) {
        if (request.param("content").isEmpty()) {
            return StandInServer.envelope(1, "内容不能为空", null);
        }
        JSONArray advices = server.data.getJSONArray("advices");
        if (advices == null) {
            advices = new JSONArray();
            server.data.put("advices", advices);
        }
        JSONObject advice = new JSONObject(true);
        advice.put("userId", request.userId);
        for (String key : new String[]{"content", "phone", "email", "questionType"}) {
            advice.put(key, request.param(key));
        }
        advices.add(advice);
        return StandInServer.envelope(0, "success", null);
    }
}
