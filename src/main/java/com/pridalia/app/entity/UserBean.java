package com.pridalia.app.entity;

/**
 * The user of an account: what the login returns, and the accounts remembered on this device
 * (table USER_BEAN through UserBeanDao; the fields after avatarUrl are not stored).
 */
public class UserBean {
    private Long id;
    private String userId;
    private String password;
    private String nickName;
    private String name;
    private String aid;
    private long naviCode;
    private boolean infoImperfect;
    private boolean autoLogin;
    private boolean savePsd;
    private long loginTime;
    private String avatarUrl;
    private int userType;
    private String teachId;
    private int level;
    private int integral;
    private long credits;
    private boolean firstLogin;
    private String qq;
    private String email;
    private String address;

    public UserBean() {
    }

    public UserBean(Long id, String userId, String password, String nickName, String name, String aid, long naviCode, boolean infoImperfect, boolean autoLogin, boolean savePsd, long loginTime, String avatarUrl) {
        this.id = id;
        this.userId = userId;
        this.password = password;
        this.nickName = nickName;
        this.name = name;
        this.aid = aid;
        this.naviCode = naviCode;
        this.infoImperfect = infoImperfect;
        this.autoLogin = autoLogin;
        this.savePsd = savePsd;
        this.loginTime = loginTime;
        this.avatarUrl = avatarUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public long getNaviCode() {
        return naviCode;
    }

    public void setNaviCode(long naviCode) {
        this.naviCode = naviCode;
    }

    public boolean getInfoImperfect() {
        return infoImperfect;
    }

    public void setInfoImperfect(boolean infoImperfect) {
        this.infoImperfect = infoImperfect;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getSavePsd() {
        return savePsd;
    }

    public void setSavePsd(boolean savePsd) {
        this.savePsd = savePsd;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTeachId() {
        return teachId;
    }

    public void setTeachId(String teachId) {
        this.teachId = teachId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getCredits() {
        return credits;
    }

    public void setCredits(long credits) {
        this.credits = credits;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
