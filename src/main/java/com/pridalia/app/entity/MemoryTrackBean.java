/*
 * Holds a memory-review snapshot: counters, flags, a long currentTime, program names, a tip status
 * string and a list of ContentBean word entries. Each ContentBean stores one entry's id, spelling,
 * syllable, meaning, sound file name, an int countDown and a review progress count. Neither class
 * computes anything, so every relation between its fields depends on whoever fills them.
 */
package com.pridalia.app.entity;

import java.util.List;

/**
 * 记忆bean类
 */

public class MemoryTrackBean {

    /**
     * A long, while ContentBean.countDown is an int, so combining the two widens countDown to long
     * first.
     */
    private long currentTime;
    private boolean isTimeOut;
    /**
     * needReviewCount, totalCount and content.size() are set independently, and nothing here keeps
     * them consistent.
     */
    private int needReviewCount;
    private boolean noProgram;
    private String programCNName;
    private String programName;
    private String tipStatus;
    private int totalCount;
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getNeedReviewCount() {
        return needReviewCount;
    }

    public String getProgramCNName() {
        return programCNName;
    }

    public String getProgramName() {
        return programName;
    }

    public String getTipStatus() {
        return tipStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The accessor pair isIsTimeOut/setIsTimeOut makes the bean property named isTimeOut, matching
     * the field. Renaming either accessor changes that property name.
     */
    public boolean isIsTimeOut() {
        return isTimeOut;
    }

    public boolean isNoProgram() {
        return noProgram;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setIsTimeOut(boolean isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public void setNeedReviewCount(int needReviewCount) {
        this.needReviewCount = needReviewCount;
    }

    public void setNoProgram(boolean noProgram) {
        this.noProgram = noProgram;
    }

    public void setProgramCNName(String programCNName) {
        this.programCNName = programCNName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setTipStatus(String tipStatus) {
        this.tipStatus = tipStatus;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One word entry of the content list. Its ints default to 0 and its strings stay null until
     * set.
     */
    public static class ContentBean {

        private int countDown;
        private int id;
        private String meaning;
        private int reviewCountProgress;
        private String soundFile;
        private String spelling;
        private String syllable;

        public int getCountDown() {
            return countDown;
        }

        public int getId() {
            return id;
        }

        public String getMeaning() {
            return meaning;
        }

        public int getReviewCountProgress() {
            return reviewCountProgress;
        }

        public String getSoundFile() {
            return soundFile;
        }

        public String getSpelling() {
            return spelling;
        }

        public String getSyllable() {
            return syllable;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public void setReviewCountProgress(int reviewCountProgress) {
            this.reviewCountProgress = reviewCountProgress;
        }

        public void setSoundFile(String soundFile) {
            this.soundFile = soundFile;
        }

        public void setSpelling(String spelling) {
            this.spelling = spelling;
        }

        public void setSyllable(String syllable) {
            this.syllable = syllable;
        }
    }
}
