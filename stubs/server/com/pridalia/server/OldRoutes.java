package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The old version's servlets (action in "cmd") and its other /InitStudy/ paths, on the same data and
 * study records as the newest version: the old modes learning, spell, dictate, sentence_listen and
 * sentence_translate are the newest modules 0, 1, 21, 13 and 14. The old calls name the user in
 * "userId". The old words "learned" (new, not known) and "dropped" (known) are the newest record's
 * "dropped" and "learned". Quizzes are the newest version's papers and results.
 */
class OldRoutes {
    private static final String SERVLET = "/InitStudy/servlet/com.init.androidApp.servlet.";
    private static final Map<String, Integer> MODULES = Map.of("learning", 0, "spell", 1, "dictate", 21,
            "sentence_listen", 13, "sentence_translate", 14);

    /** A learner's open study in one mode: the items still to give and the one given last. */
    private static class Study {
        String program;
        String unit;
        int module;
        boolean review;
        final List<JSONObject> queue = new ArrayList<>();
        JSONObject current;
        int reviewed;
        /** When the study opened or last took an answer. */
        long lastAnswerMillis = System.currentTimeMillis();
    }

    private final StandInServer server;
    private final Map<String, Study> studies = new HashMap<>();
    /** The last sentence paper handed to each user (the old sentence quiz sends no paper id back). */
    private final Map<String, String> sentencePapers = new HashMap<>();

    OldRoutes(StandInServer server) {
        this.server = server;
        server.route(SERVLET + "SystemManagerServlet", request -> server.routeOf("/app/getLastVersion").handle(request));
        server.route(SERVLET + "UserManagerServlet", this::checkUser);
        server.route(SERVLET + "UserProgramManagerServlet", this::userProgram);
        server.route(SERVLET + "WordBuilderHTTP", this::wordBuilder);
        server.route(SERVLET + "ProgramManagerServlet", this::programInfo);
        server.route(SERVLET + "QuizManagerServlet", this::testPaper);
        server.route("/InitStudy/sentenceInit/data/sentenceQuizData.jsp", this::sentencePaper);
        server.route("/InitStudy/rest/quizflow/update", this::quizUpdate);
    }

    /** 1 logged in (the session starts), 2 unknown account or wrong password, 3 account expired. */
    private Object checkUser(StandInServer.Request request) {
        JSONObject user = server.user(request.param("userId"));
        JSONObject reply = new JSONObject(true);
        if (user == null || !user.getString("password").equals(request.param("password"))) {
            reply.put("success", 2);
            return reply;
        }
        if (LocalDate.parse(user.getString("expiry")).isBefore(LocalDate.now())) {
            reply.put("success", 3);
            return reply;
        }
        reply.put("success", 1);
        reply.put("userType", user.getIntValue("userType"));
        reply.put("userId", user.getString("userId"));
        // A parent's account stands for the child: the old parent screens name the child.
        JSONObject child = server.user(user.getString("childId"));
        reply.put("firstName", (child == null ? user : child).getString("name"));
        reply.put("aid", user.getString("aid"));
        return new StandInServer.Login(reply, user.getString("userId"));
    }

    private Object userProgram(StandInServer.Request request) {
        String userId = request.param("userId");
        String program = request.param("program");
        JSONObject reply = new JSONObject(true);
        switch (request.param("cmd")) {
            case "getUserProgram":
                JSONArray programs = new JSONArray();
                JSONArray bought = server.user(userId).getJSONArray("programs");
                for (int i = 0; bought != null && i < bought.size(); i++) {
                    if (program.isEmpty() || program.equals(bought.getString(i))) {
                        programs.add(programProgress(userId, server.program(bought.getString(i))));
                    }
                }
                reply.put("userProgram", programs);
                return reply;
            case "getReviewNum":
                JSONObject reviewNum = new JSONObject(true);
                String[] names = {"memory", "spell", "dictate", "listen", "translate"};
                String[] modes = {"learning", "spell", "dictate", "sentence_listen", "sentence_translate"};
                for (int i = 0; i < names.length; i++) {
                    reviewNum.put(names[i] + "ReviewNum", ids(userId, program, MODULES.get(modes[i]), "dropped").size());
                }
                reply.put("reviewNum", reviewNum);
                return reply;
            case "getViewedNum":
                int module = module(request.param("learnMode"));
                int notKnown = ids(userId, program, module, "dropped").size();
                int known = ids(userId, program, module, "learned").size();
                reply.put("learnedNum", notKnown);
                reply.put("droppedNum", known);
                reply.put("viewedNum", notKnown + known);
                return reply;
            case "getMemoryTraceWords":
                return memoryTrace(userId, program, module(request.param("learnMode")));
            case "getUserProgramUnitList":
                reply.put("userProgramUnitList", unitList(userId, program, module(request.param("learnMode"))));
                return reply;
            case "getIntegralRankingList":
                return ranking(userId, request.param("rankingType"));
            default:
                return null;
        }
    }

