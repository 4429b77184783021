package com.pridalia.app.entity;

/**
 * Section header of one row in a sectioned answer list: the section's title and the question type
 * that groups the rows under it.
 */
public class SectionEntity {
    private String name;
    /**
     * Rows whose question type equals this value fall under the header. An unset type reads as 0.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
