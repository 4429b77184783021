package com.pridalia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Word PK: the season (data "pkSeason"), each student's PK record (data "pkPlayers", made with
 * the season's chances on the first visit), the ranking by energy, and the match itself over the
 * WebSocket /student-app/wordPKContest/{userId}. A player who taps to match (sends the user id)
 * waits for the next one; a match takes a chance from each, then asks ten words (the meaning out
 * of four), 10 points for a right answer, the first answer of each player counting and a turn
 * ending when both answered or its time ran out. The higher score wins energy, the lower loses
 * some, a player who leaves loses; the rank level follows the energy.
 */
class PkRoutes {
    static final String CONTEST = "/student-app/wordPKContest/";
    private static final int QUESTIONS = 10;
    private static final int POINTS = 10;
    private static final int WIN_ENERGY = 3;
    private static final int LOSE_ENERGY = 1;
    /** The energy each rank level starts at (level 1 at 0). */
    private static final int[] LEVELS = {0, 11, 31, 51, 81, 201, 361};
    /** A turn's time: the question's 1 s banner and 10 s to answer, with a little grace. */
    private static final long TURN_MS = 12000;
    /** The pause before the first question (the players' avatars move) and between questions. */
    private static final long PAUSE_MS = 1000;

    private final StandInServer server;
    private final Random random = new Random();
    private Timer timer;
    private final Map<WebSocket, Match> matches = new HashMap<>();
    private WebSocket waiting;

    /** Two players, the questions asked and what each answered. */
    private class Match {
        final WebSocket[] players;
        final List<JSONObject> questions = new ArrayList<>();
        final int[] scores = new int[2];
        final boolean[][] right = new boolean[2][QUESTIONS];
        final boolean[] answered = new boolean[2];
        int index = -1;
        boolean over;

        Match(WebSocket first, WebSocket second) {
            players = new WebSocket[]{first, second};
        }
    }

    PkRoutes(StandInServer server) {
        this.server = server;
        server.route("/student-app/wordPK/seasonInfo", request -> reply(server.data.getJSONObject("pkSeason")));
        server.route("/student-app/wordPK/getUserPkInfo", request ->
                server.user(request.param("userId")) == null ? null : reply(info(request.param("userId"))));
        server.route("/student-app/wordPK/rankingList", this::rankingList);
        server.port.upgrade(CONTEST, this::contest);
    }

    /** The match socket, on a loopback port of its own that the server's one port forwards to. */
    private WebSocketServer contest() {
        ServerSocketChannel channel;
        try {
            channel = ServerSocketChannel.open();
            channel.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new WebSocketServer(channel) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = conn.getResourceDescriptor();
                conn.setAttachment(path.substring(path.lastIndexOf('/') + 1));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                synchronized (server) {
                    if (message.trim().startsWith("{")) {
                        answer(conn, JSON.parseObject(message));
                    } else {
                        join(conn);
                    }
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                synchronized (server) {
                    if (waiting == conn) {
                        waiting = null;
                    }
                    Match match = matches.get(conn);
                    if (match != null && !match.over) {
                        finish(match, conn);
                    }
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
            }
        };
    }

    private static JSONObject reply(Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 0);
        reply.put("msg", "success");
        reply.put("ok", true);
        reply.put("data", data);
        return reply;
    }

    /** The user's PK record, made on first use with the season's chances. */
    private JSONObject player(String userId) {
        JSONObject players = server.data.getJSONObject("pkPlayers");
        if (players == null) {
            players = new JSONObject(true);
            server.data.put("pkPlayers", players);
        }
        JSONObject player = players.getJSONObject(userId);
        if (player == null) {
            player = new JSONObject(true);
            player.put("energy", 0);
            player.put("pkChance", server.data.getJSONObject("pkSeason").getIntValue("chances"));
            for (String count : new String[]{"numWin", "numLose", "numDogfall", "numTotal"}) {
                player.put(count, 0);
            }
            players.put(userId, player);
        }
        return player;
    }

    static int rankLevel(int energy) {
        int level = 1;
        while (level < LEVELS.length && energy >= LEVELS[level]) {
            level++;
        }
        return level;
    }

