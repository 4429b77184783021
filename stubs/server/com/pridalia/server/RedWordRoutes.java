package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The red-word module (/app/hcc/...). Its levels (data "redWord" "levels") are programs, each
 * standing for a number of words ("vocabulary"); only the users in "redWord" "users" may open it.
 * A user must take the vocabulary test first: the test asks the words of each level, and the
 * estimate counts a level's words in full for a run of two right answers at that level, half for
 * one. Without a saved place the module starts at the level the latest estimate reaches. Each unit
 * goes preview, learn, spell, dictate, test: the preview's progress is saved here, the other
 * modules are the smart learn, spell and dictate modules (their study records), the test is a
 * word quiz (type 88). A unit opens once the one before it passed its test; the words not known
 * in a module are its review tasks.
 */
class RedWordRoutes {
    /** The quiz type of a unit's test (the test tile of RWordCenterFrag). */
    private static final int UNIT_TEST = 88;
    /** The red-word modules learn, spell and dictate, as the app names them. */
    private static final int[] STUDY_MODULES = {94, 95, 96};
    /** The most questions one level may be asked: the whole test. */
    private static final int QUESTIONS_PER_LEVEL = 50;

    private final StandInServer server;

    RedWordRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/hcc/getGatePass", request -> config().getJSONArray("users").contains(request.userId)
                ? StandInServer.envelope(0, "success", null) : StandInServer.envelope(1, "未开通", null));
        server.route("/app/hcc/loadProgramList", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject program : levelPrograms()) {
                list.add(entity("programName", program.getString("programName"), "programCNName", program.getString("programCNName")));
            }
            return StandInServer.envelope(0, "success", list);
        });
        server.route("/app/hcc/loadProgramStatus", this::programStatus);
        server.route("/app/hcc/loadUnitList", this::unitList);
        server.route("/app/hcc/previewData", this::previewData);
        server.route("/app/hcc/savePreviewProgress", request -> {
            JSONObject unit = server.unit(request.param("programName"), request.param("unitName"));
            if (request.userId == null || unit == null) {
                return StandInServer.envelope(40004, "没有找到该单元", null);
            }
            JSONObject previews = place(request.userId).getJSONObject("preview");
            String key = request.param("programName") + "/" + request.param("unitName");
            int learned = Math.min(StudyRoutes.intParam(request, "learned"), unit.getJSONArray("words").size());
            previews.put(key, Math.max(previews.getIntValue(key), learned));
            return StandInServer.envelope(0, "success", null);
        });
        server.route("/app/hcc/allReviewProgram", request -> StandInServer.envelope(0, "success", reviewTasks(request.userId)));
        server.route("/app/hcc/vocabularyData", this::vocabularyData);
        server.route("/app/hcc/compute", this::compute);
        server.route("/app/hcc/getVocabularyQuizRecordData", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject record : records(request.userId)) {
                list.add(entity("vocabulary", record.get("vocabulary"), "quizDate", record.get("quizDate")));
            }
            return StandInServer.envelope(0, "success", list);
        });
    }

    /** The red-word modules keep their words in the records of the smart modules they are (0, 1, 21). */
    static int studyModule(int module) {
        return module == 94 ? 0 : module == 95 ? 1 : module == 96 ? 21 : module;
    }

    private JSONObject config() {
        return server.data.getJSONObject("redWord");
    }

    private List<JSONObject> levelPrograms() {
        List<JSONObject> programs = new ArrayList<>();
        for (Object level : config().getJSONArray("levels")) {
            programs.add(server.program(((JSONObject) level).getString("programName")));
        }
        return programs;
    }

    private static JSONObject entity(Object... pairs) {
        JSONObject entity = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            entity.put((String) pairs[i], pairs[i + 1]);
        }
        return entity;
    }

    /** The user's vocabulary test results, oldest first. */
    private List<JSONObject> records(String userId) {
        List<JSONObject> records = new ArrayList<>();
        JSONArray all = server.data.getJSONArray("vocabularyRecords");
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.getJSONObject(i).getString("userId").equals(userId)) {
                records.add(all.getJSONObject(i));
            }
        }
        return records;
    }

    /** The user's place in the module (program and unit) and preview progress ("program/unit": words). */
    private JSONObject place(String userId) {
        JSONObject places = server.data.getJSONObject("redWordPlaces");
        if (places == null) {
            places = new JSONObject();
            server.data.put("redWordPlaces", places);
        }
        if (!places.containsKey(userId)) {
            places.put(userId, entity("programName", "", "unitName", "", "preview", new JSONObject()));
        }
        return places.getJSONObject(userId);
    }

    /** The best score of the unit's test, -1 before the first. */
    private int testScore(String userId, String programName, String unitName) {
        int best = -1;
        JSONArray records = server.data.getJSONArray("quizRecords");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.getIntValue("quizTypeId") == UNIT_TEST && userId.equals(record.getString("userId"))
                    && programName.equals(record.getString("programName")) && unitName.equals(record.getString("unitName"))) {
                best = Math.max(best, record.getIntValue("score"));
            }
        }
        return best;
    }

    private Object programStatus(StandInServer.Request request) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        List<JSONObject> records = records(request.userId);
        if (records.isEmpty()) {
            return StandInServer.envelope(101, "请先进行词汇量测试", null);
        }
        JSONObject place = place(request.userId);
        List<JSONObject> levels = levelPrograms();
        String programName = request.param("programName");
        if (programName.isEmpty()) {
            programName = place.getString("programName");
        }
        JSONObject program = null;
        for (JSONObject level : levels) {
            if (level.getString("programName").equals(programName)) {
                program = level;
            }
        }
        if (program == null) {
            program = levels.get(levelOf(records.get(records.size() - 1).getIntValue("vocabulary")));
        }
        programName = program.getString("programName");
        String unitName = request.param("unitName");
        if (unitName.isEmpty() && programName.equals(place.getString("programName"))) {
            unitName = place.getString("unitName");
        }
        JSONArray units = program.getJSONArray("units");
        JSONObject unit = StandInServer.find(units, "unitName", unitName);
        if (unit == null) {
            unit = units.getJSONObject(0);
            unitName = unit.getString("unitName");
        }
        place.put("programName", programName);
        place.put("unitName", unitName);

        int total = unit.getJSONArray("words").size();
        JSONArray modules = new JSONArray();
        modules.add(entity("moduleType", 1, "learn", place.getJSONObject("preview").getIntValue(programName + "/" + unitName), "score", 0));
        for (int m = 0; m < STUDY_MODULES.length; m++) {
            JSONObject record = server.progress(request.userId, programName, unitName, STUDY_MODULES[m]);
            int known = record.getJSONArray("learned").size();
            int seen = known + record.getJSONArray("dropped").size();
            modules.add(entity("moduleType", m + 2, "learn", seen, "score", total == 0 ? 0 : known * 100 / total));
        }
        modules.add(entity("moduleType", 5, "learn", 0, "score", testScore(request.userId, programName, unitName)));
        return StandInServer.envelope(0, "success", entity("programName", programName,
                "programCNName", program.getString("programCNName"), "unitName", unitName, "totalWord", total,
                "task", reviewTasks(request.userId).size(), "module", modules));
    }

    /** The level an estimate reaches: past every level whose words (with those below it) it covers. */
    private int levelOf(int vocabulary) {
        JSONArray levels = config().getJSONArray("levels");
        int covered = 0;
        int level = 0;
        while (level < levels.size() - 1 && vocabulary >= covered + levels.getJSONObject(level).getIntValue("vocabulary")) {
            covered += levels.getJSONObject(level).getIntValue("vocabulary");
            level++;
        }
        return level;
    }

    /** The units of a program: -1 while locked (the unit before has not passed its test), else stars for the test score. */
    private Object unitList(StandInServer.Request request) {
        JSONObject program = server.program(request.param("programName"));
        JSONArray list = new JSONArray();
        JSONArray units = program == null ? new JSONArray() : program.getJSONArray("units");
        boolean open = true;
        for (int i = 0; i < units.size(); i++) {
            String unitName = units.getJSONObject(i).getString("unitName");
            int score = testScore(String.valueOf(request.userId), request.param("programName"), unitName);
            list.add(entity("unitName", unitName, "status", open ? Math.max(0, Math.min(3, score / 30)) : -1));
            open = score >= HomeRoutes.PASS_SCORE;
        }
        return StandInServer.envelope(0, "success", list);
    }

    private Object previewData(StandInServer.Request request) {
        JSONObject unit = server.unit(request.param("programName"), request.param("unitName"));
        if (unit == null) {
            return StandInServer.envelope(40004, "没有找到该单元", null);
        }
        JSONArray words = new JSONArray();
        for (Object item : unit.getJSONArray("words")) {
            JSONObject word = (JSONObject) item;
            words.add(entity("wordId", word.get("wordId"), "spelling", word.get("spelling"), "syllable", word.get("soundmark"),
                    "meaning", word.get("meaning"), "soundFile", server.url() + "/sound/" + word.getString("soundFile")));
        }
        return StandInServer.envelope(0, "success", words);
    }

    /** Per level program and module, the words not known yet in all its units. */
    private JSONArray reviewTasks(String userId) {
        JSONArray tasks = new JSONArray();
        for (JSONObject program : userId == null ? new ArrayList<JSONObject>() : levelPrograms()) {
            for (int module : STUDY_MODULES) {
                int notKnown = 0;
                for (Object unit : program.getJSONArray("units")) {
                    notKnown += server.progress(userId, program.getString("programName"),
                            ((JSONObject) unit).getString("unitName"), module).getJSONArray("dropped").size();
                }
                if (notKnown > 0) {
                    tasks.add(entity("programName", program.getString("programName"),
                            "programCNName", program.getString("programCNName"), "deviceType", module, "review", notKnown));
                }
            }
        }
        return tasks;
    }

    /** Every word of the level's program. */
    private static List<JSONObject> words(JSONObject program) {
        List<JSONObject> words = new ArrayList<>();
        for (Object unit : program.getJSONArray("units")) {
            for (Object word : ((JSONObject) unit).getJSONArray("words")) {
                words.add((JSONObject) word);
            }
        }
        return words;
    }

    /**
     * The test's questions, one list a level: the level's words in turn, each with its meaning
     * among three other meanings of the module's words, the right one at a varying place.
     */
    private Object vocabularyData(StandInServer.Request request) {
        List<String> meanings = new ArrayList<>();
        for (JSONObject program : levelPrograms()) {
            for (JSONObject word : words(program)) {
                if (!meanings.contains(word.getString("meaning"))) {
                    meanings.add(word.getString("meaning"));
                }
            }
        }
        JSONArray levels = new JSONArray();
        for (JSONObject program : levelPrograms()) {
            List<JSONObject> words = words(program);
            JSONArray questions = new JSONArray();
            for (int q = 0; q < QUESTIONS_PER_LEVEL; q++) {
                JSONObject word = words.get(q % words.size());
                String right = word.getString("meaning");
                List<String> options = new ArrayList<>();
                for (int i = meanings.indexOf(right) + 1 + q; options.size() < 3; i++) {
                    String other = meanings.get(i % meanings.size());
                    if (!other.equals(right) && !options.contains(other)) {
                        options.add(other);
                    }
                }
                options.add(q % 4, right);
                questions.add(entity("question", word.getString("spelling"), "options", options, "correct", q % 4));
            }
            levels.add(questions);
        }
        return StandInServer.envelope(0, "success", entity("isFirstQuiz", records(request.userId).isEmpty(), "levelDataList", levels));
    }

    /**
     * The estimate from the run of right answers the test last reached at each level ("2,0,1,"):
     * a level's words count in full for a run of two, half for one. It is kept as a test record.
     */
    private Object compute(StandInServer.Request request) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        String[] runs = request.param("correct").split(",");
        JSONArray levels = config().getJSONArray("levels");
        int vocabulary = 0;
        for (int i = 0; i < levels.size() && i < runs.length; i++) {
            int run = runs[i].trim().isEmpty() ? 0 : Math.min(2, Integer.parseInt(runs[i].trim()));
            vocabulary += levels.getJSONObject(i).getIntValue("vocabulary") * run / 2;
        }
        JSONArray records = server.list("vocabularyRecords");
        records.add(entity("userId", request.userId, "vocabulary", vocabulary, "quizDate", System.currentTimeMillis()));
        return StandInServer.envelope(0, "success", entity("vocabulary", vocabulary));
    }
}
