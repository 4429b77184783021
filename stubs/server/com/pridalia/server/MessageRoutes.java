package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The student's messages ("messages" in the data): those the student sent to the teacher and those
 * sent to the student, each with one row per receiver that holds the receiver's reply. A student
 * replies to a message sent to them, recalls their own within two minutes, and deletes a message
 * from their own list. The newest and the mid version's message screens both read these replies; the
 * teacher's side is TeacherRoutes.
 */
class MessageRoutes {
    private static final long RECALL_MILLIS = 120 * 1000;

    private final StandInServer server;

    MessageRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/getTeachMessage", this::list);
        server.route("/app/student/sendMessage", this::send);
        server.route("/app/student/replyMessage", request -> {
            JSONObject row = row(find(request.param("messageId")), request.userId);
            if (row == null || request.param("content").isEmpty()) {
                return answer(false);
            }
            row.put("replayContent", request.param("content"));
            row.put("replayTime", System.currentTimeMillis());
            return answer(true);
        });
        server.route("/app/student/recallMyMessage", request -> {
            JSONObject message = find(request.param("messageId"));
            if (message == null || !message.getString("senderUserId").equals(request.userId)) {
                return answer("fail");
            }
            if (System.currentTimeMillis() - message.getLongValue("createTime") > RECALL_MILLIS) {
                return answer("timeOut");
            }
            messages().remove(message);
            return answer("success");
        });
        server.route("/app/student/deleteMessage", request -> {
            JSONObject message = find(request.param("messageId"));
            if (message == null || request.userId == null) {
                return answer("fail");
            }
            if (message.getString("senderUserId").equals(request.userId)) {
                message.put("senderDeleted", true);
            } else {
                message.getJSONArray("userInMessageSet").remove(row(message, request.userId));
            }
            return answer("success");
        });
    }

    /** The user's messages, newest first; a received message carries only the user's own row. */
    private Object list(StandInServer.Request request) {
        if (server.user(request.userId) == null) {
            return StandInServer.envelope(40003, "请先登录", null);
        }
        JSONArray list = new JSONArray();
        for (int i = messages().size() - 1; i >= 0; i--) {
            JSONObject message = messages().getJSONObject(i);
            boolean mine = message.getString("senderUserId").equals(request.userId);
            JSONObject row = row(message, request.userId);
            if (mine ? message.getBooleanValue("senderDeleted") : row == null) {
                continue;
            }
            JSONObject copy = new JSONObject(true);
            copy.putAll(message);
            copy.put("senderImageUrl", server.url() + "/image/" + message.getString("senderImageUrl"));
            if (!mine) {
                copy.put("userInMessageSet", new JSONArray().fluentAdd(row));
            }
            list.add(copy);
        }
        JSONObject data = new JSONObject(true);
        data.put("messageList", list);
        return reply(data);
    }

    /** A message from the student to the receiver (the student's teacher). */
    private Object send(StandInServer.Request request) {
        JSONObject user = server.user(request.userId);
        if (user == null || request.param("content").isEmpty() || request.param("receiverUserId").isEmpty()) {
            return answer(false);
        }
        add(server, user, user.getString("userId"), 1, request.param("title"), request.param("content"),
                List.of(request.param("receiverUserId")));
        return answer(true);
    }

    /** Adds a message of the type from the sender, under the sender's id, with a row for each receiver's reply. */
    static void add(StandInServer server, JSONObject sender, String senderId, int type, String title, String content,
                    List<String> receivers) {
        JSONArray messages = server.data.getJSONArray("messages");
        long id = 700;
        for (Object message : messages) {
            id = Math.max(id, Long.parseLong(((JSONObject) message).getString("id")));
        }
        JSONArray rows = new JSONArray();
        for (String receiver : receivers) {
            JSONObject row = new JSONObject(true);
            row.put("receiverUserId", receiver);
            row.put("replayContent", "");
            rows.add(row);
        }
        JSONObject message = new JSONObject(true);
        message.put("id", String.valueOf(id + 1));
        message.put("type", type);
        message.put("title", title);
        message.put("content", content);
        message.put("createTime", System.currentTimeMillis());
        message.put("senderUserId", senderId);
        message.put("senderName", sender.getString("nickName"));
        message.put("senderImageUrl", sender.getString("avatar"));
        message.put("status", 0);
        message.put("userInMessageSet", rows);
        messages.add(message);
    }

    private JSONArray messages() {
        return server.data.getJSONArray("messages");
    }

    private JSONObject find(String id) {
        return StandInServer.find(messages(), "id", id);
    }

    /** The receiver's row of a message, or null. */
    static JSONObject row(JSONObject message, String userId) {
        return message == null ? null : StandInServer.find(message.getJSONArray("userInMessageSet"), "receiverUserId", userId);
    }

    /** The message centre's answers: data.msg. */
    private static JSONObject answer(Object msg) {
        JSONObject data = new JSONObject(true);
        data.put("msg", msg);
        return reply(data);
    }

    /** The envelope, with the data's fields at its top level too, where the mid version's screens read them. */
    private static JSONObject reply(JSONObject data) {
        JSONObject reply = StandInServer.envelope(0, "success", data);
        reply.putAll(data);
        return reply;
    }
}
