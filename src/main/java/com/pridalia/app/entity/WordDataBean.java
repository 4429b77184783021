/*
 * Holds a word string, a collection flag and an int allnom; the only constructor sets all three,
 * and setters change them afterwards.
 */
package com.pridalia.app.entity;

public class WordDataBean {

    private String word;
    private boolean isCollection;
    private int allnom;

    /**
     * With no no-argument constructor, every instance must be given all three values when it is
     * created.
     */
    public WordDataBean(String word,boolean isCollection,int allnom){
        super();
        this.word=word;
        this.isCollection=isCollection;
        this.allnom=allnom;
    }

    public int getAllnom() {
        return allnom;
    }

    public String getWord() {

        return word;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setAllnom(int allnom) {
        this.allnom = allnom;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
