package com.pridalia.app.entity;

/**
 * Event posted on the EventBus when the learner chooses, on the grammar page, to switch course
 * (type 2: the grammar course's switch).
 */
public class WGrammarBean {
    /**
     * Fixed at construction, and has no getter here.
     */
    private final int type;

    public WGrammarBean(int type) {
        this.type = type;
    }
}
