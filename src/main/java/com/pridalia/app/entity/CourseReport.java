/*
 * Holds a course report: a word count, a program name and a list of Model entries with a name,
 * learn and review counts and unit numbers. Getters and setters pass the list and array by
 * reference, so later changes by the caller show through.
 */
package com.pridalia.app.entity;

import java.util.ArrayList;

/**
 *课程报告
 */

public class CourseReport {
    private int wordsCount;
    /**
     * Stays null until setModels is called, and getModels hands back this same list.
     */
    private ArrayList<Model> models;
    private String programCNName;

    public int getWordsCount() {
        return wordsCount;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public ArrayList<Model> getModels() {
        return models;
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
    }


    public String getProgramCNName() {
        return programCNName;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    /**
     * Model is an inner, non-static class, so an instance can only be created through an existing
     * CourseReport, as report.new Model().
     */
    public class Model{
        private String modelName;
        private int wordLearnNum;//新词学习数
        private int reviewNum;
        private int[] unitList;

       public  String getModelName() {
           return modelName;
       }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setWordLearnNum(int wordLearnNum) {
            this.wordLearnNum = wordLearnNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
        }

        public void setUnitList(int[] unitList) {
            this.unitList = unitList;
        }

        public int getWordLearnNum() {
            return wordLearnNum;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public int[] getUnitList() {
            return unitList;
        }
    }
}
