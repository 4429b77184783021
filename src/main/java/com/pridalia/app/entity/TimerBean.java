package com.pridalia.app.entity;

/**
 * Event of the vocabulary-size test's timer: the question whose time ran out.
 */
public class TimerBean {
    /**
     * No setter; time is filled only through field access.
     */
    private int time;

    public int getTime() {
        return time;
    }
}
