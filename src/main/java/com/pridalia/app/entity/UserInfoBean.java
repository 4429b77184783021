/*
 * Bundles a status code, a message, an ok flag and a nested DataBean holding one user's profile
 * and match counters. Each class writes its fields in writeToParcel and reads them back in its
 * Parcel constructor, which is reached through the static CREATOR. Both sequences must keep the
 * same order and types. The outer writeToParcel hands data to writeParcelable, which nests the
 * DataBean's own write sequence inside the outer stream.
 */
package com.pridalia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable response wrapper. Code, msg, ok and data all travel through a Parcel.
 */
public class UserInfoBean implements Parcelable {

    private int code;
    private String msg;
    private boolean ok;
    private DataBean data;

    /**
     * Reads fields in the same order writeToParcel wrote them. If a field is added to one of the
     * two methods but not the other, every value read after it is misaligned.
     */
    protected UserInfoBean(Parcel in) {
        code = in.readInt();
        msg = in.readString();
        // ok travels as a single byte: true is written as 1 and false as 0, and any nonzero byte
        // reads back as true.
        ok = in.readByte() != 0;
        // DataBean's class loader lets readParcelable resolve the nested class recorded in the
        // stream. A null data written by writeParcelable comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays.
     * The Parcelable contract requires this field to be public, static and named CREATOR.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor's read sequence of code, msg, ok and data.
        dest.writeInt(code);
        dest.writeString(msg);
        dest.writeByte((byte) (ok ? 1 : 0));
        // flags are passed through so that the nested DataBean writes with the same flags.
        dest.writeParcelable(data, flags);
    }

    /**
     * Its Parcel constructor and writeToParcel cover the same fourteen fields in the same order:
     * three strings, ten ints and one boolean.
     */
    public static class DataBean implements Parcelable {

        /**
         * id is Object and is neither written nor read by the Parcel methods, so a DataBean
         * rebuilt through CREATOR has id null whatever it held before.
         */
        private Object id;
        private String userId;
        private String nickName;
        private String headImageUrl;
        private int season;
        private int rankLevel;
        private int energy;
        private int numWin;
        private int numLose;
        private int numDogfall;
        /**
         * numTotal is stored on its own. Nothing here computes it from numWin, numLose and
         * numDogfall or checks it against them.
         */
        private int numTotal;
        private int ranking;
        private int todayEffectTime;
        private int pkChance;
        private boolean lastPKRobot;

        /**
         * Reads the strings, then the ints, then the lastPKRobot byte, in writeToParcel's order.
         * id is skipped.
         */
        protected DataBean(Parcel in) {
            userId = in.readString();
            nickName = in.readString();
            headImageUrl = in.readString();
            season = in.readInt();
            rankLevel = in.readInt();
            energy = in.readInt();
            numWin = in.readInt();
            numLose = in.readInt();
            numDogfall = in.readInt();
            numTotal = in.readInt();
            ranking = in.readInt();
            todayEffectTime = in.readInt();
            pkChance = in.readInt();
            // A nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for
            // lastPKRobot.
            lastPKRobot = in.readByte() != 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public int getSeason() {
            return season;
        }

        public void setSeason(int season) {
            this.season = season;
        }

        public int getRankLevel() {
            return rankLevel;
        }

        public void setRankLevel(int rankLevel) {
            this.rankLevel = rankLevel;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getNumWin() {
            return numWin;
        }

        public void setNumWin(int numWin) {
            this.numWin = numWin;
        }

        public int getNumLose() {
            return numLose;
        }

        public void setNumLose(int numLose) {
            this.numLose = numLose;
        }

        public int getNumDogfall() {
            return numDogfall;
        }

        public void setNumDogfall(int numDogfall) {
            this.numDogfall = numDogfall;
        }

        public int getNumTotal() {
            return numTotal;
        }

        public void setNumTotal(int numTotal) {
            this.numTotal = numTotal;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getTodayEffectTime() {
            return todayEffectTime;
        }

        public void setTodayEffectTime(int todayEffectTime) {
            this.todayEffectTime = todayEffectTime;
        }

        public int getPkChance() {
            return pkChance;
        }

        public void setPkChance(int pkChance) {
            this.pkChance = pkChance;
        }

        public boolean isLastPKRobot() {
            return lastPKRobot;
        }

        public void setLastPKRobot(boolean lastPKRobot) {
            this.lastPKRobot = lastPKRobot;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added to DataBean needs a write here and a read at the same position in the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(headImageUrl);
            dest.writeInt(season);
            dest.writeInt(rankLevel);
            dest.writeInt(energy);
            dest.writeInt(numWin);
            dest.writeInt(numLose);
            dest.writeInt(numDogfall);
            dest.writeInt(numTotal);
            dest.writeInt(ranking);
            dest.writeInt(todayEffectTime);
            dest.writeInt(pkChance);
            dest.writeByte((byte) (lastPKRobot ? 1 : 0));
        }
    }
}
