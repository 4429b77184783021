package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The study flow of the study screens (word memory, listening, spelling, dictation, reading aloud;
 * sentence listening, translation, writing). A session hands out the unit's words (or, for modules
 * 13, 14 and 82, its sentences) one at a time: when learning, those not yet studied; when
 * reviewing, those not known. Each answer is recorded in the shared study record (known ids in
 * "learned", the others in "dropped") and, with the time it took, in the reports' study log. In
 * the memory module (0) the words not known come back for reinforcement (spelling them) after
 * each group of words or at the end of the unit, unless the screen runs no such round
 * ("strengthen" 0). A written sentence is compared with the answer
 * word by word.
 */
class StudyRoutes {
    /** Reinforcement is due after this many answers when words are waiting for it. */
    private static final int STRENGTHEN_GROUP = 5;
    private static final Pattern TOKEN = Pattern.compile("[A-Za-z0-9']+|[^\\sA-Za-z0-9']");

    /** A learner's open study session. */
    private static class Session {
        long id;
        String program;
        String unit;
        int module;
        boolean review;
        final List<JSONObject> queue = new ArrayList<>();
        /** Ids of words not known in this session, to reinforce. */
        final LinkedHashSet<Integer> strengthen = new LinkedHashSet<>();
        int answeredSinceStrengthen;
        /** When the session opened or last took an answer. */
        long lastAnswerMillis = System.currentTimeMillis();
        int learned;
        int dropped;
        int reviewed;
    }

    private final StandInServer server;
    private final Map<String, Session> sessions = new HashMap<>();
    private long nextSessionId = 7001;

    StudyRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/studyFlow/next", this::next);
        server.route("/student/studyFlow/next", this::next);
        server.route("/app/studyFlow/submit", this::submit);
        server.route("/app/studyFlow/save", this::save);
        server.route("/app/studyFlow/strengthenNext", this::strengthenNext);
        server.route("/app/studyFlow/saveStrengthenStatus", this::saveStrengthenStatus);
        server.route("/app/studyFlow/skipStrengthen", this::skipStrengthen);
        server.route("/app/studyFlow/compare", this::compare);
    }

    static boolean isSentenceModule(int module) {
        return module == 13 || module == 14 || module == 82;
    }

    static int intParam(StandInServer.Request request, String name) {
        try {
            return Integer.parseInt(request.param(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long longParam(StandInServer.Request request, String name) {
        try {
            return Long.parseLong(request.param(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The unit's items of the module: its sentences or its words (never null). */
    static JSONArray items(JSONObject unit, int module) {
        JSONArray items = unit.getJSONArray(isSentenceModule(module) ? "sentences" : "words");
        return items == null ? new JSONArray() : items;
    }

    static int idOf(JSONObject item) {
        return item.containsKey("sentenceId") ? item.getIntValue("sentenceId") : item.getIntValue("wordId");
    }

    private JSONObject record(String userId, Session session) {
        return server.progress(userId, session.program, session.unit, session.module);
    }

    private Object next(StandInServer.Request request) {
        if (request.userId == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        String program = request.param("programName");
        String unitName = request.param("unitName");
        JSONObject unit = server.unit(program, unitName);
        if (unit == null) {
            return StandInServer.envelope(40004, "没有找到该单元", null);
        }
        int module = intParam(request, "deviceType");
        JSONObject data = new JSONObject(true);
        if (isSentenceModule(module) && items(unit, module).isEmpty()) {
            data.put("status", 4);
            return StandInServer.envelope(0, "success", data);
        }
        long sessionId = longParam(request, "studySessionId");
        Session session = sessions.get(request.userId);
        if (sessionId == 0 || session == null || session.id != sessionId || session.module != module
                || !program.equals(session.program) || !unitName.equals(session.unit)) {
            session = open(request.userId, program, unitName, unit, module, "1".equals(request.param("isReview")));
        }
        data.put("studySessionId", session.id);
        data.put("needStrengthenSize", session.strengthen.size());
        boolean groupDone = session.queue.isEmpty() || session.answeredSinceStrengthen >= STRENGTHEN_GROUP;
        if (module == 0 && groupDone && !session.strengthen.isEmpty() && !"0".equals(request.param("strengthen"))) {
            data.put("status", 2);
            // 0: the learner may skip the round.
            data.put("needStrengthenFlag", 0);
        } else if (session.queue.isEmpty()) {
            data.put("status", 1);
        } else {
            data.put("status", 0);
            data.put("word", item(request.userId, session, unit, session.queue.get(0)));
        }
        return StandInServer.envelope(0, "success", data);
    }

    private Session open(String userId, String program, String unitName, JSONObject unit, int module, boolean review) {
        Session session = new Session();
        session.id = nextSessionId++;
        session.program = program;
        session.unit = unitName;
        session.module = module;
        session.review = review;
        JSONObject record = record(userId, session);
        JSONArray items = items(unit, module);
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            int id = idOf(item);
            boolean known = record.getJSONArray("learned").contains(id);
            boolean dropped = record.getJSONArray("dropped").contains(id);
            if (review ? dropped : !known && !dropped) {
                session.queue.add(item);
            }
        }
        sessions.put(userId, session);
        return session;
    }

    /** The item as the app's WordBean reads it, with the unit's and the session's counts. */
    private JSONObject item(String userId, Session session, JSONObject unit, JSONObject source) {
        JSONObject word = new JSONObject(true);
        if (isSentenceModule(session.module)) {
            String english = source.getString("english");
            word.put("wordId", source.getIntValue("sentenceId"));
            word.put("spelling", english);
            word.put("meaning", source.getString("chinese"));
            word.put("example_en_US", english);
            word.put("example_zh_CN", source.getString("chinese"));
            word.put("soundFile", soundUrl(source.getString("soundFile")));
            word.put("exampleSoundFile", soundUrl(source.getString("soundFile")));
            word.put("words", tokens(english));
        } else {
            word.put("wordId", source.getIntValue("wordId"));
            word.put("spelling", source.getString("spelling"));
            word.put("syllable", source.getString("soundmark"));
            word.put("soundmark", source.getString("soundmark"));
            word.put("meaning", source.getString("meaning"));
            word.put("meaningList", meaningList(source.getString("meaning")));
            word.put("example_en_US", source.getString("example_en_US"));
            word.put("example_zh_CN", source.getString("example_zh_CN"));
            word.put("soundFile", soundUrl(source.getString("soundFile")));
            word.put("exampleSoundFile", soundUrl(source.getString("exampleSoundFile")));
            if (session.module == 126 || session.module == 157) {
                word.put("options", options(session.program, source));
            }
        }
        JSONObject record = record(userId, session);
        int total = items(unit, session.module).size();
        int learned = record.getJSONArray("learned").size();
        int dropped = record.getJSONArray("dropped").size();
        word.put("totalWords", total);
        word.put("wordsViewed", learned + dropped);
        word.put("learned", learned);
        word.put("dropped", dropped);
        word.put("strengthPer", total == 0 ? 0 : learned * 100 / total);
        word.put("needReviewNum", session.review ? session.queue.size() : 0);
        word.put("sessionLearned", session.learned);
        word.put("sessionDropped", session.dropped);
        word.put("sessionReviewed", session.reviewed);
        return word;
    }

    private String soundUrl(String file) {
        return file == null ? null : server.url() + "/sound/" + file;
    }

    /** Words and punctuation marks, each on its own: "Look at the bird!" gives Look, at, the, bird, !. */
    static List<String> tokens(String sentence) {
        List<String> tokens = new ArrayList<>();
        Matcher matcher = TOKEN.matcher(sentence == null ? "" : sentence);
        while (matcher.find()) {
            tokens.add(matcher.group());
        }
        return tokens;
    }

    /** "n. 苹果；v. 吃" as [{"0": "n.", "1": "苹果"}, {"0": "v.", "1": "吃"}]. */
    private static JSONArray meaningList(String meaning) {
        JSONArray list = new JSONArray();
        for (String part : String.valueOf(meaning).split("[；;]")) {
            part = part.trim();
            if (part.isEmpty()) {
                continue;
            }
            JSONObject entry = new JSONObject(true);
            int space = part.indexOf(' ');
            boolean tagged = space > 0 && part.substring(0, space).endsWith(".");
            entry.put("0", tagged ? part.substring(0, space) : "");
            entry.put("1", tagged ? part.substring(space + 1).trim() : part);
            list.add(entry);
        }
        return list;
    }

    /**
     * Four choices for word listening: three meanings and "none of the above". The word's own
     * meaning stands at position wordId % 4; at position 3 the three shown meanings are all of
     * other words and "none of the above" is right. Other meanings come from the program's words.
     */
    private JSONArray options(String programName, JSONObject word) {
        List<String> others = new ArrayList<>();
        JSONArray units = server.program(programName).getJSONArray("units");
        for (int u = 0; u < units.size(); u++) {
            JSONArray words = items(units.getJSONObject(u), 0);
            for (int i = 0; i < words.size(); i++) {
                String meaning = words.getJSONObject(i).getString("meaning");
                if (words.getJSONObject(i).getIntValue("wordId") != word.getIntValue("wordId") && !others.contains(meaning)) {
                    others.add(meaning);
                }
            }
        }
        int right = word.getIntValue("wordId") % 4;
        int from = Math.floorMod(word.getIntValue("wordId"), Math.max(1, others.size()));
        JSONArray options = new JSONArray();
        int taken = 0;
        for (int i = 0; i < 4; i++) {
            JSONObject option = new JSONObject(true);
            if (i == 3) {
                option.put("meaning", "以上都不对");
            } else if (i == right) {
                option.put("meaning", word.getString("meaning"));
            } else {
                option.put("meaning", others.isEmpty() ? "" : others.get((from + taken++) % others.size()));
            }
            option.put("corrent", i == right ? "Y" : "N");
            options.add(option);
        }
        return options;
    }

    /** The open session named by the request, or null. */
    private Session session(StandInServer.Request request) {
        Session session = request.userId == null ? null : sessions.get(request.userId);
        if (session == null || (request.params.containsKey("studySessionId") && session.id != longParam(request, "studySessionId"))) {
            return null;
        }
        return session;
    }

    private static JSONObject noSession() {
        return StandInServer.envelope(40005, "学习会话已结束，请重新进入", null);
    }

    /** One answer: confirmResp 1 is known (the id goes to "learned"), anything else not known ("dropped"). */
    private Object submit(StandInServer.Request request) {
        Session session = session(request);
        if (session == null) {
            return noSession();
        }
        int id = intParam(request, "wordId");
        JSONObject answered = null;
        for (JSONObject item : session.queue) {
            if (idOf(item) == id) {
                answered = item;
            }
        }
        if (answered == null) {
            return StandInServer.envelope(40006, "该条目不在本次学习中", null);
        }
        boolean known = intParam(request, "confirmResp") == 1;
        JSONObject record = record(request.userId, session);
        record.getJSONArray("learned").remove((Object) id);
        record.getJSONArray("dropped").remove((Object) id);
        record.getJSONArray(known ? "learned" : "dropped").add(id);
        long now = System.currentTimeMillis();
        ReportRoutes.logAnswer(server, request.userId, session.program, session.unit, session.module, id, known,
                session.review, now - session.lastAnswerMillis);
        session.lastAnswerMillis = now;
        if (session.review) {
            session.reviewed++;
        } else if (known) {
            session.learned++;
        } else {
            session.dropped++;
        }
        if (session.module == 0 && !known) {
            session.strengthen.add(id);
        }
        session.queue.remove(answered);
        session.answeredSinceStrengthen++;
        JSONObject data = new JSONObject(true);
        data.put("wordId", id);
        data.put("known", known);
        return StandInServer.envelope(0, "success", data);
    }

    /** Closes the session; the answers were recorded as they came. */
    private Object save(StandInServer.Request request) {
        Session session = session(request);
        JSONObject data = new JSONObject(true);
        data.put("saved", session != null);
        if (session != null) {
            sessions.remove(request.userId);
            JSONObject record = record(request.userId, session);
            data.put("learned", record.getJSONArray("learned").size());
            data.put("dropped", record.getJSONArray("dropped").size());
        }
        return StandInServer.envelope(0, "success", data);
    }

    /** The next word to reinforce; without one, status 1 when the session has nothing left. */
    private Object strengthenNext(StandInServer.Request request) {
        Session session = session(request);
        if (session == null) {
            return noSession();
        }
        JSONObject data = new JSONObject(true);
        data.put("needStrengthenSize", session.strengthen.size());
        if (session.strengthen.isEmpty()) {
            session.answeredSinceStrengthen = 0;
            data.put("status", session.queue.isEmpty() ? 1 : 0);
            return StandInServer.envelope(0, "success", data);
        }
        int id = session.strengthen.iterator().next();
        JSONObject source = StandInServer.find(items(server.unit(session.program, session.unit), 0), "wordId", String.valueOf(id));
        JSONObject word = new JSONObject(true);
        word.put("wordId", id);
        word.put("spelling", source.getString("spelling"));
        word.put("meaning", source.getString("meaning"));
        word.put("syllable", source.getString("soundmark"));
        word.put("soundMark", source.getString("soundmark"));
        word.put("soundFile", soundUrl(source.getString("soundFile")));
        JSONObject record = record(request.userId, session);
        int total = items(server.unit(session.program, session.unit), 0).size();
        word.put("strengthPer", total == 0 ? 0 : record.getJSONArray("learned").size() * 100 / total);
        data.put("status", 0);
        data.put("word", word);
        data.put("meaningList", meaningList(source.getString("meaning")));
        return StandInServer.envelope(0, "success", data);
    }

    /** A reinforced word spelled right leaves the round; a wrong one comes again at its end. */
    private Object saveStrengthenStatus(StandInServer.Request request) {
        Session session = session(request);
        if (session == null) {
            return noSession();
        }
        int id = intParam(request, "wordId");
        if (!session.strengthen.remove(id)) {
            return StandInServer.envelope(40006, "该单词不需要强化", null);
        }
        if (intParam(request, "answerResult") != 1) {
            session.strengthen.add(id);
        }
        JSONObject data = new JSONObject(true);
        data.put("wordId", id);
        data.put("needStrengthenSize", session.strengthen.size());
        return StandInServer.envelope(0, "success", data);
    }

    /** Ends the reinforcement round without it (the app sends no parameters: the session is the user's). */
    private Object skipStrengthen(StandInServer.Request request) {
        Session session = request.userId == null ? null : sessions.get(request.userId);
        if (session == null || session.strengthen.isEmpty()) {
            return "没有需要强化的单词";
        }
        int skipped = session.strengthen.size();
        session.strengthen.clear();
        session.answeredSinceStrengthen = 0;
        return "已跳过" + skipped + "个单词的强化";
    }

    /**
     * A written sentence against the answer, word by word: for each word of the answer the word
     * written at its place ("_" where none was), and whether it is right.
     */
    private Object compare(StandInServer.Request request) {
        String answer = request.param("answer");
        int id = intParam(request, "wId");
        JSONArray programs = server.data.getJSONArray("programs");
        for (int p = 0; p < programs.size(); p++) {
            JSONArray units = programs.getJSONObject(p).getJSONArray("units");
            for (int u = 0; u < units.size(); u++) {
                JSONObject sentence = StandInServer.find(units.getJSONObject(u).getJSONArray("sentences"), "sentenceId", String.valueOf(id));
                if (sentence != null) {
                    answer = sentence.getString("english");
                }
            }
        }
        List<String> expected = tokens(answer);
        List<String> written = tokens(request.param("uIn"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < expected.size(); i++) {
            JSONObject entry = new JSONObject(true);
            String word = i < written.size() ? written.get(i) : "_";
            entry.put("word", word);
            entry.put("right", word.equals(expected.get(i)));
            result.add(entry);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("result", result);
        return reply;
    }
}
