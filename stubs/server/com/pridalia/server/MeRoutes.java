package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The "me" pages: the profile fields, the password (the old one must match), the system pictures
 * (type 0 avatars, type 1 lock-screen skins) and the avatar chosen from them, the request to
 * cancel the account, and the word cards of the lock screen (the words of the user's unit).
 */
class MeRoutes {
    private static final String[] PROFILE_FIELDS = {"nickName", "qq", "email", "address"};

    MeRoutes(StandInServer server) {
        server.route("/app/updateUserInfo", request -> {
            JSONObject user = server.user(request.userId);
            if (user == null) {
                return StandInServer.envelope(40003, "请先登录", null);
            }
            if (request.params.containsKey("nickName") && request.param("nickName").isEmpty()) {
                return StandInServer.envelope(1, "昵称不能为空", null);
            }
            for (String field : PROFILE_FIELDS) {
                if (request.params.containsKey(field)) {
                    user.put(field, request.param(field));
                }
            }
            return StandInServer.envelope(0, "success", null);
        });
        server.route("/app/updateUserPassword", request -> {
            JSONObject user = server.user(request.userId);
            if (user == null) {
                return StandInServer.envelope(40003, "请先登录", null);
            }
            if (!user.getString("password").equals(request.param("oldPassword"))) {
                return StandInServer.envelope(40001, "原密码错误", null);
            }
            if (request.param("newPassword").isEmpty()) {
                return StandInServer.envelope(1, "新密码不能为空", null);
            }
            user.put("password", request.param("newPassword"));
            return StandInServer.envelope(0, "success", null);
        });
        server.route("/app/getSystemImage", request -> {
            JSONArray images = new JSONArray();
            for (String file : systemImages(server, request.param("type"))) {
                JSONObject image = new JSONObject(true);
                image.put("id", images.size() + 1);
                image.put("image", server.url() + "/image/" + file);
                images.add(image);
            }
            return StandInServer.envelope(0, "success", images);
        });
        server.route("/app/updateHeadPortrait", request -> {
            // The app sends the picture's file name only.
            JSONObject user = server.user(request.userId);
            if (user == null) {
                return StandInServer.envelope(40003, "请先登录", null);
            }
            for (String file : systemImages(server, "0")) {
                if (file.endsWith("/" + request.param("headImageUrl"))) {
                    user.put("avatar", file);
                    return StandInServer.envelope(0, "success", null);
                }
            }
            return StandInServer.envelope(1, "请选择头像", null);
        });
        server.route("/student-app/userDeviceToken/insertUserCancelRecord", request -> {
            JSONObject user = server.user(request.param("userId"));
            if (user == null || !user.getString("userId").equals(request.userId)) {
                return StandInServer.envelope(40003, "请先登录", null);
            }
            JSONArray records = server.list("cancelRecords");
            JSONObject record = new JSONObject(true);
            record.put("userId", user.getString("userId"));
            record.put("time", System.currentTimeMillis());
            records.add(record);
            return StandInServer.envelope(0, "success", null);
        });
        server.route("/app/getLockScreenWords", request -> {
            JSONObject user = server.user(request.userId);
            if (user == null) {
                return StandInServer.envelope(40003, "请先登录", null);
            }
            JSONObject unit = server.unit(user.getString("program"), user.getString("unit"));
            JSONArray words = new JSONArray();
            for (Object item : unit == null ? new JSONArray() : unit.getJSONArray("words")) {
                JSONObject source = (JSONObject) item;
                JSONObject word = new JSONObject(true);
                word.put("wordId", source.getIntValue("wordId"));
                for (String key : new String[]{"spelling", "meaning", "example_en_US", "example_zh_CN"}) {
                    word.put(key, source.getString(key));
                }
                word.put("syllable", source.getString("soundmark"));
                word.put("soundFile", server.url() + "/sound/" + source.getString("soundFile"));
                word.put("exampleFile", server.url() + "/sound/" + source.getString("exampleSoundFile"));
                words.add(word);
            }
            return StandInServer.envelope(0, "success", words);
        });
    }

    /** The files of the system pictures of a type: "systemImages" names each type's folder and prefix. */
    private static String[] systemImages(StandInServer server, String type) {
        JSONObject settings = server.data.getJSONObject("systemImages");
        String prefix = settings.getString(type);
        String[] files = new String[prefix == null ? 0 : settings.getIntValue("count")];
        for (int i = 0; i < files.length; i++) {
            files[i] = prefix + (i + 1) + ".png";
        }
        return files;
    }
}
