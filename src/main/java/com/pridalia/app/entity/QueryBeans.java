/*
 * Holds a string q together with a list of QueryBean entries, each carrying two strings, e and g.
 * All values pass through unchanged.
 */
package com.pridalia.app.entity;

import java.util.List;

public class QueryBeans {

    private String q;
    /**
     * query stays null until setQuery runs. The list reference is kept as given, so later changes
     * to that list show through getQuery.
     */
    private List<QueryBean> query;

    public String getQ() {
        return q;
    }

    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    public static class QueryBean {

        private String e;
        private String g;

        public String getE() {
            return e;
        }

        public String getG() {
            return g;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setG(String g) {
            this.g = g;
        }
    }
}
