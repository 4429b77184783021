package com.pridalia.app.mvp.model;

/**
 * What the home page shows of the student's course: the program, the unit being studied and how
 * far the current module has got in it.
 */
public class SmartHomeItem {
    /** "Y" when every unit of the program is studied; the whole-course quiz is left. */
    private String status;
    private String courseName;
    private String programName;
    private String unitName;
    /** Learned share of the unit's words in the current module, 0 to 100. */
    private int progress;
    /** The module's unit quiz score, -1 when it has not been taken. */
    private int score;
    /** Items of the current module waiting for review. */
    private int studyCount;
    /**
     * 2 when status is "Y"; otherwise the quiz type of the session's module.
     */
    private int quizTypeId;
    /**
     * Not taken from the server data: the stage passed to HomePresenter.load, handed back
     * unchanged.
     */
    private int stage;
    /**
     * False exactly when status is "Y". Then no unit is left to study, and unitName holds the
     * program's last unit.
     */
    private boolean unitSelected;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public int getQuizTypeId() {
        return quizTypeId;
    }

    public void setQuizTypeId(int quizTypeId) {
        this.quizTypeId = quizTypeId;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public boolean hasUnitSelected() {
        return unitSelected;
    }

    public void setUnitSelected(boolean unitSelected) {
        this.unitSelected = unitSelected;
    }
}
