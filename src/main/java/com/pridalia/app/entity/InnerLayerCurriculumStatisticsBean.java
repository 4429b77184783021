/*
 * Groups a course title, a progress string, a list of CourseStatisticsBean.UnitBeanX and a
 * studyAgain string into one row of a multi-type list, reporting item type 2. Every value comes in
 * through the constructor and is kept exactly as given.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InnerLayerCurriculumStatisticsBean implements MultiItemEntity {
    private String courseTitle;
    private String speedProgress;
    /**
     * The list passed to the constructor or setter is kept by reference and may be null. Its
     * getter returns that same list, so outside changes show up here.
     */
    private List<CourseStatisticsBean.UnitBeanX> unitBeanXES;
    private String studyAgain;

    public InnerLayerCurriculumStatisticsBean(String courseTitle, String speedProgress, List<CourseStatisticsBean.UnitBeanX> unitBeanXES, String studyAgain) {
        this.courseTitle = courseTitle;
        this.speedProgress = speedProgress;
        this.unitBeanXES = unitBeanXES;
        this.studyAgain = studyAgain;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getSpeedProgress() {
        return speedProgress;
    }

    public String getStudyAgain() {
        return studyAgain;
    }

    public List<CourseStatisticsBean.UnitBeanX> getUnitBeanXES() {
        return unitBeanXES;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setSpeedProgress(String speedProgress) {
        this.speedProgress = speedProgress;
    }

    public void setStudyAgain(String studyAgain) {
        this.studyAgain = studyAgain;
    }

    public void setUnitBeanXES(List<CourseStatisticsBean.UnitBeanX> unitBeanXES) {
        this.unitBeanXES = unitBeanXES;
    }


    /**
     * Returns 2, the number a multi-item adapter uses to choose this row's layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
