/*
 * Course centre routes of the stand-in: series and versions, program lists (all, the student's own,
 * the ones being studied), a program's study numbers, the required and review tasks, the units with
 * their modules' flags, and the unfinished test papers. All of it is worked out from
 * server-data.json and the shared study records (StandInServer.progress).
 */
package com.pridalia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rules: a user's "programs" are the ones it bought; the programs it is "studying" are its current
 * program and every program it has a study record or a quiz record in; "my" programs are both. A
 * program's pre-test (quiz type 3) counts as done (firstQuizFinish "Y") once the quiz routes have
 * recorded it, or once the program is being studied. Every unit of a program the user has not
 * bought is locked; so is a unit that the user's stage plan for the program leaves out. A module's
 * flag: 0 not started, 1 learning, 2 all words through and no quiz score, 3 quiz below the pass
 * score, 4 passed. (One unit's module state is HomeRoutes' /app/student/getAllModuleData.)
 */
class CourseRoutes {
    /** Module codes in the order the unit list and the module chooser show them. */
    static final int[] MODULES = {0, 1, 21, 13, 14, 82};
    /** The quiz type of a program's pre-test. */
    static final int PRE_TEST = 3;

    private final StandInServer server;

    CourseRoutes(StandInServer server) {
        this.server = server;
        server.route("/app/student/getAllSeriesList", request -> {
            // My courses' tab (CourseChildFragment) asks here for the student's programs of a version.
            if (!request.param("seriesId").isEmpty()) {
                return StandInServer.envelope(0, "success", programList(request.userId, request.param("seriesId"), true));
            }
            // The "data" list is the shape the course tabs read, "seriesList" the one the others read.
            JSONObject reply = StandInServer.envelope(0, "success", children(parentOf(request), request.userId, true, false));
            reply.put("seriesList", children(parentOf(request), request.userId, false, false));
            return reply;
        });
        server.route("/app/student/getMySeriesList", request ->
                StandInServer.envelope(0, "success", children(parentOf(request), request.userId, true, true)));
        server.route("/app/student/getMyVersionList", request ->
                StandInServer.envelope(0, "success", children(parentOf(request), request.userId, true, true)));
        server.route("/app/student/getAllProgramList", request ->
                StandInServer.envelope(0, "success", programList(request.userId, request.param("seriesId"), false)));
        server.route("/app/student/getMyProgramList", request ->
                StandInServer.envelope(0, "success", programList(request.userId, request.param("seriesId"), true)));
        server.route("/app/student/getStudyProgramList", request -> {
            JSONArray list = new JSONArray();
            for (String name : studying(request.userId)) {
                list.add(programBean(request.userId, server.program(name)));
            }
            JSONObject reply = new JSONObject(true);
            reply.put("studyProgramList", list);
            return reply;
        });
        server.route("/app/student/getProgramStatus", request -> {
            JSONObject program = server.program(request.param("programName"));
            if (program == null) {
                return StandInServer.envelope(1, "没有该课程", null);
            }
            return StandInServer.envelope(0, "success", programStatus(request.userId, program));
        });
        server.route("/student/program/mustLearnList", request -> mustLearnList(request.userId));
        server.route("/app/student/getUnitList", request -> {
            JSONObject program = server.program(request.param("programName"));
            if (program == null) {
                return StandInServer.envelope(1, "没有该课程", null);
            }
            int deviceType = request.param("deviceType").isEmpty() ? 0 : Integer.parseInt(request.param("deviceType"));
            return StandInServer.envelope(0, "success", unitList(request.userId, program, deviceType));
        });
        server.route("/student/testPaper/noFinishList", request -> unfinishedPapers(request.userId));
        // The mid version's course centre reads the student's series, versions and required
        // programs under keys of their own.
        server.route("/app/student/getMyParentSeriesList", request ->
                keyed("parentSeriesList", children("0", request.userId, true, true)));
        server.route("/app/student/getMySeriesVersionList", request ->
                keyed("seriesList", children(parentOf(request), request.userId, true, false)));
        server.route("/app/student/getTaskProgramList", request ->
                keyed("plannedProgramList", mustLearnList(request.userId).get("planProgramList")));
    }

