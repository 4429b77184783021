/*
 * Group row for an expandable list built on the BaseRecyclerViewAdapterHelper entities. It carries
 * week, time and gola strings and holds WeekFrBean children through AbstractExpandableItem.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WeekAllBean extends AbstractExpandableItem<WeekFrBean> implements MultiItemEntity{
     String week;
     String time;
     String gola;
    public WeekAllBean(String week, String time, String gola) {
        this.week = week;
        this.time = time;
        this.gola = gola;
    }
    /**
     * Fixed at 1 for every instance. The adapter reads it as this item's expand level.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    public String getGola() {
        return gola;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    public void setGola(String gola) {
        this.gola = gola;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Type 1 differs from WeekFrBean's 2, so a multi-type adapter can choose a separate layout for
     * group rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
