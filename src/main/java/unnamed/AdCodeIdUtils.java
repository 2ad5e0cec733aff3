package unnamed;

/**
 * Returns ad ids; most slot ids depend on whether the user is stored as old.
 */
public class AdCodeIdUtils {


    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getSplashAdId() {
        boolean oldUser = isOldUser();
        String splashAdId = oldUser ? "YOUR_SPLASH_AD_ID_OLD_USER" : "YOUR_SPLASH_AD_ID_NEW_USER";
        return splashAdId;
    }


    public static String getAdCode() {
        return getSplashAdId();
    }


    public static String getBackupAdCode() {
        boolean oldUser = isOldUser();
        String backupAdId = oldUser ? "YOUR_SPLASH_BACKUP_AD_ID_OLD_USER" : "YOUR_SPLASH_BACKUP_AD_ID_NEW_USER";
        return backupAdId;
    }


    public static String getFullVideoCodeId() {
        boolean oldUser = isOldUser();
        String fullVideoAdId = oldUser ? "YOUR_FULL_VIDEO_AD_ID_OLD_USER" : "YOUR_FULL_VIDEO_AD_ID_NEW_USER";
        return fullVideoAdId;
    }


    /**
     * The default slot uses the reward id, so it follows the same old or new user switch.
     */
    public static String getDefaultAdId() {
        String defaultAdId = AdCodeIdUtils.getRewardAdId();
        return defaultAdId;
    }


    public static String getRewardAdId() {
        boolean oldUser = isOldUser();
        String rewardAdId = oldUser ? "YOUR_REWARD_AD_ID_OLD_USER" : "YOUR_REWARD_AD_ID_NEW_USER";
        return rewardAdId;
    }


    public static String getInterstitialAdId() {
        boolean oldUser = isOldUser();
        String interstitialAdId = oldUser ? "YOUR_INTERSTITIAL_AD_ID_OLD_USER" : "YOUR_INTERSTITIAL_AD_ID_NEW_USER";
        return interstitialAdId;
    }


    public static String getBannerAdId() {
        boolean oldUser = isOldUser();
        String bannerAdId = oldUser ? "YOUR_BANNER_AD_ID_OLD_USER" : "YOUR_BANNER_AD_ID_NEW_USER";
        return bannerAdId;
    }


    public static String getNativeAdId() {
        boolean oldUser = isOldUser();
        String nativeAdId = oldUser ? "YOUR_NATIVE_AD_ID_OLD_USER" : "YOUR_NATIVE_AD_ID_NEW_USER";
        return nativeAdId;
    }


    /**
     * Draw ids share the variable name nativeAd but return draw-slot values.
     */
    public static String getDrawAdId() {
        boolean oldUser = isOldUser();
        String nativeAdId = oldUser ? "YOUR_DRAW_AD_ID_OLD_USER" : "YOUR_DRAW_AD_ID_NEW_USER";

        return nativeAdId;
    }


    /**
     * 判断是否是老用户
     * @return 是否老用户
     */
    public static boolean isOldUser() {
        // Missing key means new user. Each call logs and reads storage again, so the result
        // follows the latest stored value.
        boolean oldUser = SpHelper.instance.getBoolean("KEY_IS_OLD_USER",false);
        AppLog.i("AdCodeIdUtils","AdCodeUtils isOldUser = "+oldUser);
        return oldUser;
    }

}