    /** The players by energy, then wins. */
    private List<String> ranking() {
        JSONObject players = server.data.getJSONObject("pkPlayers");
        List<String> ids = new ArrayList<>(players == null ? Collections.emptySet() : players.keySet());
        ids.sort(Comparator.comparing((String id) -> -players.getJSONObject(id).getIntValue("energy"))
                .thenComparing(id -> -players.getJSONObject(id).getIntValue("numWin")));
        return ids;
    }

    private JSONObject info(String userId) {
        JSONObject user = server.user(userId);
        JSONObject info = new JSONObject(true);
        info.put("id", userId);
        info.put("userId", userId);
        info.put("nickName", user.getString("nickName"));
        info.put("headImageUrl", server.url() + "/image/" + user.getString("avatar"));
        info.put("season", server.data.getJSONObject("pkSeason").getIntValue("season"));
        info.putAll(player(userId));
        info.put("rankLevel", rankLevel(info.getIntValue("energy")));
        info.put("ranking", ranking().indexOf(userId) + 1);
        info.put("todayEffectTime", ReportRoutes.today(server, userId).getIntValue("EffectTime"));
        info.put("lastPKRobot", false);
        return info;
    }

    private Object rankingList(StandInServer.Request request) {
        if (server.user(request.param("userId")) == null) {
            return null;
        }
        JSONObject data = new JSONObject(true);
        data.put("userInfo", info(request.param("userId")));
        JSONArray list = new JSONArray();
        for (String id : ranking()) {
            list.add(info(id));
        }
        data.put("rankingList", list);
        return reply(data);
    }

    private static void send(WebSocket conn, String flag, Object... pairs) {
        JSONObject message = new JSONObject(true);
        message.put("pk_flag", flag);
        for (int i = 0; i < pairs.length; i += 2) {
            message.put((String) pairs[i], pairs[i + 1]);
        }
        if (conn.isOpen()) {
            conn.send(message.toJSONString());
        }
    }

    /** A tap to match: with no chance left refused, else matched with the one waiting or made to wait. */
    private void join(WebSocket conn) {
        String userId = conn.getAttachment();
        if (matches.containsKey(conn) || server.user(userId) == null) {
            return;
        }
        if (player(userId).getIntValue("pkChance") <= 0) {
            send(conn, "-2");
        } else if (waiting == null || waiting == conn || !waiting.isOpen() || userId.equals(waiting.getAttachment())) {
            waiting = conn;
        } else {
            Match match = new Match(waiting, conn);
            waiting = null;
            match.questions.addAll(questions());
            for (int side = 0; side < 2; side++) {
                JSONObject player = player(match.players[side].getAttachment());
                player.put("pkChance", player.getIntValue("pkChance") - 1);
                JSONObject opponent = server.user(match.players[1 - side].getAttachment());
                matches.put(match.players[side], match);
                send(match.players[side], "1000", "opponent_head_image", server.url() + "/image/" + opponent.getString("avatar"),
                        "opponent_name", opponent.getString("nickName"));
            }
            later(PAUSE_MS, () -> ask(match));
        }
    }

    /** Ten different words of the programs, each with its meaning and three others in random order. */
    private List<JSONObject> questions() {
        Map<String, String> meanings = new LinkedHashMap<>();
        for (Object program : server.data.getJSONArray("programs")) {
            for (Object unit : ((JSONObject) program).getJSONArray("units")) {
                for (Object word : ((JSONObject) unit).getJSONArray("words")) {
                    meanings.putIfAbsent(((JSONObject) word).getString("spelling"), ((JSONObject) word).getString("meaning"));
                }
            }
        }
        List<String> words = new ArrayList<>(meanings.keySet());
        Collections.shuffle(words, random);
        List<JSONObject> questions = new ArrayList<>();
        for (String word : words.subList(0, Math.min(QUESTIONS, words.size()))) {
            List<String> options = new ArrayList<>(new LinkedHashSet<>(meanings.values()));
            options.remove(meanings.get(word));
            Collections.shuffle(options, random);
            options = new ArrayList<>(options.subList(0, 3));
            options.add(random.nextInt(4), meanings.get(word));
            JSONObject question = new JSONObject(true);
            question.put("question", word);
            question.put("optionList", options);
            question.put("answer", options.indexOf(meanings.get(word)));
            questions.add(question);
        }
        return questions;
    }

