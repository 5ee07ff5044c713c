/*
 * Holds one launcher entry as a plain mutable bean: each field is filled through its own setter
 * and read back unchanged, with no checks or defaults. Any field left unset stays null or zero.
 */
package com.quasavex.model;

import android.graphics.Bitmap;

/**
 * One launchable activity as the launcher lists it.
 */
public class AppInfo {
    private String packageName;
    private String activityName;
    private String appName;
    private long installTime;
    // 1 for a system app, else 0
    private int systemFlag;
    // 1 when the activity has the HTC VR app category, else 0
    private int isHtcApp;
    /**
     * The bitmap is kept by reference as given, and it is the one field toString leaves out, so
     * logging an entry never prints image data.
     */
    private Bitmap icon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public int getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(int systemFlag) {
        this.systemFlag = systemFlag;
    }

    public int getIsHtcApp() {
        return isHtcApp;
    }

    public void setIsHtcApp(int isHtcApp) {
        this.isHtcApp = isHtcApp;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' inside the quotes, because Java string
        // concatenation renders null that way, so an unset name is still visible in the output.
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", activityName='" + activityName + '\'' +
                ", appName='" + appName + '\'' +
                ", installTime=" + installTime +
                ", systemFlag=" + systemFlag +
                ", isHtcApp=" + isHtcApp +
                '}';
    }
}
