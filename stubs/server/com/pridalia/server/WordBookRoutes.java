package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The word book of a unit, the dictionary (every word of the data, once) with each user's
 * collection of words, the memory trace computed from the answers the study routes record, and the
 * recordings of words and sentences read aloud with their scores.
 * <p>
 * The memory trace: a word (or sentence) answered "not known" in a module is due for review at
 * once (level 0); one answered "known" is due again a day later (level 1).
 */
class WordBookRoutes {
    /** Seconds until a known word is due again. */
    private static final int KNOWN_INTERVAL = 24 * 60 * 60;
    private static final int QUERY_LIMIT = 20;

    private final StandInServer server;
    private int nextCollectionId = 1;

    WordBookRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/getWordBook", this::wordBook);
        server.route("/app/student/dict/query", this::query);
        server.route("/app/student/dict/getWord", this::getWord);
        server.route("/app/student/dict/collect", this::collect);
        server.route("/app/student/dict/deleteDictionary", this::deleteDictionary);
        server.route("/app/student/dict/collectList", this::collectList);
        server.route("/app/student/getMemoryTrace", this::memoryTrace);
        server.route("/student/studyStatus/getTraceWords", this::traceWords);
        server.route("/student/userWordRecord/wordList", request -> recordList(request, false));
        server.route("/student/sentenceSpeaking/sentenceList", request -> recordList(request, true));
        server.route("/student/userWordRecord/recordUpload", request -> recordUpload(request, "word"));
        server.route("/student/sentenceSpeaking/recordUpload", request -> recordUpload(request, "sentence"));
    }

    private String soundUrl(String file) {
        return file == null ? null : server.url() + "/sound/" + file;
    }

    private static JSONArray array(JSONObject unit, String key) {
        JSONArray items = unit == null ? null : unit.getJSONArray(key);
        return items == null ? new JSONArray() : items;
    }

    /** A top-level object of the data, by user (made empty on first use). */
    private JSONObject byUser(String key) {
        JSONObject all = server.data.getJSONObject(key);
        if (all == null) {
            all = new JSONObject(true);
            server.data.put(key, all);
        }
        return all;
    }

    /** The user's recordings of one kind ("word" or "sentence") by id (made empty on first use). */
    private JSONObject recordings(String userId, String kind) {
        JSONObject mine = byUser("recordings").getJSONObject(userId);
        if (mine == null) {
            mine = new JSONObject(true);
            byUser("recordings").put(userId, mine);
        }
        if (!mine.containsKey(kind)) {
            mine.put(kind, new JSONObject(true));
        }
        return mine.getJSONObject(kind);
    }

    /** The unit's words as the word book and its player read them. */
    private Object wordBook(StandInServer.Request request) {
        JSONArray words = new JSONArray();
        for (Object item : array(server.unit(request.param("programName"), request.param("unitName")), "words")) {
            JSONObject source = (JSONObject) item;
            JSONObject word = new JSONObject(true);
            word.put("wordId", source.getIntValue("wordId"));
            word.put("spelling", source.getString("spelling"));
            word.put("syllable", source.getString("soundmark"));
            word.put("meaning", source.getString("meaning"));
            word.put("example_en_US", source.getString("example_en_US"));
            word.put("example_zh_CN", source.getString("example_zh_CN"));
            word.put("soundFile", soundUrl(source.getString("soundFile")));
            word.put("exampleSoundFile", soundUrl(source.getString("exampleSoundFile")));
            word.put("exampleFile", soundUrl(source.getString("exampleSoundFile")));
            words.add(word);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("wordList", words);
        return reply;
    }

    /** Every word of the data by its spelling in lower case, the first of each spelling. */
    private Map<String, JSONObject> dictionary() {
        Map<String, JSONObject> words = new LinkedHashMap<>();
        JSONArray programs = server.data.getJSONArray("programs");
        for (int p = 0; p < programs.size(); p++) {
            JSONArray units = programs.getJSONObject(p).getJSONArray("units");
            for (int u = 0; u < units.size(); u++) {
                for (Object word : array(units.getJSONObject(u), "words")) {
                    words.putIfAbsent(((JSONObject) word).getString("spelling").toLowerCase(Locale.ROOT), (JSONObject) word);
                }
            }
        }
        return words;
    }

    /** The words that begin with the text typed, with their meanings; the text comes back with them. */
    private Object query(StandInServer.Request request) {
        String text = request.param("q");
        JSONArray found = new JSONArray();
        String prefix = text.trim().toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JSONObject> entry : dictionary().entrySet()) {
            if (!prefix.isEmpty() && entry.getKey().startsWith(prefix) && found.size() < QUERY_LIMIT) {
                JSONObject row = new JSONObject(true);
                row.put("g", entry.getValue().getString("spelling"));
                row.put("e", entry.getValue().getString("meaning"));
                found.add(row);
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("q", text);
        reply.put("query", found);
        return reply;
    }

    /** The user's collected words: id, spelling and sound (made empty on first use). */
    private JSONArray collection(String userId) {
        if (!byUser("collections").containsKey(userId)) {
            byUser("collections").put(userId, new JSONArray());
        }
        return byUser("collections").getJSONArray(userId);
    }

    /**
     * A word's dictionary page: both phonetics ("英 /…/@美 /…/"; the app shows the second), the
     * meaning, the sound and whether the user has collected it. A word the dictionary lacks gets
     * an empty answer.
     */
    private Object getWord(StandInServer.Request request) {
        JSONObject source = dictionary().get(request.param("spelling").trim().toLowerCase(Locale.ROOT));
        if (source == null) {
            return "";
        }
        JSONObject word = new JSONObject(true);
        word.put("id", source.getIntValue("wordId"));
        word.put("spelling", source.getString("spelling"));
        word.put("phonetic", "英 /" + source.getString("soundmark") + "/@美 /" + source.getString("soundmark") + "/");
        word.put("meaning", source.getString("meaning"));
        word.put("soundFile", soundUrl(source.getString("soundFile")));
        JSONObject reply = new JSONObject(true);
        reply.put("collected", request.userId != null
                && StandInServer.find(collection(request.userId), "spelling", source.getString("spelling")) != null);
        reply.put("word", word);
        return reply;
    }

    /** Adds a dictionary word to the user's collection (once) and gives its collection id. */
    private Object collect(StandInServer.Request request) {
        JSONObject source = dictionary().get(request.param("spelling").trim().toLowerCase(Locale.ROOT));
        JSONObject reply = new JSONObject(true);
        if (request.userId == null || source == null) {
            reply.put("success", false);
            return reply;
        }
        JSONArray words = collection(request.userId);
        JSONObject entry = StandInServer.find(words, "spelling", source.getString("spelling"));
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("id", nextCollectionId++);
            entry.put("spelling", source.getString("spelling"));
            entry.put("soundFile", soundUrl(source.getString("soundFile")));
            words.add(entry);
        }
        reply.put("success", true);
        reply.put("newWordId", entry.getIntValue("id"));
        return reply;
    }

    /** Removes the user's collected words whose ids are given (joined by commas). */
    private Object deleteDictionary(StandInServer.Request request) {
        int removed = 0;
        if (request.userId != null) {
            JSONArray words = collection(request.userId);
            for (String id : request.param("ids").split(",")) {
                JSONObject entry = StandInServer.find(words, "id", id.trim());
                if (entry != null && words.remove(entry)) {
                    removed++;
                }
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("success", removed > 0);
        return reply;
    }

    private Object collectList(StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        reply.put("wordList", request.userId == null ? new JSONArray() : collection(request.userId));
        return reply;
    }

    /** One item studied: its data, its id and whether it is known. */
    private interface ItemVisitor {
        void visit(JSONObject item, int id, boolean known);
    }

    /** Each item of the program that the user has answered in the module, unit by unit. */
    private void eachStudied(String userId, String programName, int module, ItemVisitor visitor) {
        JSONObject program = server.program(programName);
        if (program == null) {
            return;
        }
        boolean sentences = StudyRoutes.isSentenceModule(module);
        JSONArray units = program.getJSONArray("units");
        for (int u = 0; u < units.size(); u++) {
            String unitName = units.getJSONObject(u).getString("unitName");
            JSONObject record = server.progress(userId, programName, unitName, module);
            for (Object item : array(units.getJSONObject(u), sentences ? "sentences" : "words")) {
                JSONObject source = (JSONObject) item;
                int id = sentences ? source.getIntValue("sentenceId") : source.getIntValue("wordId");
                boolean known = record.getJSONArray("learned").contains(id);
                if (known || record.getJSONArray("dropped").contains(id)) {
                    visitor.visit(source, id, known);
                }
            }
        }
    }

    /** The words of the module studied in the program, each with its level. */
    private Object memoryTrace(StandInServer.Request request) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        JSONArray words = new JSONArray();
        eachStudied(request.userId, request.param("programName"), StudyRoutes.intParam(request, "deviceType"), (item, id, known) -> {
            JSONObject word = new JSONObject(true);
            word.put("wordId", id);
            word.put("spelling", item.containsKey("spelling") ? item.getString("spelling") : item.getString("english"));
            word.put("meaning", item.containsKey("meaning") ? item.getString("meaning") : item.getString("chinese"));
            word.put("soundFile", soundUrl(item.getString("soundFile")));
            word.put("level", known ? 1 : 0);
            words.add(word);
        });
        JSONObject reply = new JSONObject(true);
        reply.put("arrayList", words);
        return reply;
    }

    /**
     * The items of the module studied in the program, those due for review first: each with the
     * seconds until it is due (0: now) and its reviews so far (1 once known).
     */
    private Object traceWords(StandInServer.Request request) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        String programName = request.param("programName");
        JSONArray due = new JSONArray();
        JSONArray later = new JSONArray();
        eachStudied(request.userId, programName, StudyRoutes.intParam(request, "deviceType"), (item, id, known) -> {
            JSONObject word = new JSONObject(true);
            word.put("id", id);
            word.put("spelling", item.containsKey("spelling") ? item.getString("spelling") : item.getString("english"));
            word.put("meaning", item.containsKey("meaning") ? item.getString("meaning") : item.getString("chinese"));
            word.put("syllable", item.getString("soundmark"));
            word.put("soundFile", soundUrl(item.getString("soundFile")));
            word.put("countDown", known ? KNOWN_INTERVAL : 0);
            word.put("reviewCountProgress", known ? 1 : 0);
            (known ? later : due).add(word);
        });
        JSONObject program = server.program(programName);
        JSONObject reply = new JSONObject(true);
        reply.put("currentTime", System.currentTimeMillis());
        reply.put("noProgram", program == null);
        reply.put("programName", programName);
        reply.put("programCNName", program == null ? null : program.getString("programCNName"));
        reply.put("totalCount", due.size() + later.size());
        reply.put("needReviewCount", due.size());
        due.addAll(later);
        reply.put("content", due);
        return reply;
    }

    /** The unit's words (or sentences) to read aloud, each with the user's last recording and score. */
    private Object recordList(StandInServer.Request request, boolean sentences) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        String unitName = request.param("unitName");
        JSONObject kept = recordings(request.userId, sentences ? "sentence" : "word");
        JSONArray list = new JSONArray();
        JSONArray items = array(server.unit(request.param("programName"), unitName), sentences ? "sentences" : "words");
        for (int i = 0; i < items.size(); i++) {
            JSONObject source = items.getJSONObject(i);
            int id = sentences ? source.getIntValue("sentenceId") : source.getIntValue("wordId");
            JSONObject row = new JSONObject(true);
            row.put("id", id);
            row.put("spelling", sentences ? source.getString("english") : source.getString("spelling"));
            row.put("meaning", sentences ? source.getString("chinese") : source.getString("meaning"));
            row.put("syllable", source.getString("soundmark"));
            row.put("soundFile", soundUrl(source.getString("soundFile")));
            row.put("unitName", unitName);
            row.put("wordIndex", i);
            JSONObject recording = kept.getJSONObject(String.valueOf(id));
            row.put("hasRecord", recording != null);
            if (recording != null) {
                row.put("overall", recording.getDoubleValue("overall"));
                row.put("recordTime", recording.getLongValue("recordTime"));
                row.put("recordUrl", recording.getString("recordUrl"));
            }
            list.add(row);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("nowTime", System.currentTimeMillis());
        reply.put("wordList", list);
        return reply;
    }

    /** Keeps the user's latest recording of a word or sentence: its address, score and time. */
    private Object recordUpload(StandInServer.Request request, String kind) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        JSONObject recording = new JSONObject(true);
        recording.put("programName", request.param("programName"));
        recording.put("recordUrl", request.param("url"));
        recording.put("overall", Double.parseDouble(request.param("overall")));
        recording.put("recordTime", System.currentTimeMillis());
        recordings(request.userId, kind).put(request.param("wordId"), recording);
        return StandInServer.envelope(0, "success", recording);
    }
}
