package com.garrilix.common.bean;

/**
 * The server's app config: user, ad and tool switches, and the splash wrong-click settings.
 */
public class AppConfigBean {
    private int adSwitch;
    private int toolSwitch;
    private int adHeGui;
    private String splashScreenPicUrl;
    private UserDataBean userData;
    private int kpWrongClickSwitch;
    private int kpWrongClickNum;
    private int kpClickNum;
    private int gdtClickSwitch;
    private int ttClickSwitch;
    private int ksClickSwitch;
    private int bdClickSwitch;
    private transient boolean newConfig;

    public int getAdSwitch() {
        return adSwitch;
    }

    public int getToolSwitch() {
        return toolSwitch;
    }

    public int getAdHeGui() {
        return adHeGui;
    }

    public String getSplashScreenPicUrl() {
        return splashScreenPicUrl;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public int getKpWrongClickSwitch() {
        return kpWrongClickSwitch;
    }

    public int getKpWrongClickNum() {
        return kpWrongClickNum;
    }

    public int getKpClickNum() {
        return kpClickNum;
    }

    public int getGdtClickSwitch() {
        return gdtClickSwitch;
    }

    public int getTtClickSwitch() {
        return ttClickSwitch;
    }

    public int getKsClickSwitch() {
        return ksClickSwitch;
    }

    public int getBdClickSwitch() {
        return bdClickSwitch;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public static class UserDataBean {
        private String uid;
        private boolean isOld;
        private String gold;

        public String getUid() {
            return uid;
        }

        public boolean isOld() {
            return isOld;
        }

        public String getGold() {
            return gold;
        }
    }
}
