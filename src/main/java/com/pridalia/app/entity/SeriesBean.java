package com.pridalia.app.entity;

import java.util.List;

/**
 * Reply of the series and version lists: {"data": [{"id", "seriesCNName"}, ...]}.
 */
public class SeriesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * No setters; id and seriesCNName are filled only through field access.
         */
        private int id;
        private String seriesCNName;

        public int getId() {
            return id;
        }

        public String getSeriesCNName() {
            return seriesCNName;
        }
    }
}
