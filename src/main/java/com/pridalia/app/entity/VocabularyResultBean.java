/*
 * Holds one int vocabulary result, which reads as 0 until set.
 */
package com.pridalia.app.entity;

public class VocabularyResultBean {
    private int vocabulary;

    public int getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(int vocabulary) {
        this.vocabulary = vocabulary;
    }
}
