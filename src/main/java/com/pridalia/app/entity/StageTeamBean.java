/*
 * Holds a stage-team response made of a time string and a list of plan entries, and each plan
 * carries its own list of module entries. Every accessor stores or returns the given reference or
 * value unchanged, with no copying and no checks. A plan entry can also be written to an Android
 * Parcel and rebuilt from one. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and only a subset of the plan's fields makes that trip.
 */
package com.pridalia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

public class StageTeamBean {

    /**
     * Kept as the raw string it was set to; nothing in this class parses it or compares it with
     * the plan dates.
     */
    private String nowTime;
    /**
     * The list is stored by reference, and getPlanList returns that same list, so changes made
     * through it are seen by this object and by every other holder of the list. A null set here
     * comes back as null.
     */
    private List<PlanListBean> planList;

    public String getNowTime() {
        return nowTime;
    }

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPlanList(List<PlanListBean> planList) {
        this.planList = planList;
    }


    /**
     * A single plan. It implements Parcelable so Android can flatten it into a Parcel and rebuild
     * it; see writeToParcel for which fields survive that.
     */
    public static class PlanListBean implements Parcelable {

        /**
         * comment and finishTime are typed Object, so they hold whatever was assigned, and callers
         * must check the runtime type before casting. Neither is written to a Parcel, so both are
         * null in a copy rebuilt by the Parcel constructor.
         */
        private Object comment;
        private Object finishTime;
        private int id;
        private String teachId;
        private String studentId;
        private String programName;
        private String programCNName;
        private String startDate;
        private String endDate;
        /**
         * wordsCount, learnedNum and syntheticQuizScore are plain ints with no range check, and an
         * unset value reads 0. Nothing here keeps learnedNum at or below wordsCount.
         */
        private int wordsCount;

        private int learnedNum;
        private int syntheticQuizScore;

        private int unitOrder;
        private int moduleOrder;
        private int type;
        private String createTime;
        private String lastModifyTime;
        /**
         * Maps each string key to a list of Integer values. It is not parceled, so a copy rebuilt
         * from a Parcel has it null.
         */
        private Map<String,List<Integer>> unitDeviceTypeMap;
        /**
         * The module list is stored by reference and is also not parceled, so a plan passed
         * through a Parcel loses its modules.
         */
        private List<ModuleListBean> moduleList;
        private int order;
        private String lastLearnedQuizDate;
        /**
         * The only collection field that crosses a Parcel; it is written with writeStringList and
         * read back with createStringArrayList.
         */
        private List<String> unitNameList;

        public Object getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public Object getFinishTime() {
            return finishTime;
        }

        public int getId() {
            return id;
        }

