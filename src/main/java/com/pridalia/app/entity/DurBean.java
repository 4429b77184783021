/*
 * Holds a name with two time values, all as Strings supplied through the constructor or the
 * setters.
 */
package com.pridalia.app.entity;

public class DurBean {
    /**
     * Package access lets code in this package read or change these fields directly, bypassing the
     * getters and setters.
     */
    String name;
    String effectTime;
    String onlineTime;

    public DurBean(String name,String effectTime, String onlineTime) {
        this.name = name;
        this.effectTime = effectTime;
        this.onlineTime = onlineTime;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public String getName() {
        return name;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }
}
