/*
 * Holds a name, a count and a background int, all set together through the only constructor, so
 * every instance starts with all three supplied. Each field can be replaced later through its
 * setter.
 */
package com.pridalia.app.entity;

public class ReviewBean {
    private String name;
    private int    num;
    private int    bg;

    public ReviewBean(String name, int num, int bg) {
        this.name = name;
        this.num = num;
        this.bg = bg;
    }

    public int getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
