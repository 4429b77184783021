package com.pridalia.app.entity;

import java.util.List;

/**
 * Reply of /student/testPaper/rankList: the results of one test paper, best first.
 */
public class ScoreBean {
    /**
     * Kept in the reply's order. Nothing here sorts, so best-first holds only as the server sends
     * it.
     */
    private List<RankListBean> rankList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public static class RankListBean {
        private String nickName;
        private int score;
        /** When the paper was handed in, in epoch milliseconds. */
        private long finishTime;

        public String getNickName() {
            return nickName;
        }

        public int getScore() {
            return score;
        }

        /**
         * Epoch milliseconds, so it can go straight into a java.util.Date.
         */
        public long getFinishTime() {
            return finishTime;
        }
    }
}
