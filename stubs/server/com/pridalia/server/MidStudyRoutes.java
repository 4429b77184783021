/*
 * Routes of the stand-in for the paths only the mid version's study and quiz screens call
 * (ui/student): a teacher paper asked for under its own path, and the counts of its review page.
 * They answer through the newest version's routes, on the same data and records.
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSONObject;

class MidStudyRoutes {
    /** The review page's modules and the names of the program status's review counts. */
    private static final String[] MODULES = MidRoutes.NAMES;

    MidStudyRoutes(StandInServer server) {
        server.route("/app/quiz/teachpaper", request -> server.routeOf("/student/quiz/teachpaper").handle(request));
        server.route("/app/student/getReviewCount", request -> {
            JSONObject status = (JSONObject) server.routeOf("/student/studyStatus/loadProgramStatus").handle(request);
            JSONObject reply = new JSONObject(true);
            for (String module : MODULES) {
                reply.put(module + "Num", status.getIntValue(module + "ReviewNum"));
            }
            return reply;
        });
    }
}
