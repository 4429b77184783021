package com.pridalia.app.mvp.model;

/**
 * Posted on the event bus when a program is picked in the course centre; the home screens reload
 * with the program it carries.
 */
public class CourseCenterEvent {
    private final String programName;

    public CourseCenterEvent(String programName) {
        this.programName = programName;
    }

    public String getProgramName() {
        return programName;
    }

    /**
     * The event's data is the program name.
     */
    public String getData() {
        // Returns the same field as getProgramName, so subscribers may use either name.
        return programName;
    }
}
