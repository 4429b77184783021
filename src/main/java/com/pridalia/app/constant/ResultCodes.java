package com.pridalia.app.constant;

/**
 * Reply codes of the server and the request/result code of the screens.
 */
public class ResultCodes {
    /** The server's code for success. */
    public static final int SUCCESS = 0;
    /**
     * Request and result code of the screens that change what the home page shows (a study, a
     * quiz, a review, a program chosen in the course centre): the home page reloads on it.
     */
    public static final int REFRESH = 2;
}
