/*
 * Stand-in for the app's backend (the real server can't be had): a small HTTP server on loopback
 * that serves the paths the app calls, with real logic over the data in server-data.json. What a
 * request changes, later requests see. Routes are grouped by feature in the *Routes classes.
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    /** What a route answers: a JSON object, a JSON array, plain text (an HTML page when it starts with
     *  "<!DOCTYPE html>") or a file's bytes. */
    public interface Route {
        Object handle(Request request) throws IOException;
    }

    /** One request: its path, all its parameters (query, form or JSON body) and its session. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final JSONObject json;
        public final String userId;

        Request(String path, Map<String, String> params, JSONObject json, String userId) {
            this.path = path;
            this.params = params;
            this.json = json;
            this.userId = userId;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    /** A route's answer that also starts a session for a user. */
    public static class Login {
        final Object body;
        final String userId;

        public Login(Object body, String userId) {
            this.body = body;
            this.userId = userId;
        }
    }

    public final JSONObject data;
    /** Every request's path, in order, so that a caller can see what the app asked. */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final HttpServer http;
    /** The one port: HTTP requests and the app's WebSocket upgrades. */
    final SharedPort port;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** When each session was last used: one idle longer than "sessionMinutes" has expired. */
    private final Map<String, Long> lastUse = new HashMap<>();

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.port = new SharedPort(port, http.getAddress().getPort());
        http.createContext("/", this::serve);
        new VersionRoutes(this);
        new FileRoutes(this);
        new AccountRoutes(this);
        new CourseRoutes(this);
        new HomeRoutes(this);
        new PlanRoutes(this);
        new QuizRoutes(this);
        new ProfileRoutes(this);
        new DailySentenceRoutes(this);
        new AgreementRoutes(this);
        new StudyRoutes(this);
        new TestCentreRoutes(this);
        new RankRoutes(this);
        new PkRoutes(this);
        new RedPacketRoutes(this);
        new ReportRoutes(this);
        new TeacherRoutes(this);
        new MeRoutes(this);
        new MessageRoutes(this);
        new GrammarRoutes(this);
        new RedWordRoutes(this);
        new MidRoutes(this);
        new MidStudyRoutes(this);
        new OldRoutes(this);
        new OldTeacherRoutes(this);
        new WordBookRoutes(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        server.port.start();
        return server;
    }

    public int port() {
        return port.port();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        try {
            port.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route of a path, for a route that answers through another one. */
    Route routeOf(String path) {
        return routes.get(path);
    }

    /** A route for every path that starts with the prefix (files). */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    public JSONObject user(String userId) {
        return find(data.getJSONArray("users"), "userId", userId);
    }

    public JSONObject program(String programName) {
        return find(data.getJSONArray("programs"), "programName", programName);
    }

    public JSONObject unit(String programName, String unitName) {
        JSONObject program = program(programName);
        return program == null ? null : find(program.getJSONArray("units"), "unitName", unitName);
    }

    /** The data's top-level list under the key, made empty on first use. */
    public JSONArray list(String key) {
        if (data.getJSONArray(key) == null) {
            data.put(key, new JSONArray());
        }
        return data.getJSONArray(key);
    }

    /**
     * What a user has done in one module of one unit (made empty on first use): "learned" and
     * "dropped" (known / not known) hold word or sentence ids, "score" the best unit quiz score.
     * The study routes write it, the home and course routes read it.
     */
    public JSONObject progress(String userId, String programName, String unitName, int moduleType) {
        JSONObject records = data.getJSONObject("records");
        if (records == null) {
            records = new JSONObject();
            data.put("records", records);
        }
        JSONObject node = records;
        for (String key : new String[]{userId, programName, unitName, String.valueOf(RedWordRoutes.studyModule(moduleType))}) {
            JSONObject next = node.getJSONObject(key);
            if (next == null) {
                next = new JSONObject(true);
                node.put(key, next);
            }
            node = next;
        }
        if (!node.containsKey("learned")) {
            node.put("learned", new JSONArray());
            node.put("dropped", new JSONArray());
            node.put("score", 0);
        }
        return node;
    }

    /** The first object of the array whose key has the value, or null. */
    public static JSONObject find(JSONArray array, String key, String value) {
        for (int i = 0; array != null && i < array.size(); i++) {
            if (String.valueOf(value).equals(array.getJSONObject(i).getString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject json = null;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{")) {
            json = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        } else {
            parseForm(text, params);
        }
        log.add(path);
        String session = cookie(exchange, "SESSION");
        if (sessions.containsKey(session)) {
            if (System.currentTimeMillis() - lastUse.get(session) >= data.getLongValue("sessionMinutes") * 60000) {
                sessions.remove(session);
                send(exchange, 401, "application/json; charset=utf-8",
                        JSON.toJSONString(envelope(40003, "登录已过期", null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            lastUse.put(session, System.currentTimeMillis());
        }
        Route route = routes.get(path);
        for (Map.Entry<String, Route> prefix : prefixRoutes.entrySet()) {
            if (route == null && path.startsWith(prefix.getKey())) {
                route = prefix.getValue();
            }
        }
        Object result;
        try {
            result = route == null ? null : route.handle(new Request(path, params, json, sessions.get(session)));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (result instanceof Login) {
            String id = UUID.randomUUID().toString();
            sessions.put(id, ((Login) result).userId);
            lastUse.put(id, System.currentTimeMillis());
            exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/");
            result = ((Login) result).body;
        }
        if (result == null) {
            send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
        } else if (result instanceof byte[]) {
            send(exchange, 200, "application/octet-stream", (byte[]) result);
        } else if (result instanceof String) {
            String reply = (String) result;
            send(exchange, 200, (reply.startsWith("<!DOCTYPE html>") ? "text/html" : "text/plain") + "; charset=utf-8",
                    reply.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply envelope of the app's REST calls: code 0 is success. */
    public static JSONObject envelope(int code, String message, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server on " + server.url());
    }
}
