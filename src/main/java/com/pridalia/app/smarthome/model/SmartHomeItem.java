package com.pridalia.app.smarthome.model;

/**
 * One row of the smart home page: a title and its progress text.
 */
public class SmartHomeItem {
    /**
     * Not the mvp.model SmartHomeItem; this one has no setters.
     */
    private String title;
    private String progress;

    public String getTitle() {
        return title;
    }

    public String getProgress() {
        return progress;
    }
}
