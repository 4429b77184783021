/*
 * Holds four week totals: a learning count, a review count, effect time and integral.
 */
package com.pridalia.app.entity;

public class WeekTotalBean {
    private int totalLearning;
    private int totalReview;
    private int totalEffectTime;
    private int integral;

    /**
     * All four parameters are int, so swapping two arguments still compiles. For example, new
     * WeekTotalBean(10, 4, 30, 5) sets totalLearning to 10, totalReview to 4, totalEffectTime to
     * 30 and integral to 5.
     */
    public WeekTotalBean(int totalLearning, int totalReview, int totalEffectTime, int integral) {
        this.totalLearning = totalLearning;
        this.totalReview = totalReview;
        this.totalEffectTime = totalEffectTime;
        this.integral = integral;
    }

    public int getIntegral() {
        return integral;
    }

    public int getTotalEffectTime() {
        return totalEffectTime;
    }

    public int getTotalLearning() {
        return totalLearning;
    }

    public int getTotalReview() {
        return totalReview;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setTotalEffectTime(int totalEffectTime) {
        this.totalEffectTime = totalEffectTime;
    }

    public void setTotalLearning(int totalLearning) {
        this.totalLearning = totalLearning;
    }

    public void setTotalReview(int totalReview) {
        this.totalReview = totalReview;
    }
}
