/*
 * A plain holder that pairs a class's numeric id with its name, read and written through getters
 * and setters.
 */
package com.pridalia.app.entity;

/**
 * A teacher's class.
 */
public class ClassEntity {
    private int classId;
    private String className;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
