/*
 * Holds one task record of nineteen fields, mostly ints and strings read through getters and set
 * through setters that assign without checks. Three fields, level, review and unit, are also
 * public, so they can be changed directly as well as through their accessors. Unset ints read as
 * 0, strings as null and the flag as false.
 */
package com.pridalia.app.entity;

public class CourseTask {

    private int deviceType;
    private int finishNum;
    /**
     * firstQuizFinish is kept as a String, so comparisons or checks on it are up to the caller.
     */
    private String firstQuizFinish;
    /**
     * This field is public as well as having getLevel and setLevel, so a direct write skips the
     * setter; keep that in mind before adding logic to it.
     */
    public String level;
    private String moduleName;
    private int moduleType;
    private int planDictateCount;
    private int planListenCount;
    private int planMemoryCount;
    private int planSpellCount;
    /**
     * planTotalCount is stored on its own, not computed from the six per-kind plan counts. For
     * example, plan counts of 2, 3, 0, 0, 0, 0 with a total set to 10 stay exactly as given.
     */
    private int planTotalCount;
    private int planTranslateCount;
    private int planWriteCount;
    private String programCNName;
    private String programName;
    /**
     * review and reviewNum are separate ints, and setting one never changes the other.
     */
    public int review;
    private int reviewNum;
    public String unit;
    /**
     * The accessors follow the bean pattern for a boolean named main: isMain() reads it and
     * setMain(boolean) writes it. Tools that map by property name therefore see main, not isMain.
     */
    private boolean isMain;

    public int getDeviceType() {
        return deviceType;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public String getFirstQuizFinish() {
        return firstQuizFinish;
    }


    public String getLevel() {
        return level;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getPlanDictateCount() {
        return planDictateCount;
    }

    public int getPlanListenCount() {
        return planListenCount;
    }

    public int getPlanMemoryCount() {
        return planMemoryCount;
    }

    public int getPlanSpellCount() {
        return planSpellCount;
    }

    public int getPlanTotalCount() {
        return planTotalCount;
    }

    public int getPlanTranslateCount() {
        return planTranslateCount;
    }

    public int getPlanWriteCount() {
        return planWriteCount;
    }

    public String getProgramCNName() {
        return programCNName;
    }

    public String getProgramName() {
        return programName;
    }

    public int getReview() {
        return review;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public void setFirstQuizFinish(String firstQuizFinish) {
        this.firstQuizFinish = firstQuizFinish;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setPlanDictateCount(int planDictateCount) {
        this.planDictateCount = planDictateCount;
    }

    public void setPlanListenCount(int planListenCount) {
        this.planListenCount = planListenCount;
    }

    public void setPlanMemoryCount(int planMemoryCount) {
        this.planMemoryCount = planMemoryCount;
    }

    public void setPlanSpellCount(int planSpellCount) {
        this.planSpellCount = planSpellCount;
    }

    public void setPlanTotalCount(int planTotalCount) {
        this.planTotalCount = planTotalCount;
    }

    public void setPlanTranslateCount(int planTranslateCount) {
        this.planTranslateCount = planTranslateCount;
    }

    public void setPlanWriteCount(int planWriteCount) {
        this.planWriteCount = planWriteCount;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
