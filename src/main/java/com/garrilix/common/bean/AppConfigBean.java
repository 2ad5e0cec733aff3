package com.garrilix.common.bean;

/**
 * The server's app config: user, ad and tool switches, the splash wrong-click settings, and the
 * video player's feed ads and interstitials (switch, and one every so many pages), and the
 * draw-video feed's interstitials (one every so many new pages).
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
    /**
     * These fields keep the server's key names as they stand, which Gson matches by name; renaming
     * any of them leaves it at its default after parsing.
     */
    private boolean ssp_ad_switch;
    private int ssp_ad_rate;
    private boolean ssp_cp_switch;
    private int ssp_cp_rate;
    private boolean wz_cp_switch;
    private int wz_cp_rate;
    /**
     * Gson skips transient fields in both directions, so this is false after every parse until
     * setNewConfig sets it, and it is never written out with the config.
     */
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

    public boolean isSsp_ad_switch() {
        return ssp_ad_switch;
    }

    public int getSsp_ad_rate() {
        return ssp_ad_rate;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public boolean isWz_cp_switch() {
        return wz_cp_switch;
    }

    public int getWz_cp_rate() {
        return wz_cp_rate;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    /**
     * gold arrives as text and is not parsed into a number here; uid may be null when the server
     * sends no user block.
     */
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
