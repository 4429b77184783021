/*
 * Carries lock-management data: a list of unit names, a map from a string key to a list of
 * integers, a boolean flag and a program name, plus an optional unit name. Instances are built
 * through one of two constructors and are changed afterward only through setters.
 */
package com.pridalia.app.entity;

import java.util.List;
import java.util.Map;

/**
 * 锁定管理的bean类
 */

public class LockBean {
    private List<String> unitNameList;
    /**
     * Maps each string key to its own Integer list. Both the map and the lists are stored by
     * reference as passed.
     */
    private Map<String, List<Integer>> unitDeviceTypeMap;
    private boolean isBack;
    private String programName;
    private String unitName;

    /**
     * The five-argument form also records unitName. Use it when a single unit must travel with the
     * lists.
     */
    public LockBean(List<String> unitNameList, Map<String, List<Integer>> unitDeviceTypeMap, boolean isBack, String programName,String unitName) {
        this.unitNameList = unitNameList;
        this.unitDeviceTypeMap = unitDeviceTypeMap;
        this.isBack = isBack;
        this.programName = programName;
        this.unitName = unitName;
    }

    public String getProgramName() {
        return programName;
    }

    public Map<String, List<Integer>> getUnitDeviceTypeMap() {
        return unitDeviceTypeMap;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<String> getUnitNameList() {
        return unitNameList;
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setUnitDeviceTypeMap(Map<String, List<Integer>> unitDeviceTypeMap) {
        this.unitDeviceTypeMap = unitDeviceTypeMap;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitNameList(List<String> unitNameList) {
        this.unitNameList = unitNameList;
    }

    /**
     * Leaves unitName null, so getUnitName returns null for beans built this way.
     */
    public LockBean(List<String> unitNameList, Map<String, List<Integer>> unitDeviceTypeMap, boolean isBack, String programName) {
        this.unitNameList = unitNameList;
        this.unitDeviceTypeMap = unitDeviceTypeMap;
        this.isBack = isBack;
        this.programName = programName;
    }
}
