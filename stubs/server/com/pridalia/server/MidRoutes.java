/*
 * Routes of the stand-in for the mid version's student screens (ui/ActivityFunction*, ui/student):
 * the home page, a unit's modules, feedback and the page of what is new. They read and write the
 * same data as the newest version's routes: users, programs, the shared study records
 * (StandInServer.progress) and test papers. The ranking, the statistics and the messages with the
 * teacher are the newest version's routes (RankRoutes, ReportRoutes, MessageRoutes), which answer
 * both versions' screens.
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class MidRoutes {
    /** The six modules of the mid version and the name its unit status gives each one. */
    static final int[] MODULES = CourseRoutes.MODULES;
    static final String[] NAMES = {"memory", "spell", "dictate", "listen", "translate", "write"};

    private final StandInServer server;

    MidRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/getIndexInfo", this::indexInfo);
        server.route("/app/student/getUnitStatus", this::unitStatus);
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
        reply.put("haveTestPaper", TestCentreRoutes.openPapers(server, user.getString("userId")).isEmpty() ? "N" : "Y");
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

    /** Feedback: its text, the way to answer and its kind (1-based), kept for the staff. */
    private Object advice(StandInServer.Request request) {
        if (request.param("content").isEmpty()) {
            return StandInServer.envelope(1, "内容不能为空", null);
        }
        JSONArray advices = server.list("advices");
        JSONObject advice = new JSONObject(true);
        advice.put("userId", request.userId);
        for (String key : new String[]{"content", "phone", "email", "questionType"}) {
            advice.put(key, request.param(key));
        }
        advices.add(advice);
        return StandInServer.envelope(0, "success", null);
    }
}
