package com.pridalia.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The first-login profile: the logged-in student's name and mobile phone. Once they are given the
 * account's information is complete, so later logins no longer send the student to the profile
 * screen (infoImperfect false; naviCode 1, "fill in the profile", becomes 0, the home page).
 */
class ProfileRoutes {

    ProfileRoutes(StandInServer server) {
        server.route("/student/user/addUserNecInfo", request -> {
            JSONObject user = server.user(request.userId);
            if (user == null) {
                return StandInServer.envelope(40003, "未登录", null);
            }
            if (request.param("username").isEmpty() || request.param("mobilePhone").isEmpty()) {
                return StandInServer.envelope(1, "姓名和手机号不可以为空", null);
            }
            user.put("name", request.param("username"));
            user.put("mobilePhone", request.param("mobilePhone"));
            user.put("infoImperfect", false);
            if (user.getIntValue("naviCode") == 1) {
                user.put("naviCode", 0);
            }
            return StandInServer.envelope(0, "success", null);
        });
    }
}
