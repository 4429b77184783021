/*
 * Describes one vocabulary word with its text, sounds, study counters, quiz options and recording
 * data. It plugs into a list adapter both as an expandable item with RecordingBean children and as
 * a multi-type item. Most members are plain accessors; the logic lies in the fixed answers of
 * getLevel and getItemType and in the Parcelable pair of writeToParcel and the Parcel constructor.
 * That pair carries only the spelling, syllable, meaning, sound, example and soundmark strings
 * plus the words array. Every other field comes back from a Parcel at its initial value: null for
 * the boxed fields and lists, 0 for index and level, and -1 for evaluatorScore.
 */
package com.pridalia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Map;

/**
 * Extending AbstractExpandableItem with RecordingBean as the type parameter lets the adapter
 * library treat this bean as a parent row whose children are RecordingBean values.
 */
public class WordBean extends AbstractExpandableItem<RecordingBean>
        implements Parcelable, MultiItemEntity {
 /* 词汇id */
    private Integer wordId;

    /**
     * Each map in the list holds String keys and values. The setter keeps the caller's list
     * reference rather than a copy.
     */
    private List<Map<String, String>> meaningList;

    /**
     * Public and writable, but getLevel ignores it and returns 1, so setting this field has no
     * effect on what the adapter library reads.
     */
    public int level;

    /**
     * Public and also reachable through getIndex and setIndex; both paths touch the same field,
     * which starts at 0.
     */
    public int index;

    /* 录音的成绩 */
    private int evaluatorScore = -1;

    /* 拼写 */
    private String spelling;

    /* 音节 */
    private String syllable;

    /* 释义 */
    private String meaning;


    /* 多个词性释义 */
    private String[] words;

    /* 例句 */
    private String example_en_US;



    public int getEvaluatorScore() {
        return evaluatorScore;
    }

    public void setEvaluatorScore(int evaluatorScore) {
        this.evaluatorScore = evaluatorScore;
    }

    /**
     * 例句,中文
     */
    private String example_zh_CN;

    // 录音的文件的地址
    private String exampleFile;

    // 对应例句的mp3
    private String exampleSoundFile;

    //题目ID
    private Integer questionId;





    /**
     * 词汇音标
     */
    private String soundmark;

    /** 词汇音频mp3 */
    private String soundFile;

    /** 总词数 */
    private Integer totalWords;

    /** 看过的单词数 */
    private Integer wordsViewed;

    /** 新词 */
    private Integer learned;

    /** 需要复习数量 */
    private Integer needReviewNum;

    /**
     * A boxed Float, like the Integer counters around it, so it is null until set and throws
     * NullPointerException if unboxed into a float while unset.
     */
    private Float diff;

    /** 遗忘度 */
    private Integer dropped;

    /** 掌握度 */
    private Integer strengthPer;

    /** 会话已学过 */
    private Integer sessionLearned;

    /** 会话中要复习 */
    private Integer sessionReviewed;

    /** 会话丢失 */
    private Integer sessionDropped;

    /** 选项文件 */
    private List<OptionsBean> options;
    /**录音的文件的地址*/
    private String audioPath;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
    /**
     * Returns 1 for every instance, whatever the public level field holds. The expandable-item
     * interface reads this as the item's level.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getWordId() {
        return wordId;
    }

    public void setWordId(Integer wordId) {
        this.wordId = wordId;
    }

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getSyllable() {
        return syllable;
    }

    public void setSyllable(String syllable) {
        this.syllable = syllable;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getSoundFile() {
        return soundFile;
    }

    public void setSoundFile(String soundFile) {
        this.soundFile = soundFile;
    }

    public String getExample_en_US() {
        return example_en_US;
    }

    public void setExample_en_US(String example_en_US) {
        this.example_en_US = example_en_US;
    }

    public String getExample_zh_CN() {
        return example_zh_CN;
    }

    public void setExample_zh_CN(String example_zh_CN) {
        this.example_zh_CN = example_zh_CN;
    }

    public String getExampleFile() {
        return exampleFile;
    }

    public void setExampleFile(String exampleFile) {
        this.exampleFile = exampleFile;
    }

    public String getExampleSoundFile() {
        return exampleSoundFile;
    }

    public void setExampleSoundFile(String exampleSoundFile) {
        this.exampleSoundFile = exampleSoundFile;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getSoundmark() {
        return soundmark;
    }

    public void setSoundmark(String soundmark) {
        this.soundmark = soundmark;
    }

    public Integer getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(Integer totalWords) {
        this.totalWords = totalWords;
    }

    public Integer getWordsViewed() {
        return wordsViewed;
    }

    public void setWordsViewed(Integer wordsViewed) {
        this.wordsViewed = wordsViewed;
    }

    public Integer getLearned() {
        return learned;
    }

    public void setLearned(Integer learned) {
        this.learned = learned;
    }

    public Integer getNeedReviewNum() {
        return needReviewNum;
    }

    public void setNeedReviewNum(Integer needReviewNum) {
        this.needReviewNum = needReviewNum;
    }

    public Float getDiff() {
        return diff;
    }

    public void setDiff(Float diff) {
        this.diff = diff;
    }

    public Integer getDropped() {
        return dropped;
    }

    public void setDropped(Integer dropped) {
        this.dropped = dropped;
    }

    public Integer getStrengthPer() {
        return strengthPer;
    }

    public void setStrengthPer(Integer strengthPer) {
        this.strengthPer = strengthPer;
    }

    public Integer getSessionLearned() {
        return sessionLearned;
    }

    public void setSessionLearned(Integer sessionLearned) {
        this.sessionLearned = sessionLearned;
    }

    public Integer getSessionReviewed() {
        return sessionReviewed;
    }

    public void setSessionReviewed(Integer sessionReviewed) {
        this.sessionReviewed = sessionReviewed;
    }

    public Integer getSessionDropped() {
        return sessionDropped;
    }

    public void setSessionDropped(Integer sessionDropped) {
        this.sessionDropped = sessionDropped;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public PlanProgressBean getPlanProgress() {
        return planProgress;
    }

    public void setPlanProgress(PlanProgressBean planProgress) {
        this.planProgress = planProgress;
    }

    public List<Map<String, String>> getMeaningList() {

        return meaningList;
    }

    public void setMeaningList(List<Map<String, String>> meaningList) {
        this.meaningList = meaningList;
    }

    /**
     * Declared after its accessors, which Java allows for instance fields. It is not parcelled, so
     * a bean rebuilt from a Parcel has a null planProgress.
     */
    private PlanProgressBean planProgress;

    /**
     * Android rebuilds Parcelable objects through this public static field. createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Creator<WordBean> CREATOR = new Creator<WordBean>() {
        @Override
        public WordBean createFromParcel(Parcel source) {
            return new WordBean(source);
        }

        @Override
        public WordBean[] newArray(int size) {
            return new WordBean[size];
        }
    };

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one, and
     * plain new WordBean() calls rely on this.
     */
    public WordBean() {}

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten values in a fixed order that the Parcel constructor must read back in exactly
     * the same order. Adding a field means inserting it at the same position in both methods. Null
     * strings and a null words array are written as null and read back as null. The flags argument
     * is ignored, and no state from the expandable base class is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spelling);
        dest.writeString(this.syllable);
        dest.writeString(this.meaning);
        dest.writeString(this.soundFile);
        dest.writeString(this.example_en_US);
        dest.writeString(this.example_zh_CN);
        dest.writeString(this.exampleFile);
        dest.writeString(this.exampleSoundFile);
        dest.writeString(this.soundmark);
        dest.writeStringArray(this.words);
    }

    /**
     * Java runs field initializers before this body, so evaluatorScore is -1 and all unparcelled
     * fields hold their defaults. The reads mirror writeToParcel one for one, and
     * createStringArray yields null when a null array was written.
     */
    protected WordBean(Parcel in) {
        this.spelling = in.readString();
        this.syllable = in.readString();
        this.meaning = in.readString();
        this.soundFile = in.readString();
        this.example_en_US = in.readString();
        this.example_zh_CN = in.readString();
        this.exampleFile = in.readString();
        this.exampleSoundFile = in.readString();
        this.soundmark = in.readString();
        this.words = in.createStringArray();
    }

    public String[] getWords() {

        return words;
    }

    public void setWords(String[] words) {
        this.words = words;
    }


    /**
     * Returns 1 for every instance, so a multi-type adapter always uses the layout registered for
     * type 1 for this bean.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Two ints that both start at 0. Nothing checks that learnedNum stays at or below totalNum.
     */
    public static class PlanProgressBean {
        /** 需要学习总数 */
        private int totalNum;

        /** 已学习数 */
        private int learnedNum;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getLearnedNum() {
            return learnedNum;
        }

        public void setLearnedNum(int learnedNum) {
            this.learnedNum = learnedNum;
        }
    }



    /**
     * The correctness flag is a String, so callers compare its text, for example
     * "1".equals(getCorrent()), rather than an int; a null flag matches no value.
     */
    public static class OptionsBean {
        /* 选项解释 */
        private String meaning;

        /* 是否正确答案 1正确答案 0不正确 */
        private String corrent;

        public OptionsBean() {
            super();
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }

        public String getCorrent() {
            return corrent;
        }

        public void setCorrent(String corrent) {
            this.corrent = corrent;
        }
    }
}