    private static JSONObject keyed(String key, Object value) {
        JSONObject reply = new JSONObject(true);
        reply.put(key, value);
        return reply;
    }

    private static String parentOf(StandInServer.Request request) {
        return request.param("parentId").isEmpty() ? "0" : request.param("parentId");
    }

    /**
     * The series under a parent. "mine" gives the shape of the "my" lists (with "id"); "onlyMine"
     * keeps the series that hold one of the user's programs.
     */
    private JSONArray children(String parentId, String userId, boolean mine, boolean onlyMine) {
        Set<String> my = myPrograms(userId);
        JSONArray list = new JSONArray();
        JSONArray series = server.data.getJSONArray("series");
        for (int i = 0; i < series.size(); i++) {
            JSONObject one = series.getJSONObject(i);
            if (!parentId.equals(one.getString("parentId"))) {
                continue;
            }
            if (onlyMine && !holdsAny(one.getString("seriesId"), my)) {
                continue;
            }
            JSONObject bean = new JSONObject(true);
            if (mine) {
                bean.put("id", Integer.parseInt(one.getString("seriesId")));
            }
            bean.put("seriesId", one.getString("seriesId"));
            bean.put("seriesName", one.getString("seriesName"));
            bean.put("seriesCNName", one.getString("seriesCNName"));
            list.add(bean);
        }
        return list;
    }

