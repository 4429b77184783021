package com.pridalia.app.entity;

import java.util.List;

/**
 * The score ranking of one test paper (/student/testPaper/rankList): who handed it in, with what
 * score and when (finishTime in epoch milliseconds).
 */
public class ScoreBean {
    private List<RankListBean> rankList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public static class RankListBean {
        private String nickName;
        private int score;
        private long finishTime;

        public String getNickName() {
            return nickName;
        }

        public int getScore() {
            return score;
        }

        public long getFinishTime() {
            return finishTime;
        }
    }
}
