/*
 * Immutable holder of six review counts. They are set once through the constructor, in the same
 * order as the getters, and have no setters, so they never change afterwards.
 */
package com.pridalia.app.mvp.model;

/**
 * Items waiting for review in each study module, in the order memory, spelling, dictation,
 * sentence listening, sentence translation, sentence writing.
 */
public class ReviewCounts {
    private int firstModeCount;
    private int secondModeCount;
    private int thirdModeCount;
    private int fourthModeCount;
    private int fifthModeCount;
    private int sixthModeCount;

    /**
     * All six arguments are positional ints, so swapping two at a call site still compiles.
     * CourseReviewPresenter passes the memory, spell, dictate, listen, translate and write review
     * numbers in that order. No value is checked, so negatives pass through.
     */
    public ReviewCounts(int firstModeCount, int secondModeCount, int thirdModeCount, int fourthModeCount,
                        int fifthModeCount, int sixthModeCount) {
        this.firstModeCount = firstModeCount;
        this.secondModeCount = secondModeCount;
        this.thirdModeCount = thirdModeCount;
        this.fourthModeCount = fourthModeCount;
        this.fifthModeCount = fifthModeCount;
        this.sixthModeCount = sixthModeCount;
    }

    public int getFirstModeCount() {
        return firstModeCount;
    }

    public int getSecondModeCount() {
        return secondModeCount;
    }

    public int getThirdModeCount() {
        return thirdModeCount;
    }

    public int getFourthModeCount() {
        return fourthModeCount;
    }

    public int getFifthModeCount() {
        return fifthModeCount;
    }

    public int getSixthModeCount() {
        return sixthModeCount;
    }
}
