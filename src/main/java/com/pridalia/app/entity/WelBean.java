package com.pridalia.app.entity;

/**
 * Reply of /student/user/addUserNecInfo (the first-login name and phone). WelcomeActivity only
 * checks that a reply came; the fields hold the server's envelope.
 */
public class WelBean {
    /**
     * No accessors; nothing here reads code or message.
     */
    private int code;
    private String message;
}
