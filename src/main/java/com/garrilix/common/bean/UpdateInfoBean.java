package com.garrilix.common.bean;

/**
 * The answer of the update check (CallShowApi.checkAppUpdate): the newest version's code and
 * name, whether it is forced (is_force 1), where its APK is, the APK's MD5 and what is new.
 */
public class UpdateInfoBean {
    /**
     * Field names follow the server's JSON keys, which Gson matches by name, so renaming one
     * leaves it at 0 or null.
     */
    private int version;
    private String versionname;
    private int is_force;
    private String link;
    private String apkMd5;
    private String message;

    public int getVersion() {
        return version;
    }

    public String getVersionname() {
        return versionname;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getLink() {
        return link;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public String getMessage() {
        return message;
    }
}
