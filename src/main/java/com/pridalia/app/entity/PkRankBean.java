/*
 * Models a response envelope as nested mutable beans: PkRankBean carries an int code, a message,
 * an ok flag and one DataBean. DataBean in turn holds a single UserInfoBean and a list of
 * RankingListBean entries. Callers walk the path getData, then getUserInfo or getRankingList, and
 * must expect null at each step until the matching setter has run. UserInfoBean and
 * RankingListBean declare the same fifteen fields with the same accessors, yet share no supertype.
 * Every accessor stores or returns its value unchanged.
 */
package com.pridalia.app.entity;

import java.util.List;

public class PkRankBean {

    /**
     * code and ok are separate fields, so nothing keeps them consistent. A bean can report ok true
     * alongside any code value, and callers must decide which one they test.
     */
    private int code;
    /**
     * data starts null and is never created on demand, so getData().getUserInfo() throws
     * NullPointerException until setData has been called.
     */
    private DataBean data;
    private String msg;
    private boolean ok;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return ok;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    /**
     * Groups the single-user record with the list of ranked entries. The two are set
     * independently, so either can be null while the other is present.
     */
    public static class DataBean {

        private UserInfoBean userInfo;
        /**
         * setRankingList keeps the list reference it is given, not a copy. Later edits to that
         * list show through getRankingList, and nothing sorts the entries or checks their ranking
         * values.
         */
        private List<RankingListBean> rankingList;

        public List<RankingListBean> getRankingList() {
            return rankingList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setRankingList(List<RankingListBean> rankingList) {
            this.rankingList = rankingList;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Holds one user's record. Its fields match RankingListBean name for name, but the two
         * types are unrelated, so moving a value between them means copying each field by hand.
         */
        public static class UserInfoBean {

            private int energy;
            private String headImageUrl;
            /**
             * id is typed Object and accepts any value. Code reading it must check its runtime
             * type before casting.
             */
            private Object id;
            /**
             * lastPKRobot is read through isLastPKRobot and written through setLastPKRobot,
             * following the boolean "is" getter pattern rather than getLastPKRobot.
             */
            private boolean lastPKRobot;
            private String nickName;
            private int numDogfall;
            private int numLose;
            /**
             * numTotal is stored on its own. It is never computed from numWin, numLose and
             * numDogfall, so the four counts agree only if whoever sets them keeps them in step.
             */
            private int numTotal;
            private int numWin;
            private int pkChance;
            private int rankLevel;
            private int ranking;
            private int season;
            private int todayEffectTime;
            private String userId;

            public int getEnergy() {
                return energy;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public Object getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public int getNumDogfall() {
                return numDogfall;
            }

            public int getNumLose() {
                return numLose;
            }

            public int getNumTotal() {
                return numTotal;
            }

            public int getNumWin() {
                return numWin;
            }

            public int getPkChance() {
                return pkChance;
            }

            public int getRankLevel() {
                return rankLevel;
            }

            public int getRanking() {
                return ranking;
            }

            public int getSeason() {
                return season;
            }

            public int getTodayEffectTime() {
                return todayEffectTime;
            }

            public String getUserId() {
                return userId;
            }

            public boolean isLastPKRobot() {
                return lastPKRobot;
            }

            public void setEnergy(int energy) {
                this.energy = energy;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            /**
             * setId stores any Object unchanged, so the runtime type of id depends entirely on the
             * caller.
             */
            public void setId(Object id) {
                this.id = id;
            }

            public void setLastPKRobot(boolean lastPKRobot) {
                this.lastPKRobot = lastPKRobot;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNumDogfall(int numDogfall) {
                this.numDogfall = numDogfall;
            }

            public void setNumLose(int numLose) {
                this.numLose = numLose;
            }

            public void setNumTotal(int numTotal) {
                this.numTotal = numTotal;
            }

            public void setNumWin(int numWin) {
                this.numWin = numWin;
            }

            public void setPkChance(int pkChance) {
                this.pkChance = pkChance;
            }

            public void setRankLevel(int rankLevel) {
                this.rankLevel = rankLevel;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public void setSeason(int season) {
                this.season = season;
            }

            public void setTodayEffectTime(int todayEffectTime) {
                this.todayEffectTime = todayEffectTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Holds one entry of the ranking list, with the same fields and accessors as UserInfoBean.
         * Any change to one class's fields has to be repeated in the other by hand to keep them
         * alike.
         */
        public static class RankingListBean {

            private int energy;
            private String headImageUrl;
            /**
             * As in UserInfoBean, id is an untyped Object, and readers must check its type before
             * use.
             */
            private Object id;
            private boolean lastPKRobot;
            private String nickName;
            private int numDogfall;
            private int numLose;
            private int numTotal;
            private int numWin;
            private int pkChance;
            private int rankLevel;
            /**
             * ranking is a plain stored int. Its value is never checked against the entry's
             * position in rankingList, and two entries may hold the same ranking.
             */
            private int ranking;
            private int season;
            private int todayEffectTime;
            private String userId;

            public int getEnergy() {
                return energy;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public Object getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public int getNumDogfall() {
                return numDogfall;
            }

            public int getNumLose() {
                return numLose;
            }

            public int getNumTotal() {
                return numTotal;
            }

            public int getNumWin() {
                return numWin;
            }

            public int getPkChance() {
                return pkChance;
            }

            public int getRankLevel() {
                return rankLevel;
            }

            public int getRanking() {
                return ranking;
            }

            public int getSeason() {
                return season;
            }

            public int getTodayEffectTime() {
                return todayEffectTime;
            }

            public String getUserId() {
                return userId;
            }

            public boolean isLastPKRobot() {
                return lastPKRobot;
            }

            public void setEnergy(int energy) {
                this.energy = energy;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setLastPKRobot(boolean lastPKRobot) {
                this.lastPKRobot = lastPKRobot;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setNumDogfall(int numDogfall) {
                this.numDogfall = numDogfall;
            }

            public void setNumLose(int numLose) {
                this.numLose = numLose;
            }

            public void setNumTotal(int numTotal) {
                this.numTotal = numTotal;
            }

            public void setNumWin(int numWin) {
                this.numWin = numWin;
            }

            public void setPkChance(int pkChance) {
                this.pkChance = pkChance;
            }

            public void setRankLevel(int rankLevel) {
                this.rankLevel = rankLevel;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public void setSeason(int season) {
                this.season = season;
            }

            public void setTodayEffectTime(int todayEffectTime) {
                this.todayEffectTime = todayEffectTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