    /** Whether the series (or one under it) holds one of the programs. */
    private boolean holdsAny(String seriesId, Set<String> programNames) {
        for (String name : programNames) {
            JSONObject program = server.program(name);
            for (String id = program == null ? null : program.getString("seriesId"); id != null; id = parentSeries(id)) {
                if (id.equals(seriesId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String parentSeries(String seriesId) {
        JSONObject series = StandInServer.find(server.data.getJSONArray("series"), "seriesId", seriesId);
        return series == null || "0".equals(series.getString("parentId")) ? null : series.getString("parentId");
    }

    private JSONArray programList(String userId, String seriesId, boolean onlyMine) {
        Set<String> my = myPrograms(userId);
        JSONArray list = new JSONArray();
        JSONArray programs = server.data.getJSONArray("programs");
        for (int i = 0; i < programs.size(); i++) {
            JSONObject program = programs.getJSONObject(i);
            if (seriesId.equals(program.getString("seriesId")) && (!onlyMine || my.contains(program.getString("programName")))) {
                list.add(programBean(userId, program));
            }
        }
        return list;
    }

    /** A program as the app's ProgramBean reads it. */
    private JSONObject programBean(String userId, JSONObject program) {
        String name = program.getString("programName");
        int words = 0;
        int viewed = 0;
        JSONArray units = program.getJSONArray("units");
        for (int i = 0; i < units.size(); i++) {
            words += units.getJSONObject(i).getJSONArray("words").size();
            viewed += studied(record(server, userId, name, units.getJSONObject(i).getString("unitName"), 0));
        }
        JSONObject bean = new JSONObject(true);
        bean.put("programName", name);
        bean.put("programCNName", program.getString("programCNName"));
        bean.put("wordsCount", words);
        bean.put("totalWords", words);
        bean.put("numWords", words);
        bean.put("wordsViewed", viewed);
        bean.put("programStatus", bought(userId, name) ? 1 : 0);
        JSONObject preTest = quizRecord(userId, name, PRE_TEST);
        bean.put("firstQuizFinish", preTest != null || studying(userId).contains(name) ? "Y" : "N");
        if (preTest != null) {
            bean.put("firstQuizScore", preTest.getIntValue("score"));
        }
        return bean;
    }

    /** Learned numbers of every module over the whole program (ModelEntity.data). */
    private JSONObject programStatus(String userId, JSONObject program) {
        String name = program.getString("programName");
        int[] types = HomeRoutes.MODULES;
        JSONObject data = new JSONObject(true);
        int words = 0;
        int[] learned = new int[types.length];
        JSONArray units = program.getJSONArray("units");
        for (int i = 0; i < units.size(); i++) {
            words += units.getJSONObject(i).getJSONArray("words").size();
            for (int t = 0; t < types.length; t++) {
                JSONObject record = record(server, userId, name, units.getJSONObject(i).getString("unitName"), types[t]);
                learned[t] += record == null ? 0 : record.getJSONArray("learned").size();
            }
        }
        data.put("wordsCount", words);
        for (int t = 0; t < types.length; t++) {
            data.put(HomeRoutes.NAMES[t] + "LearnNum", learned[t]);
        }
        return data;
    }

    /**
     * Required programs (the user's "mustLearn" list, set by a teacher) and review tasks: every
     * module of a program being studied that has words not known yet ("dropped").
     */
    private JSONObject mustLearnList(String userId) {
        JSONObject user = server.user(userId);
        JSONArray plans = new JSONArray();
        JSONArray must = user == null ? null : user.getJSONArray("mustLearn");
        for (int i = 0; must != null && i < must.size(); i++) {
            JSONObject program = server.program(must.getString(i));
            if (program == null) {
                continue;
            }
            JSONObject task = programBean(userId, program);
            task.put("planMemoryCount", task.getIntValue("wordsCount"));
            task.put("planTotalCount", task.getIntValue("wordsCount"));
            task.put("finishNum", task.getIntValue("wordsViewed"));
            plans.add(task);
        }
        JSONArray reviews = new JSONArray();
        for (String name : studying(userId)) {
            JSONObject program = server.program(name);
            for (int type : HomeRoutes.MODULES) {
                int dropped = 0;
                JSONArray units = program.getJSONArray("units");
                for (int i = 0; i < units.size(); i++) {
                    JSONObject record = record(server, userId, name, units.getJSONObject(i).getString("unitName"), type);
                    dropped += record == null ? 0 : record.getJSONArray("dropped").size();
                }
                if (dropped > 0) {
                    JSONObject task = new JSONObject(true);
                    task.put("programName", name);
                    task.put("programCNName", program.getString("programCNName"));
                    task.put("deviceType", type);
                    task.put("moduleType", type);
                    task.put("reviewNum", dropped);
                    reviews.add(task);
                }
            }
        }
        JSONObject reply = new JSONObject(true);
        int reviewType = user == null ? 0 : user.getIntValue("reviewType");
        reply.put("reviewType", reviewType);
        // In a review mode (a reviewType set for the user) the words waiting come before new study.
        reply.put("hasNowReviewProgram", reviewType != 0 && !reviews.isEmpty());
        reply.put("planProgramList", plans);
        reply.put("reviewProgramList", reviews);
        return reply;
    }

    private JSONArray unitList(String userId, JSONObject program, int deviceType) {
        String name = program.getString("programName");
        boolean bought = bought(userId, name);
        JSONObject user = server.user(userId);
        JSONObject plan = user == null ? null : PlanRoutes.stagePlan(user, name);
        JSONArray list = new JSONArray();
        JSONArray units = program.getJSONArray("units");
        for (int i = 0; i < units.size(); i++) {
            JSONObject unit = units.getJSONObject(i);
            String unitName = unit.getString("unitName");
            int total = unit.getJSONArray("words").size();
            JSONObject record = record(server, userId, name, unitName, deviceType);
            boolean open = bought && (plan == null || plan.getJSONArray("unitNameList").contains(unitName));
            JSONArray flags = new JSONArray();
            for (int type : MODULES) {
                flags.add(flag(record(server, userId, name, unitName, type), total));
            }
            JSONObject bean = new JSONObject(true);
            bean.put("unitId", i + 1);
            bean.put("position", i);
            bean.put("unitName", unitName);
            bean.put("courseName", unit.getString("unitCNName"));
            bean.put("programCnName", program.getString("programCNName"));
            bean.put("isLocked", !open);
            bean.put("status", flag(record, total));
            bean.put("statusFlagList", flags);
            bean.put("wordsCount", total);
            bean.put("wordLearned", record == null ? 0 : record.getJSONArray("learned").size());
            bean.put("wordDropped", record == null ? 0 : record.getJSONArray("dropped").size());
            bean.put("maxScore", record == null ? 0 : record.getIntValue("score"));
            list.add(bean);
        }
        return list;
    }

    /** Test papers sent to the user that it has not finished yet. */
    private JSONObject unfinishedPapers(String userId) {
        JSONArray papers = new JSONArray();
        JSONArray simulations = new JSONArray();
        for (JSONObject paper : TestCentreRoutes.openPapers(server, userId)) {
            JSONObject bean = new JSONObject(true);
            for (String key : paper.keySet()) {
                if (!key.equals("userIds") && !key.equals("finishedBy") && !key.equals("simulation")) {
                    bean.put(key, paper.get(key));
                }
            }
            bean.put("userId", userId);
            (paper.getBooleanValue("simulation") ? simulations : papers).add(bean);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("testPaperList", papers);
        reply.put("simulationTestPaperList", simulations);
        return reply;
    }

    /** A module's flag, as HomeRoutes gives it for the module tiles. */
    static int flag(JSONObject record, int total) {
        int studied = studied(record);
        int score = record == null ? 0 : record.getIntValue("score");
        return studied == 0 ? 0 : studied < total ? 1 : score <= 0 ? 2 : score < HomeRoutes.PASS_SCORE ? 3 : 4;
    }

    static int studied(JSONObject record) {
        return record == null ? 0 : record.getJSONArray("learned").size() + record.getJSONArray("dropped").size();
    }

    /** The study record of one module of one unit, or null when there is none (nothing is made). */
    static JSONObject record(StandInServer server, String userId, String program, String unit, int moduleType) {
        JSONObject node = server.data.getJSONObject("records");
        for (String key : new String[]{userId, program, unit, String.valueOf(moduleType)}) {
            node = node == null || key == null ? null : node.getJSONObject(key);
        }
        return node == null || !node.containsKey("learned") ? null : node;
    }

    private boolean bought(String userId, String program) {
        JSONObject user = server.user(userId);
        return user != null && user.getJSONArray("programs").contains(program);
    }

    /** The user's last quiz of the type in the program (any type: -1), or null. */
    private JSONObject quizRecord(String userId, String program, int quizTypeId) {
        JSONArray records = server.data.getJSONArray("quizRecords");
        JSONObject found = null;
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (String.valueOf(userId).equals(record.getString("userId")) && program.equals(record.getString("programName"))
                    && (quizTypeId < 0 || record.getIntValue("quizTypeId") == quizTypeId)) {
                found = record;
            }
        }
        return found;
    }

    /** The current program, then every program with a study or quiz record of the user. */
    private Set<String> studying(String userId) {
        Set<String> names = new LinkedHashSet<>();
        JSONObject user = server.user(userId);
        if (user == null) {
            return names;
        }
        if (server.program(user.getString("program")) != null) {
            names.add(user.getString("program"));
        }
        JSONObject records = server.data.getJSONObject("records");
        JSONObject mine = records == null ? null : records.getJSONObject(userId);
        for (String program : mine == null ? new ArrayList<String>() : new ArrayList<>(mine.keySet())) {
            if (server.program(program) != null && hasRecord(mine.getJSONObject(program))) {
                names.add(program);
            }
        }
        JSONArray programs = server.data.getJSONArray("programs");
        for (int i = 0; i < programs.size(); i++) {
            String program = programs.getJSONObject(i).getString("programName");
            if (quizRecord(userId, program, -1) != null) {
                names.add(program);
            }
        }
        return names;
    }

    private static boolean hasRecord(JSONObject program) {
        for (String unit : program.keySet()) {
            JSONObject modules = program.getJSONObject(unit);
            for (String module : modules.keySet()) {
                JSONObject record = modules.getJSONObject(module);
                if (studied(record) > 0 || record.getIntValue("score") > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Bought programs and the ones being studied. */
    private Set<String> myPrograms(String userId) {
        Set<String> names = new LinkedHashSet<>();
        JSONObject user = server.user(userId);
        JSONArray bought = user == null ? null : user.getJSONArray("programs");
        for (int i = 0; bought != null && i < bought.size(); i++) {
            names.add(bought.getString(i));
        }
        names.addAll(studying(userId));
        return names;
    }
}
