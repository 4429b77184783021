/*
 * Pairs a word string with a selected flag; both are set either through the two-argument
 * constructor or the setters.
 */
package com.pridalia.app.entity;

public class WordCollectionBean {

    /**单词*/
    private String word;
    /**是否被选中*/
    private boolean isSelection;



    public WordCollectionBean(){
        super();
    }

    public String getWord() {
        return word;
    }

    /**
     * Under bean naming for a boolean, isSelection() and setSelection() form a property called
     * selection.
     */
    public boolean isSelection() {
        return isSelection;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public WordCollectionBean(String word,boolean isSelection){
        super();
        this.word=word;
        this.isSelection=isSelection;
    }
}
