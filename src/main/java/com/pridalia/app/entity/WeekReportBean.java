/*
 * Pairs a name with a list of WeekTotalBean totals.
 */
package com.pridalia.app.entity;

import java.util.List;

public class WeekReportBean {
    private String name;
    private List<WeekTotalBean> weekTotalBeanList;

    /**
     * Stores the caller's list reference without copying it. Later changes to that list, or to the
     * list returned by getWeekTotalBeanList, show in this bean.
     */
    public WeekReportBean(String name, List<WeekTotalBean> weekTotalBeanList) {
        this.name = name;
        this.weekTotalBeanList = weekTotalBeanList;
    }

    public String getName() {
        return name;
    }

    public List<WeekTotalBean> getWeekTotalBeanList() {
        return weekTotalBeanList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeekTotalBeanList(List<WeekTotalBean> weekTotalBeanList) {
        this.weekTotalBeanList = weekTotalBeanList;
    }
}
