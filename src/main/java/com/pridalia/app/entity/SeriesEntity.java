/*
 * Stores one series' names, its id and a selection flag. The no-argument constructor leaves the
 * strings null and the flag false. The three-argument constructor fills only the Chinese name and
 * the id, so seriesName stays null until setSeriesName is called.
 */
package com.pridalia.app.entity;

import java.util.List;

public class SeriesEntity {

    private String seriesCNName;
    private String id;
    private String seriesName;
    /**
     * Starts false under both constructors; only setSelected changes it afterwards.
     */
    private boolean isSelected=false;
    public SeriesEntity() {
    }



    public String getSeriesCNName() {
        return seriesCNName;
    }

    /**
     * Returns the field named id; the accessors expose it under the name seriesId.
     */
    public String getSeriesId() {
        return id;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSeriesCNName(String seriesCNName) {
        this.seriesCNName = seriesCNName;
    }

    public void setSeriesId(String seriesId) {
        this.id = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    // The Chinese name and id are stored; the version list is not kept.
    public SeriesEntity(String seriesCNName, String seriesId, List<VersionBean> versionList) {
        this.seriesCNName = seriesCNName;
        this.id = seriesId;
    }
}
