/*
 * Holds the parsed series list. With no setters and no constructors, its fields only receive
 * values by deserialising the reply, and each entry pairs a series id with its name.
 */
package com.pridalia.app.entity;

import java.util.List;

/**
 * Reply of the whole series list: {"seriesList": [{"seriesId", "seriesCNName"}, ...]}.
 */
public class AllSeriesBean {
    private List<SeriesListBean> seriesList;

    public List<SeriesListBean> getSeriesList() {
        return seriesList;
    }

    public static class SeriesListBean {
        private String seriesId;
        private String seriesCNName;

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesCNName() {
            return seriesCNName;
        }
    }
}
