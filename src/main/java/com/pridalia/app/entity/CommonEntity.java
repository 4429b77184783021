/*
 * Groups seven public fields with no accessors, so callers read and write them directly.
 */
package com.pridalia.app.entity;

public class CommonEntity {
    public long quizDate;
    public String programCNName;
    public String unitName;
    public int vocabulary;
    public String programName;
    public int status;
    public int score;
}
