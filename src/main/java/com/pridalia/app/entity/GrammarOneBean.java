package com.pridalia.app.entity;

/**
 * Reply of /app/cross-server/toGrammar: the one-time ticket (t) with which the user logs into the
 * grammar server, and the address of the word server (dcwserver) that is sent back with it.
 */
public class GrammarOneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One-time ticket, so a fresh reply is needed for every login to the grammar server.
         */
        private String t;
        private String userId;
        private String dcwserver;

        public String getT() {
            return t;
        }

        public String getUserId() {
            return userId;
        }

        public String getDcwserver() {
            return dcwserver;
        }
    }
}
