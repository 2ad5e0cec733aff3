/*
 * Keeps one app-wide interstitial ad loaded through the mediation SDK and shows it on request,
 * reporting each show and the first click. Construction starts a load; loadAd defers to
 * configCallback until the SDK config exists, then loadAdInternal creates a fresh ad whose success
 * callback shows it a second later if a show is pending. The listener attached at show time
 * reports eCPM, preloads the next ad and clears flags on close, all through fields shared on the
 * singleton.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import java.util.List;

public class CpAdManager extends BasePresenter {

    /**
     * Double-checked locking needs volatile so other threads never see a half-built instance.
     */
    private static volatile CpAdManager instance;
    private Activity activity;

    /**
     * Only the first caller's activity builds the instance; later ones are ignored here, though
     * showInteractionAd swaps in its own.
     */
    public static CpAdManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (CpAdManager.class) {
                if (instance == null) {
                    instance = new CpAdManager(activity);
                }
            }
        }
        return instance;
    }

    private String TAG = "InteractionAdPresenter";

    /**
     * loadRetryCount counts load attempts and clears on success or after giving up; showRetryCount
     * counts shows that found no ready ad and clears only on a successful show.
     */
    private int loadRetryCount = 0;
    private int showRetryCount = 0;

    private int sceneId;
    /**
     * Last request id reported for a platform id 1 show, kept to avoid reporting it twice.
     */
    private String requestId = "";
    private String sceneName;

    /**
     * clickReported allows one click report per show; isAdShowing one show report until close;
     * pendingShow makes the next successful load show; adLoaded marks a loaded, unshown ad.
     */
    private boolean clickReported;
    private boolean isAdShowing;
    private boolean pendingShow;
    private boolean adLoaded;

    private AdReporter reporter;

    /**
     * interstitialAd is replaced by every load, while currentAd is the one taken for showing, so
     * callbacks keep reporting on it after a newer load starts.
     */
    private GMInterstitialAd interstitialAd;
    private GMInterstitialAd currentAd;
    private InteractionAdListener adListener;

    public CpAdManager(Activity activity) {
        this.activity = activity;
        pendingShow = false;
        loadAd();
    }

    GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {
        @Override
        public void onInterstitialAdClick() {
            AppLog.debug(TAG, "onInterstitialAdClick");
            // Clicks and leaving the app set the shared AdControl tool switch on; closing sets it
            // off.
            AdControl.instance.setToolSwitch(true);
            // Only the first click of a show is reported, with action code "2"; a click with no
            // currentAd is ignored and leaves clickReported false.
            if (!clickReported) {
                if (currentAd == null)
                    return;
                clickReported = true;
                GMAdEcpmInfo showEcpm = currentAd.getShowEcpm();
                if (showEcpm != null) {
                    // Each of platform ids 1, 3, 7 and 6 gets its own label in the report; any
                    // other id is not reported.
                    if (currentAd.getAdNetworkPlatformId() == 1) {//穿山甲
                        reportEcpm(currentAd.getAdNetworkRitId(), "穿山甲", "插屏", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }
                    if (currentAd.getAdNetworkPlatformId() == 3) {//广点通
                        reportEcpm(currentAd.getAdNetworkRitId(), "广点通", "插屏", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }

                    if (currentAd.getAdNetworkPlatformId() == 7) {//快手
                        reportEcpm(currentAd.getAdNetworkRitId(), "快手", "插屏", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }

                    if (currentAd.getAdNetworkPlatformId() == 6) {//百度
                        reportEcpm(currentAd.getAdNetworkRitId(), "百度", "插屏", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }
                }
            }
        }

        @Override
        public void onInterstitialShow() {
            // Clearing adLoaded at show time keeps showCachedAd from showing this same ad again
            // before the next load completes.
            adLoaded = false;
            if (adListener != null) {
                adListener.onAdShow();
            }
            AppLog.debug(TAG, "onInterstitialShow");
            if (!isAdShowing && currentAd != null) {
                resolveSceneName();
                isAdShowing = true;
                clickReported = false;
                GMAdEcpmInfo showEcpm = currentAd.getShowEcpm();
                if (showEcpm != null) {
                    AppLog.error(TAG, "onRewardedAdShow ad RequestId = " + requestId);
                    // For platform id 1 only, a show is reported when no request id is stored or
                    // the ad's differs, then stored; a repeat callback with the same id sends
                    // nothing.
                    if (currentAd.getAdNetworkPlatformId() == 1 && (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && !requestId.equals(showEcpm.getRequestId())))) {
                        AppLog.error(TAG, "onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                        requestId = showEcpm.getRequestId();
                        reportEcpm(currentAd.getAdNetworkRitId(), "穿山甲", "插屏", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }

                    if (currentAd.getAdNetworkPlatformId() == 3) {
                        reportEcpm(currentAd.getAdNetworkRitId(), "广点通", "插屏", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }
                    if (currentAd.getAdNetworkPlatformId() == 7) {
                        reportEcpm(currentAd.getAdNetworkRitId(), "快手", "插屏", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }

                    if (currentAd.getAdNetworkPlatformId() == 6) {
                        reportEcpm(currentAd.getAdNetworkRitId(), "百度", "插屏", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                    }
                    AppLog.error(TAG, "adNetworkPlatformId: " + currentAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + currentAd.getAdNetworkRitId() + "   preEcpm: " + showEcpm.getPreEcpm());
                }
            }
            // After any show callback a pending request is dropped and the next ad is preloaded,
            // replacing interstitialAd while currentAd stays on screen.
            pendingShow = false;
            loadAd();
        }

        @Override
        public void onAdLeftApplication() {
            AdControl.instance.setToolSwitch(true);
            AppLog.debug(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            AppLog.debug(TAG, "onAdOpened");
        }

        @Override
        public void onInterstitialClosed() {
            AdControl.instance.setToolSwitch(false);
            AppLog.debug(TAG, "onInterstitialClosed");
            clickReported = false;
            isAdShowing = false;
            if (adListener != null) {
                adListener.onAdClose();
            }
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            // A failed show is retried by marking the show pending, so the next successful load
            // shows a new ad after a second.
            pendingShow = true;
            loadAd();
            AppLog.debug(TAG, "onInterstitialShowFail AdError = " + adError.message + " thirdSdkErrorMessage " + adError.thirdSdkErrorMessage);
        }
    };
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            AppLog.error(TAG, "load ad 在config 回调中加载");
            loadAdInternal();
        }
    };

    /**
     * Shows the cached ad when it is loaded and ready; otherwise it counts a retry, destroys the
     * unready ad and requests a load that shows on completion.
     */
    private void showCachedAd() {
        currentAd = interstitialAd;
        if (adLoaded && currentAd != null && currentAd.isReady()) {
            currentAd.setAdInterstitialListener(interstitialListener);
            currentAd.showAd(activity);
            showRetryCount = 0;
            AppLog.error(TAG, "showInteractionAd  use cache ");
        } else if (showRetryCount > 3) {
            AppLog.error(TAG, "showInteractionAd  加载失败重试3次，无法加载成功！ ");
            if (adListener != null) {
                adListener.onAdLoadFailed();
            }
            return;
        } else {
            showRetryCount++;
            AppLog.error(TAG, "showInteractionAd  loadAdWithCallback ");
            if (currentAd != null) {
                currentAd.destroy();
                currentAd = null;
            }
            pendingShow = true;
            loadAd();
        }
    }

    private void loadAd() {
        // Each call counts as a load attempt, including those from show retries and preloads.
        loadRetryCount++;
        if (GMMediationAdSdk.configLoadSuccess()) {
            AppLog.error(TAG, "load ad 当前config配置存在，直接加载");
            loadAdInternal();
        } else {
            AppLog.error(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void resolveSceneName() {
        // Reset to empty first, so any scene id other than 1005 and 1001 reports an empty scene
        // name.
        sceneName = "";
        switch (sceneId) {
            case 1005:
                sceneName = "来电秀详情界面";
                break;
            case 1001:
                sceneName = "首页";
                break;
        }
    }

    private void reportEcpm(String ritId, String platform, String adType, String action, String ecpm, String requestId) {
        if (reporter == null) {
            reporter = new AdReporter();
        }
        reporter.report(ritId, platform, adType, action, ecpm, sceneName, requestId);
    }

    private void loadAdInternal() {
        // With no activity nothing loads and no callback runs, so a pending show stays pending.
        if (activity == null) return;

        interstitialAd = new GMInterstitialAd(activity, AdCodeIdUtils.getNativeAdId());
        // Slot settings: a 300 by 450 image size, sound on at full volume, and per-network options
        // from GMAdOptionUtil, one with autoplay muting turned off.
        GMAdSlotInterstitial slotInterstitial = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().setGDTAutoPlayMuted(false).build())
                .setImageAdSize(300, 450)
                .setMuted(false)
                .setVolume(1.0f)
                .build();
        interstitialAd.loadAd(slotInterstitial, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                adLoaded = true;
                loadRetryCount = 0;
                AppLog.error(TAG, "load interaction ad success ! isShow = " + pendingShow);
                // The pending show runs through showCachedAd one second later, which rechecks
                // adLoaded and readiness before showing.
                if (pendingShow) {
                    pendingShow = false;
                    ThreadUtil.postDelayed(new DelayedRunnable() {
                        @Override
                        public void run() {
                            showCachedAd();
                        }
                    }, 1000L);
                }

                if (interstitialAd != null) {
                    List<GMAdEcpmInfo> multiBiddingEcpm = interstitialAd.getMultiBiddingEcpm();
                    if (multiBiddingEcpm != null) {
                        for (GMAdEcpmInfo gmAdEcpmInfo : multiBiddingEcpm) {
                            if (gmAdEcpmInfo != null) {
                                AppLog.debug(TAG, "多阶+client相关信息 " +
                                        "AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId() +
                                        "  AdNetworkRitId:" + gmAdEcpmInfo.getAdNetworkRitId() +
                                        "  ReqBiddingType:" + gmAdEcpmInfo.getReqBiddingType() +
                                        "  PreEcpm:" + gmAdEcpmInfo.getPreEcpm() +
                                        "  LevelTag:" + gmAdEcpmInfo.getLevelTag() +
                                        "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg());
                            }
                        }
                    }
                    AppLog.debug(TAG, "ad load infos: " + interstitialAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                adLoaded = false;
                // Starting from a fresh count, the first two failures each reload, and the third
                // resets the count and stops.
                if (loadRetryCount > 2) {
                    loadRetryCount = 0;
                } else {
                    loadAd();
                }
                AppLog.error(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
            }
        });
    }

    private boolean isActivityInvalid() {
        // An activity that is finishing or destroyed makes showInteractionAd return without
        // showing.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void setAdListener(InteractionAdListener adListener) {
        this.adListener = adListener;
    }

    public void showInteractionAd(Activity activity, int sceneId) {
        AppLog.error(TAG, "showInteractionAd  ");
        this.activity = activity;
        this.sceneId = sceneId;
        if (isActivityInvalid()) {
            AppLog.error(TAG, "showInteractionAd  isDestroy ");
            return;
        }
        // Per-show flags are reset before the enabled check, so they clear even when ads are
        // switched off.
        clickReported = false;
        isAdShowing = false;
        // Nothing is shown while the server's ad switch keeps ads off.
        if (!AdControl.instance.isAdEnabled()) return;
        showCachedAd();
    }

}