    private void ask(Match match) {
        if (match.over) {
            return;
        }
        match.index++;
        if (match.index == match.questions.size()) {
            finish(match, null);
            return;
        }
        match.answered[0] = false;
        match.answered[1] = false;
        JSONObject question = match.questions.get(match.index);
        for (WebSocket player : match.players) {
            send(player, "1001", "questionIndex", match.index, "question", question.getString("question"),
                    "optionList", JSON.toJSONString(question.getJSONArray("optionList")));
        }
        int index = match.index;
        later(TURN_MS, () -> {
            // The turn's time ran out: who has not answered gets nothing for it.
            if (!match.over && match.index == index) {
                for (int side = 0; side < 2; side++) {
                    if (!match.answered[side]) {
                        match.answered[side] = true;
                        send(match.players[side], "1005");
                    }
                }
                later(PAUSE_MS, () -> ask(match));
            }
        });
    }

    /** A player's first answer to the question now asked: its score goes to both players. */
    private void answer(WebSocket conn, JSONObject message) {
        Match match = matches.get(conn);
        if (match == null || match.over || message.getIntValue("questionIndex") != match.index) {
            return;
        }
        int side = match.players[0] == conn ? 0 : 1;
        if (match.answered[side]) {
            return;
        }
        match.answered[side] = true;
        int select = message.getIntValue("selectIndex");
        int answer = match.questions.get(match.index).getIntValue("answer");
        match.right[side][match.index] = select == answer;
        match.scores[side] += select == answer ? POINTS : 0;
        send(conn, "1002", "score", match.scores[side], "selectIndex", select, "answer", answer);
        send(match.players[1 - side], "1003", "score", match.scores[side], "selectIndex", select, "answer", answer);
        if (match.answered[1 - side]) {
            later(PAUSE_MS, () -> ask(match));
        }
    }

    /** The end of a match, all asked or one player gone (who loses): results recorded and sent to each. */
    private void finish(Match match, WebSocket leaver) {
        match.over = true;
        int asked = Math.min(match.index + 1, match.questions.size());
        JSONArray questionList = new JSONArray();
        questionList.addAll(match.questions.subList(0, asked));
        for (int side = 0; side < 2; side++) {
            WebSocket conn = match.players[side];
            matches.remove(conn);
            int result = leaver != null ? (leaver == conn ? -1 : 1)
                    : Integer.compare(match.scores[side], match.scores[1 - side]);
            JSONObject player = player(conn.getAttachment());
            int level = rankLevel(player.getIntValue("energy"));
            int energy = player.getIntValue("energy") + (result > 0 ? WIN_ENERGY : result < 0 ? -LOSE_ENERGY : 0);
            player.put("energy", Math.max(0, energy));
            String count = result > 0 ? "numWin" : result < 0 ? "numLose" : "numDogfall";
            player.put(count, player.getIntValue(count) + 1);
            player.put("numTotal", player.getIntValue("numTotal") + 1);
            List<Boolean> mine = new ArrayList<>();
            List<Boolean> theirs = new ArrayList<>();
            for (int i = 0; i < asked; i++) {
                mine.add(match.right[side][i]);
                theirs.add(match.right[1 - side][i]);
            }
            send(conn, leaver == null ? "1010" : "1009", "final_result", result, "my_score", match.scores[side],
                    "opponent_score", match.scores[1 - side], "is_upgrade", rankLevel(player.getIntValue("energy")) > level,
                    "rank_level", rankLevel(player.getIntValue("energy")), "energy", player.getIntValue("energy"),
                    "questionList", questionList, "my_result_list", mine, "opponent_result_list", theirs);
        }
    }

    private void later(long delay, Runnable run) {
        if (timer == null) {
            timer = new Timer("word PK turns", true);
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    run.run();
                }
            }
        }, delay);
    }
}
