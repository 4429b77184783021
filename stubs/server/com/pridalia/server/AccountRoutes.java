package com.pridalia.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * Login and the account: code 40001 (no data) for an unknown account or a wrong password, 40002
 * (with the account, but no session) for an account past its expiry date; a login starts the
 * session that later requests carry.
 */
class AccountRoutes {

    AccountRoutes(StandInServer server) {
        server.route("/app/login", request -> {
            JSONObject user = server.user(request.param("userId"));
            if (user == null || !user.getString("password").equals(request.param("pwd"))) {
                return StandInServer.envelope(40001, "账号或密码错误", null);
            }
            if (LocalDate.parse(user.getString("expiry")).isBefore(LocalDate.now())) {
                return StandInServer.envelope(40002, "账号已过期", userBean(server, user));
            }
            return new StandInServer.Login(StandInServer.envelope(0, "success", userBean(server, user)),
                    user.getString("userId"));
        });
    }

    /** The user as the app's UserBean reads it. */
    static JSONObject userBean(StandInServer server, JSONObject user) {
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"userId", "nickName", "name", "aid", "naviCode", "infoImperfect", "userType",
                "teachId", "level", "integral", "credits", "qq", "email", "address"}) {
            bean.put(key, user.get(key));
        }
        bean.put("avatarUrl", server.url() + "/image/" + user.getString("avatar"));
        bean.put("firstLogin", user.getBooleanValue("infoImperfect"));
        bean.put("agentName", RankRoutes.agentName(server, user));
        return bean;
    }
}
