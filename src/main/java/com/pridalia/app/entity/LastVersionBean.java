package com.pridalia.app.entity;

/**
 * The newest version of the app on the server: its number, what is new (lines separated by "|")
 * and where its APK is.
 */
public class LastVersionBean {
    private String version;
    /**
     * One text; split it on "|" to get separate lines.
     */
    private String description;
    private String apkUrl;

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Meant for VersionUpdateDialog.setApkUrl.
     */
    public String getApkUrl() {
        return apkUrl;
    }
}
