/*
 * Holds one ranking entry as a mutable bean, with integral stored as a long. The compareTo method
 * makes lists of these entries sortable by integral alone, ignoring every other field.
 */
package com.pridalia.app.entity;

public class RankEntity implements Comparable<RankEntity> {
    private String agentName;
    private int grade;
    private String headUrl;
    /**
     * integral is a long here, while RankingBean stores it as an int. Copying from there into this
     * field widens the value without loss.
     */
    private long integral;
    private String name;
    private int ranking;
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

    public long getIntegral() {
        return integral;
    }

    public String getName() {
        return name;
    }

    public int getRanking() {
        return ranking;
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

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /** Ranks order by their coins (integral). */
    @Override
    public int compareTo(RankEntity other) {
        // Long.compare gives ascending order and avoids the overflow that subtracting two longs
        // can cause. For integral values 5 and 9 it returns a negative number, so a natural-order
        // sort puts 5 first. Entries with equal integral compare as 0 even when other fields
        // differ. Sorting does not rewrite the stored ranking field.
        return Long.compare(integral, other.integral);
    }
}
