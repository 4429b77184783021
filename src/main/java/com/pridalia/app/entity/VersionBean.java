/*
 * Holds a version's CN and EN names and its id.
 */
package com.pridalia.app.entity;

public class VersionBean {
    private String versionCNName;
    private String versionENName;
    /**
     * Integer rather than int, so versionId stays null until set, and unboxing a null value to int
     * throws.
     */
    private Integer versionId;

    public String getVersionCNName() {
        return versionCNName;
    }

    public String getVersionENName() {
        return versionENName;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionCNName(String versionCNName) {
        this.versionCNName = versionCNName;
    }

    public void setVersionENName(String versionENName) {
        this.versionENName = versionENName;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }
}
