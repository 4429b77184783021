package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The test centre, teacher papers, the item bank and the vocabulary-size test.
 * The centre's counts are summed from the study records of a program ("learned" and "dropped" of
 * each module); the app names the known words "dropped" (熟) and those not known "learned" (生),
 * as the old version's records do. A teacher paper ("testPapers") is the quiz of its program, unit and quiz type;
 * handing it in (QuizRoutes' update, or an item-bank paper here) records the result in
 * "paperResults" and the student in its "finishedBy", so that it is no longer offered and its
 * ranking shows each student's best result. An item-bank paper holds questions of "questionBank"
 * and is marked from its own item count and the wrong answers sent. The vocabulary test asks
 * words of "vocabularyLevels"; each right answer counts the words of its level's "wordsPerRight".
 */
class TestCentreRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The home page's modules and word speaking (127), with the names of TestCenterBean's fields. */
    private static final int[] MODULES = {0, 1, 21, 126, 13, 157, 14, 82, 127};
    private static final String[] NAMES = {"memory", "spell", "dictate", "wordListen", "listen", "sentenceListen",
            "translate", "write", "wordSay"};

    private final StandInServer server;

    TestCentreRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/getProgramWordNum", this::wordNum);
        server.route("/student/studyStatus/getProgramStudyNum", this::studyNum);
        server.route("/student/quiz/teachpaper", this::teachPaper);
        server.route("/app/studyStatus/loadTestPaperList", this::paperList);
        server.route("/student/testPaper/rankList", this::rankList);
        server.route("/student/simulationTestPaper/getTestPaperDetail", this::paperDetail);
        server.route("/student/simulationTestPaper/updateSimulationQuiz", this::handInItemBank);
        server.route("/student/uquiz/vocabularyData", this::vocabularyData);
        server.route("/student/uquiz/compute", this::compute);
    }

    /** Words (or sentences) of one module of the program: viewed, not known ("learned") and known ("dropped"). */
    private Object wordNum(StandInServer.Request request) {
        int module = request.param("deviceType").isEmpty() ? 0 : Integer.parseInt(request.param("deviceType"));
        int[] counts = counts(request.userId, request.param("programName"), module);
        JSONObject reply = new JSONObject(true);
        reply.put("wordsNum", counts[0] + counts[1]);
        reply.put("wordsLearned", counts[1]);
        reply.put("wordsDropped", counts[0]);
        return reply;
    }

    /** The counts of every module, today's from the study log's answers of today. */
    private Object studyNum(StandInServer.Request request) {
        String programName = request.param("programName");
        JSONObject reply = new JSONObject(true);
        List<ReportRoutes.Activity> answers = ReportRoutes.activities(server, request.userId);
        for (int m = 0; m < MODULES.length; m++) {
            int[] counts = counts(request.userId, programName, MODULES[m]);
            String name = NAMES[m];
            int today = 0;
            for (ReportRoutes.Activity answer : answers) {
                today += answer.day.equals(LocalDate.now()) && answer.module == MODULES[m] && programName.equals(answer.program) ? 1 : 0;
            }
            reply.put(name + "TodayViewed", today);
            reply.put(name + "Viewed", counts[0] + counts[1]);
            reply.put(name + "Dropped", counts[0]);
            reply.put(name + "Learned", counts[1]);
        }
        JSONObject program = server.program(programName);
        reply.put("programCNName", program == null ? "" : program.getString("programCNName"));
        return reply;
    }

    /** Learned and dropped ids of one module, summed over the units of the program. */
    private int[] counts(String userId, String programName, int module) {
        int[] counts = new int[2];
        JSONObject records = server.data.getJSONObject("records");
        JSONObject units = records == null || records.getJSONObject(userId) == null ? null
                : records.getJSONObject(userId).getJSONObject(programName);
        for (String unitName : units == null ? new ArrayList<String>() : units.keySet()) {
            JSONObject record = units.getJSONObject(unitName).getJSONObject(String.valueOf(module));
            if (record != null) {
                counts[0] += record.getJSONArray("learned").size();
                counts[1] += record.getJSONArray("dropped").size();
            }
        }
        return counts;
    }

    /** A teacher paper is the quiz of its program, unit and quiz type, handed out as autopaper does. */
    private Object teachPaper(StandInServer.Request request) throws IOException {
        Map<String, String> params = new LinkedHashMap<>(request.params);
        JSONObject paper = paper(server, "testPaperId", request.param("testPaperId"));
        if (paper != null) {
            params.put("programName", paper.getString("programName"));
            params.put("unitName", paper.containsKey("unitName") ? paper.getString("unitName") : "");
            params.put("quizTypeId", paper.getJSONObject("quizType").getString("id"));
        }
        return server.routeOf("/app/quiz/autopaper").handle(new StandInServer.Request(request.path, params, request.json, request.userId));
    }

    /** The papers the user has been sent and not handed in: teacher papers (type 0) and item-bank papers (type 1). */
    private Object paperList(StandInServer.Request request) {
        JSONArray list = new JSONArray();
        for (JSONObject paper : openPapers(server, request.userId)) {
            boolean bank = paper.getBooleanValue("simulation");
            JSONObject bean = new JSONObject(true);
            bean.put("testPaperId", paper.getIntValue(bank ? "id" : "testPaperId"));
            bean.put("testPaperName", paper.getString(bank ? "name" : "testPaperName"));
            bean.put("programName", paper.getString("programName"));
            bean.put("programCNName", paper.getString("programCNName"));
            bean.put("questionCount", paper.getIntValue(bank ? "questionNum" : "questionCount"));
            bean.put("quizTime", paper.getIntValue(bank ? "quizDuration" : "quizTime"));
            bean.put("quizTypeId", bank ? 0 : paper.getJSONObject("quizType").getIntValue("id"));
            bean.put("type", bank ? 1 : 0);
            bean.put("sendTime", millis(paper.getString("sendTime")));
            bean.put("createTime", millis(paper.getString("createTime")));
            list.add(bean);
        }
        return StandInServer.envelope(request.userId == null ? 40003 : 0, "success", list);
    }

    /** The test papers sent to the user that it has not finished yet. */
    static List<JSONObject> openPapers(StandInServer server, String userId) {
        List<JSONObject> open = new ArrayList<>();
        JSONArray papers = server.data.getJSONArray("testPapers");
        for (int i = 0; papers != null && i < papers.size(); i++) {
            JSONObject paper = papers.getJSONObject(i);
            if (paper.getJSONArray("userIds").contains(userId) && !paper.getJSONArray("finishedBy").contains(userId)) {
                open.add(paper);
            }
        }
        return open;
    }

    /** Each student's best result of the paper, best first (the earlier of equal scores first). */
    private Object rankList(StandInServer.Request request) {
        Map<String, JSONObject> best = new LinkedHashMap<>();
        for (Object item : server.list("paperResults")) {
            JSONObject result = (JSONObject) item;
            if (result.getString("testPaperId").equals(request.param("testPaperId"))) {
                JSONObject kept = best.get(result.getString("userId"));
                if (kept == null || result.getIntValue("score") > kept.getIntValue("score")) {
                    best.put(result.getString("userId"), result);
                }
            }
        }
        List<JSONObject> ranked = new ArrayList<>(best.values());
        ranked.sort(Comparator.<JSONObject>comparingInt(r -> -r.getIntValue("score")).thenComparing(r -> r.getString("finishTime")));
        JSONArray rankList = new JSONArray();
        for (JSONObject result : ranked) {
            JSONObject user = server.user(result.getString("userId"));
            JSONObject rank = new JSONObject(true);
            rank.put("nickName", user == null ? result.getString("userId") : user.getString("nickName"));
            rank.put("score", result.getIntValue("score"));
            rank.put("finishTime", millis(result.getString("finishTime")));
            rankList.add(rank);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("rankList", rankList);
        return reply;
    }

    /** A paper handed in: its result is recorded (a paper given to the teacher has none) and it is finished for the student. */
    static void handIn(StandInServer server, String userId, String testPaperId, int score) {
        JSONObject paper = paper(server, "testPaperId", testPaperId);
        paper = paper != null ? paper : paper(server, "id", testPaperId);
        if (paper == null) {
            return;
        }
        if (score >= 0) {
            JSONObject result = new JSONObject(true);
            result.put("testPaperId", Integer.parseInt(testPaperId));
            result.put("userId", userId);
            result.put("score", score);
            result.put("finishTime", LocalDateTime.now().format(TIME));
            server.list("paperResults").add(result);
        }
        if (!paper.getJSONArray("finishedBy").contains(userId)) {
            paper.getJSONArray("finishedBy").add(userId);
        }
    }

    /** An item-bank paper with its questions. */
    private Object paperDetail(StandInServer.Request request) {
        JSONObject paper = paper(server, "id", request.param("paperId"));
        JSONObject reply = new JSONObject(true);
        if (paper == null || !paper.getBooleanValue("simulation")) {
            reply.put("message", "试卷不存在");
            return reply;
        }
        JSONObject testPaper = new JSONObject(true);
        for (String key : new String[]{"id", "name", "questionNum", "quizDuration", "score", "questionTypes", "sendTime", "createTime"}) {
            testPaper.put(key, paper.get(key));
        }
        testPaper.put("questionList", questions(paper));
        reply.put("message", "success");
        reply.put("quizStartTime", LocalDateTime.now().format(TIME));
        reply.put("testPaper", testPaper);
        return reply;
    }

    private JSONArray questions(JSONObject paper) {
        JSONArray questions = new JSONArray();
        for (Object id : paper.getJSONArray("questionIds")) {
            questions.add(StandInServer.find(server.data.getJSONArray("questionBank"), "id", String.valueOf(id)));
        }
        return questions;
    }

    /**
     * An item-bank paper handed in: of its items (a question's sub-items, else the question), those
     * not in the wrong list are right; the score is that share of the paper's score.
     */
    private Object handInItemBank(StandInServer.Request request) {
        JSONObject paper = paper(server, "id", request.param("paperId"));
        JSONObject user = server.user(request.userId);
        JSONObject reply = new JSONObject(true);
        if (paper == null || user == null || !paper.getBooleanValue("simulation")) {
            reply.put("success", false);
            return reply;
        }
        int items = 0;
        for (Object question : questions(paper)) {
            JSONArray subItems = ((JSONObject) question).getJSONArray("questionItemList");
            items += subItems == null ? 1 : subItems.size();
        }
        JSONArray wrong = request.json == null ? null : request.json.getJSONArray("wrongList");
        int right = Math.max(0, items - (wrong == null ? 0 : wrong.size()));
        int score = items == 0 ? 0 : Math.round(paper.getIntValue("score") * right / (float) items);
        handIn(server, request.userId, paper.getString("id"), score);
        reply.put("todayCredits", user.getIntValue("todayCredits"));
        reply.put("score", score);
        reply.put("integral", user.getIntValue("integral"));
        reply.put("success", true);
        return reply;
    }

    /**
     * The questions of every level: a word and four meanings of its level, the right one at a
     * place that moves with the word. The test starts at the user's level.
     */
    private Object vocabularyData(StandInServer.Request request) {
        JSONArray levels = server.data.getJSONArray("vocabularyLevels");
        JSONArray levelDataList = new JSONArray();
        for (Object item : levels) {
            JSONArray words = ((JSONObject) item).getJSONArray("words");
            JSONArray questions = new JSONArray();
            for (int i = 0; i < words.size(); i++) {
                JSONArray options = new JSONArray();
                for (int k = 1; k < 4; k++) {
                    options.add(words.getJSONArray((i + k) % words.size()).getString(1));
                }
                options.add(i % 4, words.getJSONArray(i).getString(1));
                JSONObject question = new JSONObject(true);
                question.put("question", words.getJSONArray(i).getString(0));
                question.put("options", options);
                question.put("correct", i % 4);
                questions.add(question);
            }
            levelDataList.add(questions);
        }
        JSONObject user = server.user(request.userId);
        JSONObject reply = new JSONObject(true);
        reply.put("level", Math.max(1, Math.min(levels.size(), user == null ? 1 : user.getIntValue("level"))));
        reply.put("isFirstQuiz", server.list("vocabularyResults").stream().noneMatch(r -> ((JSONObject) r).getString("userId").equals(request.userId)));
        reply.put("levelDataList", levelDataList);
        return reply;
    }

    /** The estimate: each level's right answers times the words one stands for; the user's result is kept. */
    private Object compute(StandInServer.Request request) {
        JSONArray levels = server.data.getJSONArray("vocabularyLevels");
        String[] rights = request.param("levelRightNum[]").split(",");
        int vocabulary = 0;
        for (int i = 0; i < rights.length && i < levels.size(); i++) {
            vocabulary += Integer.parseInt(rights[i].trim()) * levels.getJSONObject(i).getIntValue("wordsPerRight");
        }
        if (request.userId != null) {
            JSONObject result = new JSONObject(true);
            result.put("userId", request.userId);
            result.put("levelRightNum", request.param("levelRightNum[]"));
            result.put("vocabulary", vocabulary);
            result.put("time", LocalDateTime.now().format(TIME));
            server.list("vocabularyResults").add(result);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("vocabulary", vocabulary);
        return reply;
    }

    private static JSONObject paper(StandInServer server, String key, String id) {
        return StandInServer.find(server.data.getJSONArray("testPapers"), key, id);
    }

    /** A list of the data (made empty on first use). */
    private static long millis(String time) {
        return time == null ? 0 : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
