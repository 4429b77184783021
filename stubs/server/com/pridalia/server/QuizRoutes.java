package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Word and sentence quizzes: a paper is built from the words (or sentences) of the unit, or of the
 * whole program when no unit is given, with the sections the quiz type asks for (data
 * "quizTypes"); a program the user has not bought is refused ("noPurchase"), one past its expiry
 * ("programTimeOut", the user's "programExpiry" for that program, else the account's "expiry"). A
 * test-centre quiz (its type names the module and the kind of word: not known, known, studied)
 * holds only the user's words of that kind.
 * The answers sent back are counted right and wrong, kept in "quizRecords" with score and time,
 * and a unit quiz's best score is written into the unit's study record of its module.
 */
class QuizRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9']+|[^\\sA-Za-z0-9']");
    /** The module of each unit quiz type (the reverse of the app's AppConstants.getQuizTypeId). */
    private static final Map<Integer, Integer> UNIT_QUIZ_MODULE = Map.of(8, 0, 15, 1, 22, 21, 17, 13, 18, 14,
            76, 82, 107, 126, 135, 157, 108, 127);
    /** The test-centre quiz types of each module: the module, then its types of the words not known, known and studied. */
    private static final int[][] KINDS = {{0, 9, 10, 16}, {1, 5, 50, 44}, {21, 7, 51, 45}, {126, 113, 115, 111},
            {157, 139, 140, 138}, {13, 48, 52, 46}, {14, 49, 53, 47}, {82, 78, 77, 80}};

    private final StandInServer server;
    /** Papers handed out and not yet submitted, by studyId. */
    private final Map<String, JSONObject> openPapers = new HashMap<>();
    private int nextStudyId = 1;

    QuizRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/quiz/autopaper", this::autoPaper);
        server.route("/app/quiz/update", this::update);
        server.route("/student/quiz/saveOffline", this::update);
    }

    private Object autoPaper(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        JSONObject reply = new JSONObject(true);
        if (user == null) {
            reply.put("errorInfo", "notLogin");
            return reply;
        }
        String programName = request.param("programName");
        String unitName = request.param("unitName");
        JSONArray bought = user.getJSONArray("programs");
        if (server.program(programName) == null || bought == null || !bought.contains(programName)) {
            reply.put("errorInfo", "noPurchase");
            return reply;
        }
        if (expired(user, programName)) {
            reply.put("errorInfo", "programTimeOut");
            return reply;
        }
        int quizTypeId = intParam(request, "quizTypeId", 14);
        JSONObject quizType = quizType(quizTypeId);
        List<JSONObject> words = words(programName, unitName);
        JSONObject questionMap = new JSONObject(true);
        int questionCount = 0;
        JSONArray kept = kept(request.userId, programName, quizTypeId);
        for (Object section : quizType.getJSONArray("sections")) {
            JSONArray questions = section(String.valueOf(section), words, programName, unitName);
            questions.removeIf(q -> kept != null && !kept.contains(((JSONObject) q).getIntValue("wordId")));
            questionMap.put(String.valueOf(section), questions);
            questionCount += questions.size();
        }
        String studyId = String.valueOf(nextStudyId++);
        String now = LocalDateTime.now().format(TIME);

        JSONObject testPaper = new JSONObject(true);
        testPaper.put("userId", request.userId);
        testPaper.put("maxScore", bestScore(request.userId, programName, unitName, quizTypeId));
        testPaper.put("questionCount", questionCount);
        testPaper.put("quizTime", quizType.getIntValue("quizTime"));
        JSONObject type = new JSONObject(true);
        type.put("desc", quizType.getString("desc"));
        type.put("score", quizType.getIntValue("score"));
        testPaper.put("quizType", type);
        testPaper.put("questionMap", questionMap);

        JSONObject quizParam = new JSONObject(true);
        quizParam.put("studyId", studyId);
        quizParam.put("quizStartTime", now);
        quizParam.put("wordViewed", viewedCount(request.userId, programName, intParam(request, "deviceType", 0)));
        quizParam.put("userId", request.userId);
        quizParam.put("programName", programName);
        quizParam.put("unitName", unitName);
        quizParam.put("quizTypeId", quizTypeId);
        quizParam.put("deviceType", intParam(request, "deviceType", 0));
        quizParam.put("testPaperId", intParam(request, "testPaperId", 0));
        quizParam.put("quizEndTime", LocalDateTime.now().plusSeconds(quizType.getIntValue("quizTime")).format(TIME));
        quizParam.put("onlineTime", 0);
        quizParam.put("isReviewQuiz", "true".equals(request.param("isReviewQuiz")) ? 1 : 0);
        quizParam.put("currentTime", now);
        quizParam.put("questionCount", questionCount);
        quizParam.put("doneCount", 0);

        JSONObject open = new JSONObject(true);
        open.put("userId", request.userId);
        open.put("questionMap", questionMap);
        openPapers.put(studyId, open);

        // Word sounds are relative to soundServer (the app puts "https://" before it); sentence
        // sounds are whole URLs.
        reply.put("soundServer", "127.0.0.1:" + server.port() + "/sound/");
        reply.put("todayCredits", user.getIntValue("todayCredits"));
        reply.put("testPaper", testPaper);
        reply.put("quizParam", quizParam);
        return reply;
    }

    /** Past the program's own expiry ("programExpiry"), else the account's. */
    static boolean expired(JSONObject user, String programName) {
        JSONObject expiries = user.getJSONObject("programExpiry");
        String expiry = expiries != null && expiries.containsKey(programName) ? expiries.getString(programName)
                : user.getString("expiry");
        return LocalDate.parse(expiry).isBefore(LocalDate.now());
    }

    /** The ids of the user's words (or sentences) of the program of the kind a test-centre quiz type asks for; null for another quiz. */
    private JSONArray kept(String userId, String programName, int quizTypeId) {
        for (int[] kind : KINDS) {
            for (int k = 1; k < kind.length; k++) {
                if (kind[k] == quizTypeId) {
                    JSONArray ids = new JSONArray();
                    for (Object unit : server.program(programName).getJSONArray("units")) {
                        JSONObject record = server.progress(userId, programName, ((JSONObject) unit).getString("unitName"), kind[0]);
                        if (k != 2) {
                            ids.addAll(record.getJSONArray("dropped"));
                        }
                        if (k != 1) {
                            ids.addAll(record.getJSONArray("learned"));
                        }
                    }
                    return ids;
                }
            }
        }
        return null;
    }

    /**
     * A submitted paper (or, from saveOffline, a paper handed to the teacher, score -1): its
     * answers are counted and recorded once; a unit quiz's best score goes into the study record.
     */
    private Object update(StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        JSONObject open = openPapers.get(request.param("studyId"));
        if (request.userId == null || open == null || !request.userId.equals(open.getString("userId"))) {
            reply.put("success", false);
            return reply;
        }
        openPapers.remove(request.param("studyId"));
        JSONObject record = new JSONObject(true);
        for (String key : new String[]{"studyId", "programName", "unitName", "quizStartTime", "currentTime"}) {
            record.put(key, request.param(key));
        }
        record.put("userId", request.userId);
        int quizTypeId = intParam(request, "quizTypeId", 0);
        int score = intParam(request, "score", 0);
        record.put("quizTypeId", quizTypeId);
        record.put("deviceType", intParam(request, "deviceType", 0));
        record.put("testPaperId", intParam(request, "testPaperId", 0));
        record.put("score", score);
        record.put("count", intParam(request, "count", 0));
        record.put("effectTime", Long.parseLong(request.param("effectTime").isEmpty() ? "0" : request.param("effectTime")));
        JSONArray right = new JSONArray();
        JSONArray wrong = new JSONArray();
        for (String kind : new String[]{"select", "spell", "dictate"}) {
            JSONArray rightIds = ids(request.param(kind + "RightIds"));
            JSONArray errorIds = ids(request.param(kind + "ErrorIds"));
            record.put(kind + "Right", rightIds);
            record.put(kind + "Error", errorIds);
            right.addAll(rightIds);
            wrong.addAll(errorIds);
        }
        record.put("rightCount", right.size());
        record.put("wrongCount", wrong.size());
        record.put("errorQuestionIds", ids(request.param("errorQuestionIds")));
        record.put("offline", request.path.endsWith("saveOffline"));
        JSONArray records = server.list("quizRecords");
        records.add(record);
        if (intParam(request, "testPaperId", 0) != 0) {
            TestCentreRoutes.handIn(server, request.userId, request.param("testPaperId"), score);
        }

        String unitName = request.param("unitName");
        Integer module = UNIT_QUIZ_MODULE.get(quizTypeId);
        if (!unitName.isEmpty() && module != null && score >= 0) {
            JSONObject progress = server.progress(request.userId, request.param("programName"), unitName, module);
            progress.put("score", Math.max(progress.getIntValue("score"), score));
        }
        reply.put("success", true);
        return reply;
    }

    /** The quiz type's desc, pass score, time and sections; an unknown type is a plain choice test. */
    private JSONObject quizType(int quizTypeId) {
        JSONArray types = server.data.getJSONArray("quizTypes");
        for (int i = 0; types != null && i < types.size(); i++) {
            if (types.getJSONObject(i).getJSONArray("quizTypeIds").contains(quizTypeId)) {
                return types.getJSONObject(i);
            }
        }
        JSONObject plain = new JSONObject(true);
        plain.put("desc", "测试");
        plain.put("score", 90);
        plain.put("quizTime", 600);
        plain.put("sections", JSONArray.parseArray("[\"1\",\"2\",\"3\"]"));
        return plain;
    }

    /** The words of the unit, or of every unit of the program when no unit is given. */
    private List<JSONObject> words(String programName, String unitName) {
        List<JSONObject> words = new ArrayList<>();
        for (Object unit : server.program(programName).getJSONArray("units")) {
            JSONObject u = (JSONObject) unit;
            if (unitName.isEmpty() || unitName.equals(u.getString("unitName"))) {
                for (Object word : u.getJSONArray("words")) {
                    words.add((JSONObject) word);
                }
            }
        }
        return words;
    }

    private JSONArray section(String section, List<JSONObject> words, String programName, String unitName) {
        JSONArray questions = new JSONArray();
        int type = Integer.parseInt(section);
        if (type == 5 || type == 6 || type == 19) {
            for (JSONObject sentence : sentences(programName, unitName, words)) {
                JSONObject question = new JSONObject(true);
                question.put("wordId", sentence.getIntValue("id"));
                question.put("questionId", type * 100000 + sentence.getIntValue("id"));
                question.put("questionType", type);
                question.put("spelling", sentence.getString("english"));
                question.put("meaning", sentence.getString("chinese"));
                question.put("soundFile", server.url() + "/sound/" + sentence.getString("soundFile"));
                JSONArray tokens = new JSONArray();
                Matcher matcher = TOKEN.matcher(sentence.getString("english"));
                while (matcher.find()) {
                    tokens.add(matcher.group());
                }
                question.put("words", tokens);
                questions.add(question);
            }
            return questions;
        }
        for (int i = 0; i < words.size(); i++) {
            JSONObject word = words.get(i);
            JSONObject question = new JSONObject(true);
            question.put("wordId", word.getIntValue("wordId"));
            question.put("questionId", type * 100000 + word.getIntValue("wordId"));
            question.put("questionType", type);
            question.put("spelling", word.getString("spelling"));
            question.put("meaning", word.getString("meaning"));
            question.put("soundFile", word.getString("soundFile"));
            if (type <= 3 || type == 9) {
                question.put("answers", options(word, programName, i + type));
            }
            questions.add(question);
        }
        return questions;
    }

    /** Four options: the word and three other words of the program (others after them), the right one at a varying place. */
    private JSONArray options(JSONObject word, String programName, int turn) {
        List<JSONObject> others = new ArrayList<>();
        List<JSONObject> pool = words(programName, "");
        for (Object program : server.data.getJSONArray("programs")) {
            if (!programName.equals(((JSONObject) program).getString("programName"))) {
                pool.addAll(words(((JSONObject) program).getString("programName"), ""));
            }
        }
        int start = pool.indexOf(word);
        for (int i = 1; i < pool.size() && others.size() < 3; i++) {
            JSONObject other = pool.get((start + i) % pool.size());
            if (!other.getString("meaning").equals(word.getString("meaning"))) {
                others.add(other);
            }
        }
        others.add(Math.floorMod(turn, others.size() + 1), word);
        JSONArray answers = new JSONArray();
        for (JSONObject option : others) {
            JSONObject answer = new JSONObject(true);
            answer.put("spelling", option.getString("spelling"));
            answer.put("meaning", option.getString("meaning"));
            answer.put("correct", option == word);
            answers.add(answer);
        }
        return answers;
    }

    /**
     * The unit's sentences (its "sentences" where the data has them, else its words' example
     * sentences) as id, english, chinese and soundFile.
     */
    private List<JSONObject> sentences(String programName, String unitName, List<JSONObject> words) {
        List<JSONObject> sentences = new ArrayList<>();
        for (Object unit : server.program(programName).getJSONArray("units")) {
            JSONObject u = (JSONObject) unit;
            JSONArray given = u.getJSONArray("sentences");
            if ((unitName.isEmpty() || unitName.equals(u.getString("unitName"))) && given != null) {
                for (Object item : given) {
                    JSONObject s = (JSONObject) item;
                    String id = first(s, "sentenceId", "id", "wordId");
                    if (id == null || !id.matches("\\d+")) {
                        id = String.valueOf(900000 + sentences.size());
                    }
                    sentences.add(sentence(id, first(s, "english", "sentence", "spelling", "en", "example_en_US"),
                            first(s, "chinese", "meaning", "translation", "cn", "example_zh_CN"),
                            first(s, "soundFile", "exampleSoundFile", "sound")));
                }
            }
        }
        if (sentences.isEmpty()) {
            for (JSONObject word : words) {
                if (word.getString("example_en_US") != null) {
                    sentences.add(sentence(word.getString("wordId"), word.getString("example_en_US"),
                            word.getString("example_zh_CN"), word.getString("exampleSoundFile")));
                }
            }
        }
        return sentences;
    }

    private static JSONObject sentence(String id, String english, String chinese, String soundFile) {
        JSONObject sentence = new JSONObject(true);
        sentence.put("id", id);
        sentence.put("english", english);
        sentence.put("chinese", chinese);
        sentence.put("soundFile", soundFile);
        return sentence;
    }

    private static String first(JSONObject object, String... keys) {
        for (String key : keys) {
            if (object.getString(key) != null) {
                return object.getString(key);
            }
        }
        return null;
    }

    /** The user's best score so far in this quiz of this program and unit. */
    private int bestScore(String userId, String programName, String unitName, int quizTypeId) {
        int best = 0;
        JSONArray records = server.data.getJSONArray("quizRecords");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (userId.equals(record.getString("userId")) && programName.equals(record.getString("programName"))
                    && unitName.equals(record.getString("unitName")) && record.getIntValue("quizTypeId") == quizTypeId) {
                best = Math.max(best, record.getIntValue("score"));
            }
        }
        return best;
    }

    /** How many words (or sentences) of the program the user has learned in the module. */
    private int viewedCount(String userId, String programName, int moduleType) {
        int count = 0;
        JSONObject records = server.data.getJSONObject("records");
        JSONObject units = records == null || records.getJSONObject(userId) == null ? null
                : records.getJSONObject(userId).getJSONObject(programName);
        for (String unitName : units == null ? Collections.<String>emptySet() : units.keySet()) {
            JSONObject module = units.getJSONObject(unitName).getJSONObject(String.valueOf(moduleType));
            count += module == null || module.getJSONArray("learned") == null ? 0 : module.getJSONArray("learned").size();
        }
        return count;
    }

    private static JSONArray ids(String list) {
        JSONArray ids = new JSONArray();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static int intParam(StandInServer.Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.param(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
