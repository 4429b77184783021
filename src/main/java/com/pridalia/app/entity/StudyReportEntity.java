/*
 * Carries one user's study-report values: identity, last login date as text, last effective study
 * length, last online time and two eligibility flags. Everything is set and read through plain
 * accessors, and no method here derives a flag from the value it describes, so callers must set
 * both consistently.
 */
package com.pridalia.app.entity;

public class StudyReportEntity {
    private String userId;//用户id
    private String userName;//用户名
    private String lastLoginDate;//最后登录时间
    /**
     * Stays false until setTimeEligible is called, since nothing in this class compares
     * lastLoginDate against any requirement.
     */
    private boolean timeEligible;//最后登录时间是否达到要求
    private long lastEffectTime;//最后一次有效学习时长
    private boolean eligible;//最后一次有效时长是否符合要求
    /**
     * Kept as a long, unlike lastLoginDate, which is a String.
     */
    private long lastOnlineTime;//最后一次在线时间

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public boolean isTimeEligible() {
        return timeEligible;
    }

    public void setTimeEligible(boolean timeEligible) {
        this.timeEligible = timeEligible;
    }

    public long getLastEffectTime() {
        return lastEffectTime;
    }

    public void setLastEffectTime(long lastEffectTime) {
        this.lastEffectTime = lastEffectTime;
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

}
