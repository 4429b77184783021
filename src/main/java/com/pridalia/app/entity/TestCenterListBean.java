/*
 * Carries one row of counters, a title, four ints and a device type, all set together by the
 * constructor and changed afterwards by plain setters.
 */
package com.pridalia.app.entity;

@SuppressWarnings("serial")
public class TestCenterListBean {
    private String title;
    
    private int todayViewed;
    
    private int viewed;
    
    private int dropped;
    
    private int learned;
    
    private int deviceType;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs all
     * six values up front; arguments are stored in parameter order with no checks.
     */
    public TestCenterListBean(String title, int todayViewed, int viewed, int dropped, int learned, int deviceType) {
		super();
		this.title = title;
		this.todayViewed = todayViewed;
		this.viewed = viewed;
		this.dropped = dropped;
		this.learned = learned;
		this.deviceType = deviceType;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getDropped() {
		return dropped;
	}

	public int getLearned() {
		return learned;
	}

	public String getTitle() {
		return title;
	}

	public int getTodayViewed() {
		return todayViewed;
	}

	public int getViewed() {
		return viewed;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setDropped(int dropped) {
		this.dropped = dropped;
	}

	public void setLearned(int learned) {
		this.learned = learned;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTodayViewed(int todayViewed) {
		this.todayViewed = todayViewed;
	}

	/**
	 * Each setter changes one field and leaves the rest as the constructor or earlier setters left
	 * them.
	 */
	public void setViewed(int viewed) {
		this.viewed = viewed;
	}
}
