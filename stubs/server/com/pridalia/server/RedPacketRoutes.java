package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Red packets (data "redPackets"): each student's review packet (packetType 0) and cement packet
 * (packetType 1) of a program, each worth one coin a word (at most 30). The quiz taken for a
 * packet records its result once: passed (90 or more) it holds its coins, failed none. A packet
 * that holds coins is claimed once: the coins go to the account's integral and, with the time, to
 * the coin log the reports add up, and the packet is marked got, so a second claim is refused.
 */
class RedPacketRoutes {
    static final int PASS_SCORE = 90;
    private static final int MOST_COINS = 30;
    private final StandInServer server;

    RedPacketRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/redPacket/getRedPacket", this::packets);
        server.route("/student/redPacket/insertRecord", this::insertRecord);
        server.route("/app/student/redPacket/gainIntegral", this::gainIntegral);
    }

    private JSONArray all() {
        JSONArray packets = server.data.getJSONArray("redPackets");
        return packets == null ? new JSONArray() : packets;
    }

    private Object packets(StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        for (Object item : all()) {
            JSONObject packet = (JSONObject) item;
            if (packet.getString("userId").equals(request.userId)) {
                JSONObject shown = new JSONObject(true);
                for (String key : new String[]{"recordId", "programName", "deviceType", "num", "isGet", "getIntegral"}) {
                    shown.put(key, packet.get(key));
                }
                shown.put("programCNName", server.program(packet.getString("programName")).getString("programCNName"));
                reply.put(packet.getIntValue("packetType") == 0 ? "reviewRedPacket" : "cementRedPacket", shown);
            }
        }
        return reply;
    }

    /** A packet quiz's result, kept in the user's packet of that type and program that has none yet. */
    private Object insertRecord(StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        reply.put("result", "fail");
        for (Object item : all()) {
            JSONObject packet = (JSONObject) item;
            if (packet.getString("userId").equals(request.userId) && !packet.containsKey("getIntegral")
                    && packet.getString("packetType").equals(request.param("packetType"))
                    && packet.getString("programName").equals(request.param("programName"))) {
                boolean passed = Integer.parseInt(request.param("score")) >= PASS_SCORE;
                packet.put("getIntegral", passed ? Math.min(packet.getIntValue("num"), MOST_COINS) : 0);
                packet.put("isGet", 0);
                reply.put("result", "success");
                break;
            }
        }
        return reply;
    }

    private Object gainIntegral(StandInServer.Request request) {
        JSONObject reply = new JSONObject(true);
        JSONObject packet = StandInServer.find(all(), "recordId", request.param("recordId"));
        JSONObject user = server.user(request.userId);
        if (user == null || packet == null || !packet.getString("userId").equals(request.userId)
                || packet.getIntValue("getIntegral") <= 0 || packet.getIntValue("isGet") == 1) {
            reply.put("result", "fail");
            return reply;
        }
        packet.put("isGet", 1);
        user.put("integral", user.getIntValue("integral") + packet.getIntValue("getIntegral"));
        ReportRoutes.logCoins(server, request.userId, packet.getIntValue("getIntegral"));
        reply.put("result", "success");
        reply.put("getIntegral", packet.getIntValue("getIntegral"));
        return reply;
    }
}
