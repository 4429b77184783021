/*
 * Holds one student's profile as plain mutable fields. Each field is read and written through its
 * own getter and setter, with no checks, conversions or derived values, so whatever a caller or
 * mapper puts in comes back out unchanged. Every field except checked describes the student;
 * checked is a selection flag kept alongside the profile values and set by the screen.
 */
package com.pridalia.app.entity;

/**
 * A student of a teacher's class, as the teacher's screens show and edit it; checked marks it chosen in a list.
 */
public class StudentEntity {
    private String userId;
    private String userName;
    private String nickName;
    /**
     * Stored and returned exactly as the setter received it, like every other field here; the
     * class does not transform or hide it.
     */
    private String password;
    private String studyClass;
    /**
     * Sex is a bare int that the class maps to no meaning; a new instance holds 0 until setSex is
     * called.
     */
    private int sex;
    /**
     * Birthday and both access dates are kept as text and never parsed, so their format is
     * whatever the setter was given.
     */
    private String birthday;
    private String phone;
    private String mobilePhone;
    private String qq;
    private String email;
    private String school;
    private String grade;
    private String gradeClass;
    private String address;
    /**
     * No bounds check: it starts at 0, and the setter accepts negative or any other int values.
     */
    private int integral;
    private String accessDate;
    private String lastAccessDate;
    /**
     * Starts false for every new instance, so a freshly built student shows as not chosen until
     * setChecked(true) is called.
     */
    private boolean checked;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStudyClass() {
        return studyClass;
    }

    public void setStudyClass(String studyClass) {
        this.studyClass = studyClass;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeClass() {
        return gradeClass;
    }

    public void setGradeClass(String gradeClass) {
        this.gradeClass = gradeClass;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getAccessDate() {
        return accessDate;
    }

    public void setAccessDate(String accessDate) {
        this.accessDate = accessDate;
    }

    public String getLastAccessDate() {
        return lastAccessDate;
    }

    public void setLastAccessDate(String lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    /**
     * Named isChecked rather than getChecked, the usual JavaBeans form for a boolean property, so
     * code binding by property name sees it as checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
