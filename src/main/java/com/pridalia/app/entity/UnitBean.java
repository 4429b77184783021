/*
 * Pairs a unit name with a unit state, both plain strings; build it empty and fill it through the
 * setters, or pass both to the two-argument constructor.
 */
package com.pridalia.app.entity;

public class UnitBean {

    String unitName;
    String unitState;

    public UnitBean() {
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitState() {
        return unitState;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitState(String unitState) {
        this.unitState = unitState;
    }

    public UnitBean(String unitName, String unitState) {
        this.unitName = unitName;
        this.unitState = unitState;
    }
}