        public String getLastLearnedQuizDate() {
            return lastLearnedQuizDate;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public int getLearnedNum() {
            return learnedNum;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public int getModuleOrder() {
            return moduleOrder;
        }

        public int getOrder() {
            return order;
        }

        public String getProgramCNName() {
            return programCNName;
        }

        public String getProgramName() {
            return programName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStudentId() {
            return studentId;
        }

        public int getSyntheticQuizScore() {
            return syntheticQuizScore;
        }

        public String getTeachId() {
            return teachId;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the live map, not a copy, so edits through it change this plan.
         */
        public Map<String,List<Integer>> getUnitDeviceTypeMap() {
            return unitDeviceTypeMap;
        }

        public List<String> getUnitNameList() {
            return unitNameList;
        }

        public int getUnitOrder() {
            return unitOrder;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastLearnedQuizDate(String lastLearnedQuizDate) {
            this.lastLearnedQuizDate = lastLearnedQuizDate;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setLearnedNum(int learnedNum) {
            this.learnedNum = learnedNum;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            this.moduleList = moduleList;
        }

        public void setModuleOrder(int moduleOrder) {
            this.moduleOrder = moduleOrder;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setProgramCNName(String programCNName) {
            this.programCNName = programCNName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setSyntheticQuizScore(int syntheticQuizScore) {
            this.syntheticQuizScore = syntheticQuizScore;
        }

        public void setTeachId(String teachId) {
            this.teachId = teachId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnitDeviceTypeMap(Map<String,List<Integer>> unitDeviceTypeMap) {
            this.unitDeviceTypeMap = unitDeviceTypeMap;
        }

        public void setUnitNameList(List<String> unitNameList) {
            this.unitNameList = unitNameList;
        }

        public void setUnitOrder(int unitOrder) {
            this.unitOrder = unitOrder;
        }

        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }

        /**
         * One module inside a plan: a plain holder of ints and a name. It is not Parcelable, and
         * the plan's writeToParcel does not write moduleList.
         */
        public static class ModuleListBean {

            private int wordsCount;
            private int quizScore;
            private int learnedQuizScore;
            /**
             * Stored as given. Nothing here checks that it matches the id of the PlanListBean
             * whose moduleList contains this module.
             */
            private int planId;
            private String unitName;
            private int id;
            private int deviceType;

            public int getDeviceType() {
                return deviceType;
            }

            public int getId() {
                return id;
            }

            public int getLearnedQuizScore() {
                return learnedQuizScore;
            }

            public int getPlanId() {
                return planId;
            }

            public int getQuizScore() {
                return quizScore;
            }

            public String getUnitName() {
                return unitName;
            }

            public int getWordsCount() {
                return wordsCount;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLearnedQuizScore(int learnedQuizScore) {
                this.learnedQuizScore = learnedQuizScore;
            }

            public void setPlanId(int planId) {
                this.planId = planId;
            }

            public void setQuizScore(int quizScore) {
                this.quizScore = quizScore;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setWordsCount(int wordsCount) {
                this.wordsCount = wordsCount;
            }
        }

        /**
         * Rebuilds a plan from a Parcel made by writeToParcel. Parcel reads are positional, so
         * each read here must match the type and position of the matching write. Adding a field on
         * one side only, or swapping two reads, shifts every later value; for example, swapping
         * the type and startDate lines would make readInt consume the start of a string. Fields
         * not read here, namely comment, finishTime, unitDeviceTypeMap and moduleList, stay null.
         */
        protected PlanListBean(Parcel in) {
            id = in.readInt();
            teachId = in.readString();
            studentId = in.readString();
            type = in.readInt();
            startDate = in.readString();
            endDate = in.readString();

            programName = in.readString();
            programCNName = in.readString();
            learnedNum = in.readInt();
            wordsCount = in.readInt();
            syntheticQuizScore = in.readInt();
            unitOrder = in.readInt();
            moduleOrder = in.readInt();
            createTime = in.readString();
            lastModifyTime = in.readString();
            order = in.readInt();
            lastLearnedQuizDate = in.readString();
            // Pairs with writeStringList, the last write, so both must stay last or move together.
            unitNameList = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(teachId);
            dest.writeString(studentId);
            dest.writeInt(type);
            dest.writeString(startDate);
            dest.writeString(endDate);

            dest.writeString(programName);
            dest.writeString(programCNName);
            dest.writeInt(learnedNum);
            dest.writeInt(wordsCount);
            dest.writeInt(syntheticQuizScore);
            dest.writeInt(unitOrder);
            dest.writeInt(moduleOrder);
            dest.writeString(createTime);
            dest.writeString(lastModifyTime);
            dest.writeInt(order);
            dest.writeString(lastLearnedQuizDate);
            dest.writeStringList(unitNameList);
        }

        /**
         * Android looks up this static field by name to rebuild plans. createFromParcel hands off
         * to the Parcel constructor, and newArray returns an array of the requested size filled
         * with nulls.
         */
        public static final Creator<PlanListBean> CREATOR = new Creator<PlanListBean>() {
            @Override
            public PlanListBean createFromParcel(Parcel in) {
                return new PlanListBean(in);
            }

            @Override
            public PlanListBean[] newArray(int size) {
                return new PlanListBean[size];
            }
        };
    }

}
