package com.pridalia.app.ui.grammar.bean;

import java.util.List;

/**
 * A group of a unit's knowledge points on the knowledge page: its title and the names of its
 * points.
 */
public class KnowledgeBean {
    private final String title;
    private final List<String> knowledgeList;

    /**
     * The constructor keeps the list it is given, not a copy. KnowledgeActivity builds a fresh
     * list for each group, so no two groups share one.
     */
    public KnowledgeBean(String title, List<String> knowledgeList) {
        this.title = title;
        this.knowledgeList = knowledgeList;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getKnowledgeList() {
        return knowledgeList;
    }
}
