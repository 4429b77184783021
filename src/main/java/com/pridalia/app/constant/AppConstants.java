package com.pridalia.app.constant;

import com.pridalia.app.util.FileUtil;

/**
 * Study module codes, their names and the unit quiz of each, and the app's file folders.
 */
public class AppConstants {
    /** Downloaded word and sentence sounds. */
    public static final String AUDIO_CACHE_PATH = FileUtil.getRootPath() + "/audio/";
    /** The learner's own recordings. */
    public static final String RECORD_PATH = FileUtil.getRootPath() + "/record/";

    /**
     * @param moduleType 0 memory, 1 spelling, 21 dictation, 13 sentence listening, 14 sentence
     *                   translation, 82 sentence writing, 126 word listening, 157 example listening
     */
    public static String getStudyModeName(int moduleType) {
        // An unknown code gives an empty name rather than an error, so the caller shows a blank
        // label.
        switch (moduleType) {
            case 0:
                return "智能记忆";
            case 1:
                return "智能听写";
            case 21:
                return "智能默写";
            case 13:
                return "例句听组";
            case 14:
                return "例句翻译";
            case 82:
                return "例句默写";
            case 126:
                return "智能词听";
            case 157:
                return "例句听力";
            default:
                return "";
        }
    }

    /**
     * The type id of a module's unit quiz, as the study screens start it.
     */
    public static int getQuizTypeId(int moduleType) {
        // Each case pairs with the same module code in getStudyModeName, so a new module belongs
        // in both. An unknown code gives 0, which is none of the quiz ids returned here.
        switch (moduleType) {
            case 0:
                return 8;
            case 1:
                return 15;
            case 21:
                return 22;
            case 13:
                return 17;
            case 14:
                return 18;
            case 82:
                return 76;
            case 126:
                return 107;
            case 157:
                return 135;
            default:
                return 0;
        }
    }
}
