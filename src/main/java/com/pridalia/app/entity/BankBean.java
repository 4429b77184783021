/*
 * Holds four values, three ints and a flag, behind plain getters and setters. It also has a
 * standalone main that prints a small org.json object built from fixed string pairs.
 */
package com.pridalia.app.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class BankBean {
    private int todayCredits;
    private int score;
    private int integral;
    private boolean success;

    /**
     * Runs on its own and never touches a BankBean. JSONObject keeps its keys unordered, so the
     * printed text may list the three pairs in any order.
     */
    public static void main(String args[]) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("10","1");
        jsonObject.put("102","12");
        jsonObject.put("103","13");
        System.out.println(jsonObject.toString());

    }

    public int getIntegral() {
        return integral;
    }

    public int getScore() {
        return score;
    }

    public int getTodayCredits() {
        return todayCredits;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTodayCredits(int todayCredits) {
        this.todayCredits = todayCredits;
    }
}
