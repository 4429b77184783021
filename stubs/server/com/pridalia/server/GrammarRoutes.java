package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The grammar course (data "grammar"): the ticket the main server hands out for the grammar server
 * (/app/cross-server/toGrammar) and the grammar server's own paths: the login with that ticket, the
 * user's course with its units, the versions of a grade, the knowledge points of a unit (or those
 * of the course to review) with their questions, an answer to one of them, and a unit's checks.
 * Answers are marked here and kept, with the checks' scores, in "grammar.progress" of the user; a
 * knowledge point's learning status (0 not begun, 1 failed, 2 weak, 3 mastered) follows from the
 * answers kept to its questions.
 */
class GrammarRoutes {
    private final StandInServer server;
    /** Tickets handed out and not yet used, by user. */
    private final Map<String, String> tickets = new HashMap<>();

    GrammarRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/cross-server/toGrammar", request -> {
            if (server.user(request.userId) == null) {
                return StandInServer.envelope(40003, "未登录", null);
            }
            String t = UUID.randomUUID().toString();
            tickets.put(request.userId, t);
            JSONObject data = new JSONObject(true);
            data.put("t", t);
            data.put("userId", request.userId);
            data.put("dcwserver", server.url());
            return StandInServer.envelope(0, "success", data);
        });
        server.route("/app/user/login", request -> {
            String t = tickets.remove(request.param("userId"));
            if (t == null || !t.equals(request.param("t"))) {
                return StandInServer.envelope(40001, "登录失败", null);
            }
            return new StandInServer.Login(StandInServer.envelope(0, "success", null), request.param("userId"));
        });
        server.route("/grammar/course/loadUserCourse", this::loadUserCourse);
        server.route("/grammar/course/getVersionList", request -> {
            JSONArray versions = new JSONArray();
            for (Object version : grammar().getJSONArray("versions")) {
                if (request.param("grade").equals(((JSONObject) version).getString("grade"))) {
                    versions.add(version);
                }
            }
            return StandInServer.envelope(0, "success", versions);
        });
        server.route("/grammar/knowledge/loadKnowledge", this::loadKnowledge);
        server.route("/grammar/knowledge/submitAnswer", request -> {
            if (server.user(request.userId) == null) {
                return StandInServer.envelope(40003, "未登录", null);
            }
            for (JSONObject unit : units(null)) {
                for (Object knowledge : unit.getJSONArray("knowledgeList")) {
                    if (question(((JSONObject) knowledge).getJSONArray("questionList"), request.param("questionId")) != null) {
                        answers(request.userId).put(request.param("questionId"), request.param("answer"));
                        return StandInServer.envelope(0, "success", status(request.userId, (JSONObject) knowledge));
                    }
                }
            }
            return StandInServer.envelope(1, "没有这道题", null);
        });
        server.route("/grammar/inspection/loadQuestions", request -> {
            JSONObject unit = unit(request.param("unitId"));
            if (unit == null) {
                return StandInServer.envelope(1, "没有这个单元", null);
            }
            JSONObject check = new JSONObject(true);
            check.put("questionList", unit.getJSONArray(checkKey(request.param("type"))));
            return StandInServer.envelope(0, "success", check);
        });
        server.route("/grammar/inspection/submit", this::submitCheck);
    }

    private JSONObject grammar() {
        return server.data.getJSONObject("grammar");
    }

    /** The user's course: the one the data gives the user, else the first. */
    private JSONObject course(String userId) {
        JSONObject user = grammar().getJSONObject("users").getJSONObject(userId);
        JSONArray courses = grammar().getJSONArray("courses");
        JSONObject course = user == null ? null
                : StandInServer.find(courses, "courseId", user.getString("courseId"));
        return course == null ? courses.getJSONObject(0) : course;
    }

    /** The units of a course, or of every course when courseId is null. */
    private List<JSONObject> units(String courseId) {
        List<JSONObject> units = new ArrayList<>();
        for (Object course : grammar().getJSONArray("courses")) {
            if (courseId == null || courseId.equals(((JSONObject) course).getString("courseId"))) {
                ((JSONObject) course).getJSONArray("unitList").forEach(unit -> units.add((JSONObject) unit));
            }
        }
        return units;
    }

    private JSONObject unit(String unitId) {
        for (JSONObject unit : units(null)) {
            if (unit.getString("id").equals(unitId)) {
                return unit;
            }
        }
        return null;
    }

    private static JSONObject question(JSONArray questions, String questionId) {
        return StandInServer.find(questions, "id", questionId);
    }

    private static String checkKey(String type) {
        return "1".equals(type) ? "basic" : "test";
    }

    /** What the user has done in the grammar course (made empty on first use). */
    private JSONObject progress(String userId) {
        JSONObject all = grammar().getJSONObject("progress");
        if (!all.containsKey(userId)) {
            JSONObject progress = new JSONObject(true);
            progress.put("answers", new JSONObject(true));
            progress.put("scores", new JSONObject(true));
            all.put(userId, progress);
        }
        return all.getJSONObject(userId);
    }

    private JSONObject answers(String userId) {
        return progress(userId).getJSONObject("answers");
    }

    /**
     * An answer is right when it is the right option (for several, the same letters in the same
     * order), or, for blanks (type 3), when each "|"-separated part is the option of its blank.
     */
    static boolean right(JSONObject question, String answer) {
        if (question.getIntValue("questionType") != 3) {
            return question.getString("correctOption").equals(answer);
        }
        List<String> words = new ArrayList<>();
        for (String option : new String[]{"optionA", "optionB", "optionC", "optionD", "optionE"}) {
            if (question.getString(option) != null && !question.getString(option).isEmpty()) {
                words.add(question.getString(option).trim());
            }
        }
        String[] given = answer.split("\\|", -1);
        for (int i = 0; i < words.size(); i++) {
            if (i >= given.length || !words.get(i).equals(given[i].trim())) {
                return false;
            }
        }
        return true;
    }

    /** 0 nothing answered, 3 every question answered right, 1 no answer right, else 2. */
    private int status(String userId, JSONObject knowledge) {
        JSONArray questions = knowledge.getJSONArray("questionList");
        int answered = 0;
        int right = 0;
        for (Object question : questions) {
            String answer = answers(userId).getString(((JSONObject) question).getString("id"));
            if (answer != null) {
                answered++;
                right += right((JSONObject) question, answer) ? 1 : 0;
            }
        }
        return answered == 0 ? 0 : right == questions.size() ? 3 : right == 0 ? 1 : 2;
    }

    /** A knowledge point with the user's status; with its rule and questions for the lesson. */
    private JSONObject knowledgeBean(String userId, JSONObject knowledge, boolean lesson) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", knowledge.get("id"));
        bean.put("name", knowledge.get("name"));
        bean.put("learnStatus", status(userId, knowledge));
        if (lesson) {
            bean.put("refine", knowledge.get("refine"));
            bean.put("questionList", knowledge.get("questionList"));
        }
        return bean;
    }

    private Object loadUserCourse(StandInServer.Request request) {
        if (server.user(request.userId) == null) {
            return StandInServer.envelope(40003, "未登录", null);
        }
        JSONObject course = course(request.userId);
        JSONObject user = grammar().getJSONObject("users").getJSONObject(request.userId);
        JSONObject userCourse = new JSONObject(true);
        for (String key : new String[]{"courseId", "versionName", "courseName"}) {
            userCourse.put(key, course.get(key));
        }
        for (String key : new String[]{"score1", "score2", "score3"}) {
            userCourse.put(key, user == null || !user.containsKey(key) ? -1 : user.getIntValue(key));
        }
        JSONObject scores = progress(request.userId).getJSONObject("scores");
        JSONArray unitList = new JSONArray();
        for (JSONObject unit : units(course.getString("courseId"))) {
            JSONObject unitScores = scores.getJSONObject(unit.getString("id"));
            JSONObject bean = new JSONObject(true);
            bean.put("id", unit.get("id"));
            bean.put("name", unit.get("name"));
            bean.put("score", unitScores == null || !unitScores.containsKey("2") ? -1 : unitScores.getIntValue("2"));
            bean.put("syncScore", unitScores == null || !unitScores.containsKey("1") ? -1 : unitScores.getIntValue("1"));
            JSONArray knowledgeList = new JSONArray();
            int begun = 0;
            for (Object knowledge : unit.getJSONArray("knowledgeList")) {
                JSONObject knowledgeBean = knowledgeBean(request.userId, (JSONObject) knowledge, false);
                begun += knowledgeBean.getIntValue("learnStatus") > 0 ? 1 : 0;
                knowledgeList.add(knowledgeBean);
            }
            bean.put("learnProgress", begun);
            bean.put("knowledgeList", knowledgeList);
            unitList.add(bean);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("userCourse", userCourse);
        reply.put("unitList", unitList);
        return reply;
    }

    /** The points of a unit, or ("review", a course) the course's points failed or weak. */
    private Object loadKnowledge(StandInServer.Request request) {
        if (server.user(request.userId) == null) {
            return StandInServer.envelope(40003, "未登录", null);
        }
        boolean review = request.params.containsKey("review");
        List<JSONObject> units = new ArrayList<>();
        if (review) {
            units = units(request.param("review"));
        } else if (unit(request.param("unitId")) != null) {
            units.add(unit(request.param("unitId")));
        }
        if (units.isEmpty()) {
            return StandInServer.envelope(1, "没有这个单元", null);
        }
        JSONArray knowledgeList = new JSONArray();
        for (JSONObject unit : units) {
            for (Object knowledge : unit.getJSONArray("knowledgeList")) {
                JSONObject bean = knowledgeBean(request.userId, (JSONObject) knowledge, true);
                int status = bean.getIntValue("learnStatus");
                if (!review || status == 1 || status == 2) {
                    knowledgeList.add(bean);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        if (!review) {
            data.put("id", units.get(0).get("id"));
            data.put("name", units.get(0).get("name"));
        }
        data.put("knowledgeList", knowledgeList);
        return StandInServer.envelope(0, "success", data);
    }

    /** Marks and keeps the answers to a unit's check; its score (per cent right) is kept as the unit's. */
    private Object submitCheck(StandInServer.Request request) {
        JSONObject unit = unit(request.param("unitId"));
        if (server.user(request.userId) == null || unit == null) {
            return StandInServer.envelope(1, "没有这个单元", null);
        }
        JSONArray given = request.json.getJSONArray("answers");
        JSONArray questionList = new JSONArray();
        int right = 0;
        for (Object item : unit.getJSONArray(checkKey(request.param("type")))) {
            JSONObject question = ((JSONObject) item).clone();
            JSONObject answer = StandInServer.find(given, "questionId", question.getString("id"));
            String meAnswer = answer == null ? "" : answer.getString("answer");
            answers(request.userId).put(question.getString("id"), meAnswer);
            right += right(question, meAnswer) ? 1 : 0;
            question.put("meAnswer", meAnswer);
            questionList.add(question);
        }
        int score = questionList.isEmpty() ? 0 : Math.round(right * 100f / questionList.size());
        JSONObject scores = progress(request.userId).getJSONObject("scores");
        if (!scores.containsKey(unit.getString("id"))) {
            scores.put(unit.getString("id"), new JSONObject(true));
        }
        scores.getJSONObject(unit.getString("id")).put(request.param("type"), score);
        JSONObject check = new JSONObject(true);
        check.put("score", score);
        check.put("questionList", questionList);
        return StandInServer.envelope(0, "success", check);
    }
}
