/*
 * Holds nine int study statistics laid out as a grid of today, week and total against effect time,
 * online time and viewed count. Each value is read and written through a plain getter and setter.
 * Nothing here computes one value from another, so a total is not the sum of the week or today
 * values unless the caller set it that way.
 */
package com.pridalia.app.entity;

public class StudyStatisticsEntity {

    /**
     * All fields are primitive ints that default to 0. This class does not fix the unit of the
     * time values, and no check keeps a today value at or below the matching week or total value.
     */
    private int todayEffectTime;
    private int todayOnlineTime;
    private int todayViewedNum;
    private int totalEffectTime;
    private int totalOnlineTime;
    private int totalViewedNum;
    private int weekEffectTime;
    private int weekOnlineTime;
    private int weekViewedNum;

    public int getTodayEffectTime() {
        return todayEffectTime;
    }

    public int getTodayOnlineTime() {
        return todayOnlineTime;
    }

    public int getTodayViewedNum() {
        return todayViewedNum;
    }

    public int getTotalEffectTime() {
        return totalEffectTime;
    }

    public int getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public int getTotalViewedNum() {
        return totalViewedNum;
    }

    public int getWeekEffectTime() {
        return weekEffectTime;
    }

    public int getWeekOnlineTime() {
        return weekOnlineTime;
    }

    public int getWeekViewedNum() {
        return weekViewedNum;
    }

    public void setTodayEffectTime(int todayEffectTime) {
        this.todayEffectTime = todayEffectTime;
    }

    public void setTodayOnlineTime(int todayOnlineTime) {
        this.todayOnlineTime = todayOnlineTime;
    }

    public void setTodayViewedNum(int todayViewedNum) {
        this.todayViewedNum = todayViewedNum;
    }

    public void setTotalEffectTime(int totalEffectTime) {
        this.totalEffectTime = totalEffectTime;
    }

    public void setTotalOnlineTime(int totalOnlineTime) {
        this.totalOnlineTime = totalOnlineTime;
    }

    public void setTotalViewedNum(int totalViewedNum) {
        this.totalViewedNum = totalViewedNum;
    }

    public void setWeekEffectTime(int weekEffectTime) {
        this.weekEffectTime = weekEffectTime;
    }

    public void setWeekOnlineTime(int weekOnlineTime) {
        this.weekOnlineTime = weekOnlineTime;
    }

    public void setWeekViewedNum(int weekViewedNum) {
        this.weekViewedNum = weekViewedNum;
    }
}