    private static int module(String device) {
        return MODULES.getOrDefault(device, 0);
    }

    /** The program's words, and per mode the numbers not known ("Learned") and known ("Dropped"). */
    private JSONObject programProgress(String userId, JSONObject program) {
        JSONObject row = new JSONObject(true);
        String name = program.getString("programName");
        row.put("programName", name);
        row.put("programCNName", program.getString("programCNName"));
        int words = 0;
        for (Object unit : program.getJSONArray("units")) {
            words += StudyRoutes.items((JSONObject) unit, 0).size();
        }
        row.put("numWords", words);
        String[] prefixes = {"words", "spell", "dictate", "listen", "translate"};
        String[] modes = {"learning", "spell", "dictate", "sentence_listen", "sentence_translate"};
        for (int i = 0; i < prefixes.length; i++) {
            row.put(prefixes[i] + "Learned", ids(userId, name, MODULES.get(modes[i]), "dropped").size());
            row.put(prefixes[i] + "Dropped", ids(userId, name, MODULES.get(modes[i]), "learned").size());
        }
        return row;
    }

    /** The ids in one list ("learned" known, "dropped" not known) of every unit of the program. */
    private JSONArray ids(String userId, String program, int module, String list) {
        JSONArray ids = new JSONArray();
        JSONObject p = server.program(program);
        for (int i = 0; p != null && i < p.getJSONArray("units").size(); i++) {
            String unit = p.getJSONArray("units").getJSONObject(i).getString("unitName");
            ids.addAll(server.progress(userId, program, unit, module).getJSONArray(list));
        }
        return ids;
    }

    private String sound(String file) {
        return file == null ? null : server.url() + "/sound/" + file;
    }

    /** Memory strength: known 100, studied and not known 40, not studied 0. */
    private int memcurve(JSONObject record, int id) {
        return record.getJSONArray("learned").contains(id) ? 100 : record.getJSONArray("dropped").contains(id) ? 40 : 0;
    }

