package com.pridalia.app.constant;

/**
 * The server paths of the student, teacher and parent screens (ui/ActivityFunction*, ui/student,
 * ui/teacher, ui/parent). util/http/HttpClient sends each to the one server setting.
 */
public class ApiUrls {
    /**
     * Every path in this class is built on this prefix, so changing it moves all of them together.
     */
    private static final String HOST = "https://app.example";

    public static final String LOGIN = HOST + "/app/login";
    public static final String CHECK_VERSION = HOST + "/app/getLastVersion";
    public static final String USER_INFO = HOST + "/app/getUserInfo";
    /** Program, unit and progress of the student's home page. */
    public static final String INDEX_INFO = HOST + "/app/student/getIndexInfo";
    /** Words learned, dropped and reviewed in each module of a unit. */
    public static final String UNIT_STATUS = HOST + "/app/student/getUnitStatus";
    public static final String UNIT_LIST_URL = HOST + "/app/student/getUnitList";
    /**
     * Same path as UNIT_LIST_URL; both names give one string.
     */
    public static final String UNIT_LIST = UNIT_LIST_URL;
    public static final String SERIES_LIST_URL = HOST + "/app/student/getAllSeriesList";
    /** The student's own series and versions. */
    public static final String PARENT_SERIES_LIST = HOST + "/app/student/getMyParentSeriesList";
    /**
     * The student's series with their versions, as opposed to PARENT_SERIES_LIST above.
     */
    public static final String SERIES_LIST = HOST + "/app/student/getMySeriesVersionList";
    public static final String PROGRAM_LIST_URL = HOST + "/app/student/getAllProgramList";
    public static final String PROGRAM_LIST = HOST + "/app/student/getMyProgramList";
    public static final String STUDY_PROGRAM_LIST_URL = HOST + "/app/student/getStudyProgramList";
    public static final String PROGRAM_DETAIL_URL = HOST + "/app/student/getProgramStatus";
    public static final String STUDY_STATISTICS_URL = HOST + "/app/studyStatus/loadUserStudy";
    public static final String RANK_URL = HOST + "/app/ranking";
    /**
     * Same path as RANK_URL.
     */
    public static final String RANK_LIST = RANK_URL;
    public static final String MESSAGE_LIST_URL = HOST + "/app/student/getTeachMessage";
    public static final String REPLY_MESSAGE_URL = HOST + "/app/student/replyMessage";
    /**
     * The student's new message, as opposed to SEND_MESSAGE, which is the teacher's.
     */
    public static final String SEND_MESSAGE_URL = HOST + "/app/student/sendMessage";
    /** A teacher's message to students. */
    public static final String SEND_MESSAGE = HOST + "/app/teach/sendMessage";
    /** Words due for review in each module of the program. */
    public static final String REVIEW_COUNT_URL = HOST + "/app/student/getReviewCount";
    /**
     * Unlike the other paths, this one has no /app segment after the host.
     */
    public static final String TEST_PAPER_LIST_URL = HOST + "/student/testPaper/noFinishList";
    public static final String QUIZ_SUBMIT = HOST + "/app/quiz/update";
    /**
     * Same path as QUIZ_SUBMIT; both names give one string.
     */
    public static final String SUBMIT_QUIZ_RESULT = QUIZ_SUBMIT;
    /** The page of what is new in each version. */
    public static final String UPDATE_SUMMARY_URL = HOST + "/app/updateSummary.html";
}
