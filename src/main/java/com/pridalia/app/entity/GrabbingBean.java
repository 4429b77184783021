/*
 * Acts as an expandable first-level row that holds two display strings, unit and average. Its Tet
 * children are kept in the sub-item list inherited from AbstractExpandableItem, and both
 * getItemType and getLevel return 1.
 */
package com.pridalia.app.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GrabbingBean extends AbstractExpandableItem<Tet> implements MultiItemEntity {
    String unit;
    String average;


    public GrabbingBean(String unit, String average) {
        this.unit = unit;
        this.average = average;
    }

    public String getAverage() {
        return average;
    }

    public String getUnit() {
        return unit;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Fixed at 1, so every instance reports the same depth in the expandable tree.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
