package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rankings computed from the recorded quiz results ("quizRecords"): a student's points in a period
 * (rankType today, week from Monday, month, or all) are the sum of the scores of the quizzes
 * started in it; only students with points are ranked, highest first. The class scope holds the
 * students of the user's teacher, the school scope those of the user's school (aid), any other
 * scope all students. The newest and the mid version's rankings both read this reply; a parent gets
 * the child's ("childId"). Avatars are served under /head_portrait/.
 */
class RankRoutes {
    private final StandInServer server;

    RankRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/ranking", this::ranking);
        server.routePrefix("/head_portrait/", request -> FileRoutes.png(request.path.hashCode()));
    }

    private Object ranking(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user != null && user.containsKey("childId")) {
            user = server.user(user.getString("childId"));
        }
        if (user == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        Map<String, Integer> points = points(request.param("rankType"), LocalDate.now());
        List<JSONObject> ranked = new ArrayList<>();
        for (Object item : server.data.getJSONArray("users")) {
            JSONObject student = (JSONObject) item;
            String scope = request.param("rankScope");
            boolean inScope = "class".equals(scope) ? user.getString("teachId").equals(student.getString("teachId"))
                    : !"school".equals(scope) || user.getString("aid").equals(student.getString("aid"));
            if (student.getIntValue("userType") == 4 && inScope && points.containsKey(student.getString("userId"))) {
                ranked.add(student);
            }
        }
        ranked.sort(Comparator.comparing((JSONObject s) -> -points.get(s.getString("userId")))
                .thenComparing(s -> s.getString("userId")));
        JSONArray rankList = new JSONArray();
        for (JSONObject student : ranked) {
            JSONObject row = new JSONObject(true);
            row.put("user_id", student.getString("userId"));
            row.put("name", student.getString("nickName"));
            row.put("agentName", agentName(server, student));
            row.put("integral", points.get(student.getString("userId")));
            row.put("headUrl", student.getString("avatar"));
            row.put("grade", student.getIntValue("level"));
            row.put("ranking", rankList.size() + 1);
            rankList.add(row);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("userId", user.getString("userId"));
        reply.put("nickName", user.getString("nickName"));
        reply.put("userName", user.getString("name"));
        reply.put("myRanking", ranked.contains(user) ? ranked.indexOf(user) + 1 : -1);
        reply.put("integral", points.getOrDefault(user.getString("userId"), 0));
        reply.put("myHeadUrl", user.getString("avatar"));
        reply.put("headServerUrl", server.url() + "/head_portrait/4040/");
        reply.put("rankList", rankList);
        return reply;
    }

    /** Each student's sum of quiz scores in the period that holds the day. */
    private Map<String, Integer> points(String rankType, LocalDate day) {
        LocalDate from;
        switch (rankType) {
            case "today":
                from = day;
                break;
            case "week":
                from = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                break;
            case "month":
                from = day.withDayOfMonth(1);
                break;
            default:
                from = LocalDate.MIN;
                break;
        }
        Map<String, Integer> points = new LinkedHashMap<>();
        JSONArray records = server.data.getJSONArray("quizRecords");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            String started = String.valueOf(record.getString("quizStartTime"));
            LocalDate date = started.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(started.substring(0, 10)) : null;
            if (date != null && record.getIntValue("score") >= 0 && !date.isBefore(from) && !date.isAfter(day)) {
                points.merge(record.getString("userId"), record.getIntValue("score"), Integer::sum);
            }
        }
        return points;
    }

    /** The name of the student's school (data "agents", by the account's aid). */
    static String agentName(StandInServer server, JSONObject student) {
        JSONObject agents = server.data.getJSONObject("agents");
        return agents == null ? null : agents.getString(student.getString("aid"));
    }
}
