package com.pridalia.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The user agreement and the privacy policy, the web pages the login screen and the agreement
 * dialog open, and the honor page: /app/<name>.html for each of the "pages" in the data.
 */
class AgreementRoutes {

    AgreementRoutes(StandInServer server) {
        JSONObject pages = server.data.getJSONObject("pages");
        for (String name : pages.keySet()) {
            server.route("/app/" + name + ".html", request -> html(server.data.getJSONObject("pages").getJSONObject(name)));
        }
    }

    /** A page of the data (its title and paragraphs) as HTML. */
    static String html(JSONObject page) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(page.getString("title")).append("</title></head><body><h1>")
                .append(page.getString("title")).append("</h1>");
        for (Object paragraph : page.getJSONArray("paragraphs")) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        return html.append("</body></html>").toString();
    }
}
