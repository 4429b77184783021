package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * The sentence of the day: each date (yyyy-MM-dd; today when none is given) gets one of the
 * "sentences" in turn, with its picture.
 */
class DailySentenceRoutes {

    DailySentenceRoutes(StandInServer server) {
        server.route("/student-app/everydayEnglish/imgInfo", request -> {
            LocalDate date;
            try {
                date = LocalDate.parse(request.param("date"));
            } catch (DateTimeParseException e) {
                date = LocalDate.now();
            }
            JSONArray sentences = server.data.getJSONArray("sentences");
            JSONObject sentence = sentences.getJSONObject(Math.floorMod(date.toEpochDay(), sentences.size()));
            JSONObject reply = new JSONObject(true);
            reply.put("imgUrl", server.url() + "/image/" + sentence.getString("image"));
            reply.put("english", sentence.getString("english"));
            reply.put("translate", sentence.getString("translate"));
            reply.put("author", sentence.getString("author"));
            reply.put("studyDateString", date.toString());
            return StandInServer.envelope(0, "success", reply);
        });
    }
}
