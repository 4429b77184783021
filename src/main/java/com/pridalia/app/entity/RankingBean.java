/*
 * Holds one user's own ranking values alongside a list of RankListBean entries. The user's
 * integral, ranking and head image string sit on the outer bean, while each entry carries its own
 * name, head image, integral and grade. Everything is stored and returned unchanged.
 */
package com.pridalia.app.entity;

import java.util.List;

public class RankingBean {

    private int classId;
    private String headServerUrl;
    /**
     * integral is an int in both this bean and RankListBean, whereas RankEntity uses a long.
     */
    private int integral;
    private String myHeadUrl;
    /**
     * myRanking is stored directly and is never derived from rankList, so it agrees with the list
     * only if both are set consistently.
     */
    private int myRanking;
    private String nickName;
    /**
     * rankList starts null and keeps the reference passed to setRankList. The entries have no
     * ranking field, and nothing here sorts them.
     */
    private List<RankListBean> rankList;
    private String userId;

    public int getClassId() {
        return classId;
    }

    public String getHeadServerUrl() {
        return headServerUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMyHeadUrl() {
        return myHeadUrl;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public String getNickName() {
        return nickName;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setHeadServerUrl(String headServerUrl) {
        this.headServerUrl = headServerUrl;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setMyHeadUrl(String myHeadUrl) {
        this.myHeadUrl = myHeadUrl;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Holds one list entry. Unlike RankEntity, it has no ranking field and does not implement
     * Comparable, so it cannot be sorted in natural order.
     */
    public static class RankListBean {

        private String agentName;
        private int grade;
        private String headUrl;
        /**
         * This int integral can hold any value a caller sets, including negatives. No check is
         * made.
         */
        private int integral;
        private String name;
        private String user_id;

        public String getAgentName() {
            return agentName;
        }

        public int getGrade() {
            return grade;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