    /** The studied items of the mode, those to review (not known) first. */
    private Object memoryTrace(String userId, String program, int module) {
        List<JSONObject> review = new ArrayList<>();
        List<JSONObject> known = new ArrayList<>();
        for (Object u : server.program(program).getJSONArray("units")) {
            JSONObject unit = (JSONObject) u;
            JSONObject record = server.progress(userId, program, unit.getString("unitName"), module);
            for (Object i : StudyRoutes.items(unit, module)) {
                JSONObject item = (JSONObject) i;
                int curve = memcurve(record, StudyRoutes.idOf(item));
                if (curve > 0) {
                    JSONObject word = new JSONObject(true);
                    boolean sentence = item.containsKey("sentenceId");
                    word.put("spelling", sentence ? item.getString("english") : item.getString("spelling"));
                    word.put("syllable", item.getString("soundmark"));
                    word.put("mearning", sentence ? item.getString("chinese") : item.getString("meaning"));
                    word.put("memcurve", curve);
                    word.put("soundFile", sound(item.getString("soundFile")));
                    word.put("example_en_US", sentence ? item.getString("english") : item.getString("example_en_US"));
                    word.put("example_zh_CN", sentence ? item.getString("chinese") : item.getString("example_zh_CN"));
                    word.put("exampleSoundFile", sound(sentence ? item.getString("soundFile") : item.getString("exampleSoundFile")));
                    (curve < 100 ? review : known).add(word);
                }
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("totalNum", review.size() + known.size());
        reply.put("reviewNum", review.size());
        JSONArray list = new JSONArray();
        list.addAll(review);
        list.addAll(known);
        reply.put("wordInfoList", list);
        return reply;
    }

    /** Each unit's numbers and its unit quiz: "Y" passed, "N" taken and not passed, "null" not taken. */
    private JSONArray unitList(String userId, String program, int module) {
        JSONArray units = new JSONArray();
        for (Object u : server.program(program).getJSONArray("units")) {
            JSONObject unit = (JSONObject) u;
            JSONObject record = server.progress(userId, program, unit.getString("unitName"), module);
            JSONObject row = new JSONObject(true);
            row.put("unitName", unit.getString("unitName"));
            int score = record.getIntValue("score");
            row.put("isFinish", score >= HomeRoutes.PASS_SCORE ? "Y" : score > 0 ? "N" : "null");
            if (score > 0) {
                row.put("maxScore", String.valueOf(score));
            }
            row.put("wordsLearned", record.getJSONArray("dropped").size());
            row.put("wordsDropped", record.getJSONArray("learned").size());
            row.put("totalWord", StudyRoutes.items(unit, module).size());
            units.add(row);
        }
        return units;
    }

    /**
     * Coins from results (a tenth of each quiz score; the whole ranking adds the coins the account
     * holds), highest first: today's and this week's list only those who earned some; the school
     * list only the students of the asker's school (aid).
     */
    private Object ranking(String userId, String type) {
        LocalDate today = LocalDate.now();
        LocalDate since = "today_ranking".equals(type) ? today
                : "week_ranking".equals(type) ? today.with(DayOfWeek.MONDAY) : LocalDate.MIN;
        boolean whole = "total_ranking".equals(type) || "school_ranking".equals(type);
        String aid = server.user(userId).getString("aid");
        Map<String, Integer> coins = new LinkedHashMap<>();
        for (Object u : server.data.getJSONArray("users")) {
            JSONObject user = (JSONObject) u;
            if (user.getIntValue("userType") == 4 && (!"school_ranking".equals(type) || aid.equals(user.getString("aid")))) {
                coins.put(user.getString("userId"), whole ? user.getIntValue("integral") : 0);
            }
        }
        JSONArray records = server.data.getJSONArray("quizRecords");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            String date = record.getString("quizStartTime");
            if (coins.containsKey(record.getString("userId")) && date != null && date.length() >= 10
                    && !LocalDate.parse(date.substring(0, 10)).isBefore(since)) {
                coins.merge(record.getString("userId"), Math.max(0, record.getIntValue("score")) / 10, Integer::sum);
            }
        }
        JSONArray list = new JSONArray();
        coins.entrySet().stream().filter(e -> whole || e.getValue() > 0)
                .sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                    JSONObject row = new JSONObject(true);
                    JSONObject user = server.user(e.getKey());
                    row.put("userId", e.getKey());
                    row.put("agentName", String.valueOf(RankRoutes.agentName(server, user)));
                    row.put("integral", e.getValue());
                    list.add(row);
                });
        if ("today_ranking".equals(type)) {
            JSONObject reply = new JSONObject(true);
            reply.put("rankingList", list);
            return reply;
        }
        return list;
    }

    /**
     * next: the next item of the open study (opened for the unit's items not studied yet, or in a
     * review the program's items not known), a body with "success":false when none is left;
     * saveCurrentStatus: the answer to the item given last (known when "yes" and "right"), in the
     * study record and, with the time since the one before, in the reports' study log; exit: closes
     * the study.
     */
    private Object wordBuilder(StandInServer.Request request) {
        String userId = request.param("userId");
        Study study = studies.get(userId);
        JSONObject reply = new JSONObject(true);
        switch (request.param("cmd")) {
            case "next":
                String program = request.param("program");
                boolean review = "3".equals(request.param("learning_type"));
                String unit = review ? "" : request.param("unit_name");
                int module = module(request.param("device"));
                if (study == null || study.module != module || study.review != review
                        || !program.equals(study.program) || !unit.equals(study.unit)) {
                    study = open(userId, program, unit, module, review);
                }
                if (study.current == null && !study.queue.isEmpty()) {
                    study.current = study.queue.remove(0);
                }
                if (study.current == null) {
                    reply.put("success", false);
                    return reply;
                }
                return item(userId, study);
            case "saveCurrentStatus":
                if (study == null || study.current == null) {
                    reply.put("success", false);
                    return reply;
                }
                boolean known = "yes".equals(request.param("initresp")) && "right".equals(request.param("confirmresp"));
                int id = StudyRoutes.idOf(study.current);
                JSONObject record = server.progress(userId, study.program, study.current.getString("unit"), study.module);
                record.getJSONArray("learned").remove((Object) id);
                record.getJSONArray("dropped").remove((Object) id);
                record.getJSONArray(known ? "learned" : "dropped").add(id);
                long now = System.currentTimeMillis();
                ReportRoutes.logAnswer(server, userId, study.program, study.current.getString("unit"), study.module, id, known,
                        study.review, now - study.lastAnswerMillis);
                study.lastAnswerMillis = now;
                study.reviewed += study.review ? 1 : 0;
                study.current = null;
                reply.put("success", true);
                return reply;
            case "exit":
                studies.remove(userId);
                reply.put("success", true);
                return reply;
            default:
                return null;
        }
    }

    private Study open(String userId, String program, String unitName, int module, boolean review) {
        Study study = new Study();
        study.program = program;
        study.unit = unitName;
        study.module = module;
        study.review = review;
        JSONObject p = server.program(program);
        for (int u = 0; p != null && u < p.getJSONArray("units").size(); u++) {
            JSONObject unit = p.getJSONArray("units").getJSONObject(u);
            String name = unit.getString("unitName");
            JSONObject record = server.progress(userId, program, name, module);
            for (Object i : StudyRoutes.items(unit, module)) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) i);
                item.put("unit", name);
                boolean dropped = record.getJSONArray("dropped").contains(StudyRoutes.idOf(item));
                if (review ? dropped : name.equals(unitName) && memcurve(record, StudyRoutes.idOf(item)) == 0) {
                    study.queue.add(item);
                }
            }
        }
        studies.put(userId, study);
        return study;
    }

    /** The item as the old study screens read it, with its unit's numbers. */
    private JSONObject item(String userId, Study study) {
        JSONObject source = study.current;
        JSONObject unit = server.unit(study.program, source.getString("unit"));
        JSONObject record = server.progress(userId, study.program, source.getString("unit"), study.module);
        int notKnown = record.getJSONArray("dropped").size();
        int known = record.getJSONArray("learned").size();
        int total = StudyRoutes.items(unit, study.module).size();
        int curve = memcurve(record, StudyRoutes.idOf(source));
        JSONObject item = new JSONObject(true);
        if (StudyRoutes.isSentenceModule(study.module)) {
            item.put("example_zh_CN", source.getString("chinese"));
            item.put("exampleSoundFileMp3", sound(source.getString("soundFile")));
            item.put("memcurve", curve + "%");
            item.put("words", StudyRoutes.tokens(source.getString("english")));
            item.put("totalLearned", notKnown);
            item.put("totalDropped", known);
            item.put("sentenceDropped", known);
            item.put("sentenceReviewed", study.reviewed);
            item.put("totalSentences", total);
            return item;
        }
        String spelling = source.getString("spelling");
        item.put("spelling", spelling);
        item.put("syllable", source.getString("soundmark"));
        item.put("meaning2", source.getString("meaning"));
        item.put("soundfile", sound(source.getString("soundFile")));
        item.put("example", source.getString("example_en_US"));
        item.put("examplec", source.getString("example_zh_CN"));
        item.put("example2", sound(source.getString("exampleSoundFile")));
        // Longer words are harder: one step for every two letters, at most five.
        item.put("diff", String.valueOf(Math.min(5, (spelling.length() + 1) / 2)));
        item.put("learned", notKnown);
        item.put("wordsdropped", known);
        item.put("reviewed", String.valueOf(study.reviewed));
        item.put("totalLearned", String.valueOf(notKnown));
        item.put("totalDropped", String.valueOf(known));
        item.put("totalWords", total);
        item.put("memcurve", String.valueOf(curve));
        return item;
    }

    /** getWordInfo: the program's words by unit; getUnitInfo: its units. */
    private Object programInfo(StandInServer.Request request) {
        JSONObject program = server.program(request.param("program"));
        JSONArray list = new JSONArray();
        for (int u = 0; program != null && u < program.getJSONArray("units").size(); u++) {
            JSONObject unit = program.getJSONArray("units").getJSONObject(u);
            if ("getUnitInfo".equals(request.param("cmd"))) {
                JSONObject row = new JSONObject(true);
                row.put("unitName", unit.getString("unitName"));
                list.add(row);
                continue;
            }
            for (Object w : StudyRoutes.items(unit, 0)) {
                JSONObject word = (JSONObject) w;
                JSONObject row = new JSONObject(true);
                row.put("unitName", unit.getString("unitName"));
                row.put("spelling", word.getString("spelling"));
                row.put("meaning", word.getString("meaning"));
                row.put("syllable", word.getString("soundmark"));
                row.put("wordSoundFile", sound(word.getString("soundFile")));
                row.put("example_en_US", word.getString("example_en_US"));
                row.put("example_zh_CN", word.getString("example_zh_CN"));
                row.put("exampleSoundFile", sound(word.getString("exampleSoundFile")));
                list.add(row);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("getUnitInfo".equals(request.param("cmd")) ? "unitInfoList" : "wordInfoList", list);
        return reply;
    }

    /**
     * A paper of the newest version's quizzes (the unit's words for a unit quiz, else the
     * program's); a quiz-centre paper keeps only the words in the state it asks for.
     */
    private JSONObject paper(StandInServer.Request request, int quizType, int module) throws IOException {
        String userId = request.param("userId");
        Map<String, String> params = new HashMap<>();
        params.put("programName", request.param("programName"));
        params.put("unitName", request.param("unitName"));
        params.put("quizTypeId", String.valueOf(quizType));
        params.put("deviceType", String.valueOf(module));
        JSONObject reply = (JSONObject) server.routeOf("/app/quiz/autopaper").handle(
                new StandInServer.Request("/app/quiz/autopaper", params, null, userId));
        JSONObject testPaper = reply.getJSONObject("testPaper");
        if (testPaper == null) {
            return reply;
        }
        for (Object section : testPaper.getJSONObject("questionMap").values()) {
            for (Object q : (JSONArray) section) {
                JSONObject question = (JSONObject) q;
                String file = question.getString("soundFile");
                if (file != null && !file.startsWith("http")) {
                    question.put("soundFile", sound(file));
                }
            }
        }
        return reply;
    }

    private Object testPaper(StandInServer.Request request) throws IOException {
        int quizType = Integer.parseInt(request.param("quizType"));
        return paper(request, quizType, module(request.param("device")));
    }

    private Object sentencePaper(StandInServer.Request request) throws IOException {
        int quizType = Integer.parseInt(request.param("quizTypeId"));
        int module = Set.of(17, 19, 42, 46, 48, 52).contains(quizType) ? 13 : 14;
        JSONObject paper = paper(request, quizType, module);
        JSONObject reply = new JSONObject(true);
        JSONArray questions = new JSONArray();
        for (Object section : paper.getJSONObject("testPaper").getJSONObject("questionMap").values()) {
            for (Object q : (JSONArray) section) {
                JSONObject question = (JSONObject) q;
                JSONObject row = new JSONObject(true);
                row.put("wordId", question.getIntValue("wordId"));
                row.put("wordIndex", questions.size());
                row.put("example_en_US", question.getString("spelling"));
                row.put("example_zh_CN", question.getString("meaning"));
                row.put("exampleSoundFileMP3", question.getString("soundFile"));
                row.put("words", question.getJSONArray("words"));
                questions.add(row);
            }
        }
        sentencePapers.put(request.param("userId"), paper.getJSONObject("quizParam").getString("studyId"));
        JSONObject task = new JSONObject(true);
        task.put("quizStartTime", paper.getJSONObject("quizParam").getString("quizStartTime"));
        reply.put("questionList", questions);
        reply.put("taskInfo", task);
        reply.put("maxScore", paper.getJSONObject("testPaper").getIntValue("maxScore"));
        return reply;
    }

    /** The newest version's result record; a sentence quiz's paper is the user's last one. */
    private Object quizUpdate(StandInServer.Request request) throws IOException {
        Map<String, String> params = new HashMap<>(request.params);
        String userId = request.param("userId");
        if (!request.param("studyId").matches("\\d+")) {
            params.put("studyId", String.valueOf(sentencePapers.get(userId)));
        }
        params.put("count", request.param("Count"));
        return server.routeOf("/app/quiz/update").handle(new StandInServer.Request("/app/quiz/update", params, null, userId));
    }
}
