package com.pridalia.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The app's version check: the newest version, what is new in it and where its APK is.
 */
class VersionRoutes {

    VersionRoutes(StandInServer server) {
        server.route("/app/getLastVersion", request -> {
            JSONObject version = server.data.getJSONObject("version");
            JSONObject reply = new JSONObject(true);
            reply.put("version", version.getString("version"));
            reply.put("description", version.getString("description"));
            reply.put("apkUrl", server.url() + "/files/" + version.getString("apk"));
            return reply;
        });
    }
}
