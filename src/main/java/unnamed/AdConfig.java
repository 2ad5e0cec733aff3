/*
 * Requests the app configuration through a ConfigRequester and reacts to its callbacks. A success
 * stores the returned bean in the static config, copies its switches into AdControl and SpHelper,
 * and reports the result code to the listener. A failure maps the error code to a string result.
 * requestConfig starts the round trip, and other code reads the stored result through the static
 * field.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AppConfigBean;

/**
 * 请求应用配置并保存结果
 */
public class AdConfig implements ConfigRequester.Callback<AppConfigBean> {
    private ConfigRequester requester;
    private ActivityCallback listener;
    /**
     * Starts as an empty bean so readers never see null before a request succeeds; onSuccess
     * replaces it.
     */
    public static AppConfigBean config = new AppConfigBean();

    public AdConfig(ActivityCallback listener) {
        this.listener = listener;
        requester = new ConfigRequester();
    }

    @Override
    public void onFailure(boolean isServiceFail, int errorCode, String msg) {
        // With no listener a failure is dropped without even being counted.
        if (listener == null) {
            return;
        }
        // A code of -1 is not counted as a failure event.
        if (errorCode != -1) {
            StatisticsManager.getInstance().onEventWithValue(AdControl.instance.getApplicationContext(), "count_app_config_fail", errorCode
                    + " " + msg);
        }
        // Two codes get fixed result strings; any other code passes the server message through,
        // e.g. code 500 with message "busy" yields "busy".
        if (errorCode == 11005) {
            listener.onResult("exit");
        } else if (errorCode == 11003) {
            listener.onResult("reLoad");
        } else {
            listener.onResult(msg);
        }
    }

    @Override
    public void onSuccess(AppConfigBean data, int errorCode, String msg) {
        if (data == null || config == null) {
            return;
        }
        AppConfigBean.UserDataBean userData = data.getUserData();
        if (userData != null && !TextUtils.isEmpty(userData.getUid())) {
            AppComponentHolder.getInstance().setUid(userData.getUid());
        }
        config = data;
        // Only 1 and 0 change the ad state, and 1 turns ads off; any other value leaves AdControl
        // as it was. The same holds for the switches below.
        if (data.getAdSwitch() == 1) {
            AdControl.instance.setAdEnabled(false);
        } else if (config.getAdSwitch() == 0) {
            AdControl.instance.setAdEnabled(true);
        }
        if (config.getToolSwitch() == 1) {
            AdControl.instance.setToolSwitch(true);
            SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        } else if (config.getToolSwitch() == 0) {
            AdControl.instance.setToolSwitch(false);
            SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        }

        if (config.getAdHeGui() == 1) {
            SpHelper.INSTANCE.putInt("KEY_AD_HE_GUI", 1);
        } else if (config.getAdHeGui() == 0) {
            SpHelper.INSTANCE.putInt("KEY_AD_HE_GUI", 0);
        }

        // An empty string is written when no URL comes back, so an older stored URL is cleared.
        if (!TextUtils.isEmpty(config.getSplashScreenPicUrl())) {
            SpHelper.INSTANCE.putString("KEY_SPLASH_URL", config.getSplashScreenPicUrl());
        } else {
            SpHelper.INSTANCE.putString("KEY_SPLASH_URL", "");
        }

        if (userData != null) {
            boolean isOldUser = userData.isOld();
            SpHelper.INSTANCE.putBoolean("KEY_IS_OLD_USER", isOldUser);
            // Gold is only written when present, so an empty value keeps the previously stored
            // amount.
            if (!TextUtils.isEmpty(userData.getGold())) {
                SpHelper.INSTANCE.putString("KEY_USER_GOLD", userData.getGold());
            }
            AppLog.logInfo("AppConfigModel", "isOldUser = " + isOldUser);
        }
        config.setNewConfig(true);
        StatisticsManager.getInstance().onEvent(AdControl.instance.getApplicationContext(), "count_app_config_success");
        // Everything above runs even without a listener; only the notification needs one.
        if (listener == null) {
            return;
        }
        listener.onResult(errorCode, msg);
    }

    /**
     * 发送配置请求
     */
    public void requestConfig() {
        if (requester != null) {
            StatisticsManager.getInstance().onEvent(AdControl.instance.getApplicationContext(), "count_app_config");
            requester.request(this);
        }
    }

}
