package com.pridalia.app.entity;

import java.util.ArrayList;

/**
 * A teacher's class with its students, for choosing who gets a message; groupChecked marks the whole class chosen.
 */
public class ClassBean {
    private String className;
    /**
     * Null until set.
     */
    private ArrayList<StudentEntity> students;
    /**
     * Kept apart from the students' own choices; nothing here keeps the two in step.
     */
    private boolean groupChecked;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ArrayList<StudentEntity> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<StudentEntity> students) {
        this.students = students;
    }

    public boolean isGroupChecked() {
        return groupChecked;
    }

    public void setGroupChecked(boolean groupChecked) {
        this.groupChecked = groupChecked;
    }
}
