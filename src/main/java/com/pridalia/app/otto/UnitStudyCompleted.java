package com.pridalia.app.otto;

/**
 * 本次课程的题目已学习完毕
 */
public class UnitStudyCompleted {

}
