/*
 * Holds two red-packet records side by side. Each is a nested static class with the same seven
 * fields and plain get/set pairs. A caller reads the outer bean's two references and then the
 * fields of each one. Nothing is computed, and neither nested class refers to the other or to the
 * outer one. Unset references stay null and unset numbers stay 0, so a caller must check for null
 * before reading either packet.
 */
package com.pridalia.app.entity;

public class RedEnvelopesBean {

    /**
     * Null until setCementRedPacket is called; getCementRedPacket returns the same reference that
     * was set, not a copy.
     */
    private CementRedPacketBean cementRedPacket;
    private ReviewRedPacketBean reviewRedPacket;

    public CementRedPacketBean getCementRedPacket() {
        return cementRedPacket;
    }

    public ReviewRedPacketBean getReviewRedPacket() {
        return reviewRedPacket;
    }

    public void setCementRedPacket(CementRedPacketBean cementRedPacket) {
        this.cementRedPacket = cementRedPacket;
    }

    public void setReviewRedPacket(ReviewRedPacketBean reviewRedPacket) {
        this.reviewRedPacket = reviewRedPacket;
    }

    /**
     * Static nested class, so an instance can be built without an outer RedEnvelopesBean. Its
     * fields and accessors match ReviewRedPacketBean one for one, but the two types are distinct
     * and cannot be assigned to each other.
     */
    public static class CementRedPacketBean {

        private String programName;
        private String programCNName;
        private int deviceType;
        private int recordId;
        /**
         * Kept as an int rather than a boolean, so any integer can be stored; it defaults to 0.
         */
        private int isGet;
        private int num;
        /**
         * Declared as Object, so it accepts any value, including null, which is its default;
         * callers must cast or test its type before use.
         */
        private Object getIntegral;

        public String getProgramName() {
            return programName;
        }

        public String getProgramCNName() {
            return programCNName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getRecordId() {
            return recordId;
        }

        public int getIsGet() {
            return isGet;
        }

        public int getNum() {
            return num;
        }

        /**
         * The getter name repeats "get" because the field itself is named getIntegral.
         */
        public Object getGetIntegral() {
            return getIntegral;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setProgramCNName(String programCNName) {
            this.programCNName = programCNName;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setIsGet(int isGet) {
            this.isGet = isGet;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setGetIntegral(Object getIntegral) {
            this.getIntegral = getIntegral;
        }
    }

    /**
     * Same shape as CementRedPacketBean, but a separate class, so a field added or changed in one
     * is not reflected in the other.
     */
    public static class ReviewRedPacketBean {

        private String programName;
        private String programCNName;
        private int deviceType;
        private int recordId;
        private int isGet;
        private int num;
        private Object getIntegral;

        public String getProgramName() {
            return programName;
        }

        public String getProgramCNName() {
            return programCNName;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public int getRecordId() {
            return recordId;
        }

        public int getIsGet() {
            return isGet;
        }

        public int getNum() {
            return num;
        }

        public Object getGetIntegral() {
            return getIntegral;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setProgramCNName(String programCNName) {
            this.programCNName = programCNName;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setIsGet(int isGet) {
            this.isGet = isGet;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setGetIntegral(Object getIntegral) {
            this.getIntegral = getIntegral;
        }
    }
}
