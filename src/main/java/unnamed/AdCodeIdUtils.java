/*
 * Supplies the ad unit ids for each ad slot, picking an old-user or a new-user id from a flag
 * stored in SpHelper. Every getter rereads the flag through isOldUser, so each id matches the flag
 * at the moment it is asked for, and each lookup writes a log line.
 */
package unnamed;

public class AdCodeIdUtils {


    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getSplashAdId() {
        return isOldUser() ? "YOUR_SPLASH_AD_ID_OLD_USER" : "YOUR_SPLASH_AD_ID_NEW_USER";
    }


    /**
     * Always the same value as getSplashAdId, old/new user choice included.
     */
    public static String getAdCode() {
        return getSplashAdId();
    }


    public static String getBackupAdCode() {
        return isOldUser() ? "YOUR_SPLASH_BACKUP_AD_ID_OLD_USER" : "YOUR_SPLASH_BACKUP_AD_ID_NEW_USER";
    }


    public static String getFullVideoCodeId() {
        return isOldUser() ? "YOUR_FULL_VIDEO_AD_ID_OLD_USER" : "YOUR_FULL_VIDEO_AD_ID_NEW_USER";
    }


    /**
     * Falls back to the reward ad id, so it follows the same old/new user choice.
     */
    public static String getDefaultAdId() {
        return getRewardAdId();
    }


    public static String getRewardAdId() {
        return isOldUser() ? "YOUR_REWARD_AD_ID_OLD_USER" : "YOUR_REWARD_AD_ID_NEW_USER";
    }


    public static String getInterstitialAdId() {
        return isOldUser() ? "YOUR_INTERSTITIAL_AD_ID_OLD_USER" : "YOUR_INTERSTITIAL_AD_ID_NEW_USER";
    }


    public static String getBannerAdId() {
        return isOldUser() ? "YOUR_BANNER_AD_ID_OLD_USER" : "YOUR_BANNER_AD_ID_NEW_USER";
    }


    public static String getNativeAdId() {
        return isOldUser() ? "YOUR_NATIVE_AD_ID_OLD_USER" : "YOUR_NATIVE_AD_ID_NEW_USER";
    }


    public static String getDrawAdId() {
        return isOldUser() ? "YOUR_DRAW_AD_ID_OLD_USER" : "YOUR_DRAW_AD_ID_NEW_USER";
    }


    /**
     * 判断是否是老用户
     * @return 是否老用户
     */
    public static boolean isOldUser() {
        // Defaults to false, so a user with no stored flag gets the new-user ids.
        boolean oldUser = SpHelper.instance.getBoolean("KEY_IS_OLD_USER",false);
        AppLog.i("AdCodeIdUtils","AdCodeUtils isOldUser = "+oldUser);
        return oldUser;
    }

}
