package com.pridalia.app.entity;

import com.pridalia.app.MyApplication;

/**
 * The logged-in user of the old screens, as the old login left it in the application.
 */
public class UserInfo {
    /**
     * Holds no state of its own: each call reads MyApplication's userId afresh, so it follows a
     * later login.
     */
    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return MyApplication.getInstance().userId;
    }
}
