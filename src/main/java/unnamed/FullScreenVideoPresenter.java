/*
 * Loads and shows one mediated full-screen video ad at a time and reports its impressions, clicks
 * and closes through AdReporter, using event types "1", "2" and "3". loadWithConfig waits for the
 * SDK config if needed, and then loadAd replaces loadedAd with a new GMFullVideoAd and loads it.
 * showFullScreenVideo starts a 21-second timeout and calls showAd. showAd either shows the cached
 * ad with a listener, or reloads with showPending set so that onFullVideoCached calls showAd
 * again. The shared flags loadSuccess, showPending, adShown and rewardClicked connect these
 * callbacks. Finishing paths call postCloseEvent, which unblocks AdControl, posts a
 * PermissionEvent on EventBus and closes the timer and dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FullScreenVideoPresenter extends BasePresenter {

    private String TAG = "FullScreenVideoPresenter";
    private Activity activity;
    private Activity loadActivity;
    private boolean loadSuccess;
    /**
     * Set when a show was requested but no ad was ready. onFullVideoCached checks it to show the
     * freshly cached ad right away.
     */
    private boolean showPending;
    private Activity showActivity;
    private LoadingDialog loadingDialog;
    private boolean useCache = true;
    private int rewardType;
    private String rewardTypeName;
    private CountDownTimer showTimer;
    /**
     * Guards startShowTimeout so that a second show request during a running timeout does not
     * restart the 21-second window.
     */
    private boolean timerRunning;
    private GMFullVideoAd shownAd;
    private AdReporter reporter;
    private boolean rewardClicked;
    private boolean adShown;
    /**
     * Used only for platform id 1: an impression whose request id equals this one is not reported
     * again.
     */
    private String lastRequestId = "";
    /**
     * Counts loadWithConfig calls since the last successful load. onFullVideoLoadFail stops
     * retrying once the count exceeds 2.
     */
    private int loadFailCount;
    /**
     * Reset for each show request. showAd stops reloading once the count is above 3.
     */
    private int showRetryCount;
    /**
     * The most recently created ad. showAd copies it into shownAd, so loadAd can replace it while
     * the shown ad keeps its listener.
     */
    private GMFullVideoAd loadedAd;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile FullScreenVideoPresenter instance;

    /**
     * Loading starts at construction, so an ad can be cached before the first show request.
     */
    public FullScreenVideoPresenter(Activity activity) {
        if(this.activity==null || this.activity.isDestroyed() || this.activity.isFinishing()){
            this.activity=activity;
        }

        showPending = false;
        loadWithConfig();
    }

    /**
     * The activity argument matters only on first creation; later calls return the existing
     * instance and ignore it.
     */
    public static FullScreenVideoPresenter getInstance(Activity activity) {
        if (instance == null) {
            synchronized (FullScreenVideoPresenter.class) {
                if (instance == null) {
                    instance = new FullScreenVideoPresenter(activity);
                }
            }
        }
        return instance;
    }

    /**
     * If no impression arrives within 21 seconds, onFinish clears the load state, starts a fresh
     * load and posts the close event, so the caller is not left waiting. onTick is empty.
     */
    private void startShowTimeout() {
        if (timerRunning) {
            return;
        }
        cancelShowTimer();
        timerRunning = true;
        AppLog.d(TAG, "Video startShowTimeOut");
        showTimer = new CountDownTimer(21 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                cancelShowTimer();
                // Once the ad has appeared, the timeout does nothing further and the close
                // callback handles the ending.
                if(adShown)return;
                loadSuccess=false;
                showPending=false;
                loadWithConfig();
                postCloseEvent();
            }
        };
        showTimer.start();
    }

    /**
     * Reports the close as event type "3". Only platform ids 1, 3, 6 and 7 are reported; any other
     * id sends nothing.
     */
    private void reportCloseEcpm() {
        if (shownAd != null) {
            GMAdEcpmInfo bestEcpm = shownAd.getShowEcpm();
            if (bestEcpm != null) {
                if (shownAd.getAdNetworkPlatformId() == 1) {
                    reportAdEcpm(shownAd.getAdNetworkRitId(), "穿山甲", "全屏视频", "3", bestEcpm.getPreEcpm(), bestEcpm.getRequestId());
                }
                if (shownAd.getAdNetworkPlatformId() == 3) {
                    reportAdEcpm(shownAd.getAdNetworkRitId(), "广点通", "全屏视频", "3", bestEcpm.getPreEcpm(), bestEcpm.getRequestId());
                }
                if (shownAd.getAdNetworkPlatformId() == 7) {
                    reportAdEcpm(shownAd.getAdNetworkRitId(), "快手", "全屏视频", "3", bestEcpm.getPreEcpm(), bestEcpm.getRequestId());
                }
                if (shownAd.getAdNetworkPlatformId() == 6) {
                    reportAdEcpm(shownAd.getAdNetworkRitId(), "百度", "全屏视频", "3", bestEcpm.getPreEcpm(), bestEcpm.getRequestId());
                }
            }
        }
    }

    /**
     * Creates the reporter on first use and adds the current rewardTypeName, which showAd sets
     * before any listener can report.
     */
    private void reportAdEcpm(String adNetworkRitId, String platform, String adType, String eventType, String ecpm, String requestId) {
        if (reporter == null) {
            reporter = new AdReporter();
        }
        reporter.reportAd(adNetworkRitId, platform, adType, eventType,
                ecpm, rewardTypeName, requestId);
    }

    /**
     * Clears timerRunning before cancelling so that a later startShowTimeout can start a new
     * timer. It also closes the loading dialog.
     */
    private void cancelShowTimer() {
        AppLog.d(TAG, "Video cancelShowTimer");
        timerRunning = false;
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        dismissDialog();
    }

    /**
     * 显示全屏广告
     * @param activity
     */
    public void showFullScreenVideo(Activity activity,int type) {
        AppLog.d(TAG,"showFullScreenVideo isLoadAd = ");
        // If AdReadiness.isLoaded() is false while ads are enabled, the request ends at once with
        // the close event carrying this type.
        if(!AdReadiness.isLoaded()&&!AdControl.instance.isCloseAllAd()){
            rewardType=type;
            postCloseEvent();
            return;
        }

        if(this.activity==null || this.activity.isDestroyed() || this.activity.isFinishing()){
            this.activity=activity;
        }

        AppLog.d(TAG,"showFullScreenVideo isCloseAllAd = "+AdControl.instance.isCloseAllAd());

        // Resets the per-request flags so that state left by the previous ad does not suppress
        // this ad's impression or click reports.
        rewardClicked=false;
        adShown=false;
        showRetryCount=0;
        rewardType=type;

        if (AdControl.instance.isCloseAllAd()) {
            postCloseEvent();
            return;
        }
        // The ad is shown in, and the loading dialog attached to, showActivity, while loads use
        // this.activity.
        showActivity=activity;
        startShowTimeout();

        showAd();
    }

    private void dismissDialog() {
        AppLog.i(TAG, "shutDialog");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            AppLog.i(TAG,"shutDialog onDismiss");
            loadingDialog = null;
        }
    }

    /**
     * Called from showFullScreenVideo and again from onFullVideoCached when a reload it started
     * finishes caching. The mode is 0 unless the reward type is one of the two PermissionEvent
     * types below.
     */
    private void showAd() {
        rewardTypeName = "";
        AdControl.instance.setMode(0);
        MusicManager.getInstance().pause();
        AdControl.instance.setBlocking(true);
        if (rewardType == PermissionEvent.WALLPAPER) {
            rewardTypeName = "设置壁纸";
            AdControl.instance.setMode(PermissionEvent.WALLPAPER);
        } else if (rewardType == PermissionEvent.RINGTONE) {
            rewardTypeName = "设置铃声";
            AdControl.instance.setMode(PermissionEvent.RINGTONE);
        }
        //工具版一天展示一次
        if (SpHelper.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1 && DateUtils.isWithinDays(5)) {
            // In that case nothing is shown and the close event is posted 800 ms later. loadAd
            // skips loading under the same condition.
            ThreadUtil.runDelayed(new DelayedRunnable() {
                @Override
                public void run() {
                    postCloseEvent();
                }
            }, 800);
            AppLog.i(TAG, "showFullScreenAd 工具版一天展示一次");
            return;
        }

        if(this.activity==null||this.activity.isDestroyed() || this.activity.isFinishing()){
            AppLog.i(TAG, "showFullScreenAd 设置缓存失效 loadSuccess = false");
        } else{
            if(!useCache)
            if(loadActivity==null || loadActivity.isDestroyed() || loadActivity.isFinishing()){
                AppLog.i(TAG, "showFullScreenAd 设置缓存失效 loadSuccess = false");
            }
        }

        // The listener and destroy calls act on shownAd, so a later loadAd that replaces loadedAd
        // does not detach the ad on screen.
        shownAd = loadedAd;

        if(this.activity!=null) Log.e(TAG, "showFullScreenAd mActivity Destroyed = " + this.activity.isDestroyed() + " isFinishing = " + this.activity.isFinishing() + " mActivity = " + this.activity.toString());
        AppLog.i(TAG, "showFullScreenAd loadSuccess = " + loadSuccess);
        // The ad is shown only when the last load succeeded, an instance exists and
        // AdReadiness.isReady() agrees; otherwise the else branch reloads.
        if (loadSuccess && shownAd != null && AdReadiness.isReady()) {

            //设置全屏视频广告的交互回调
            shownAd.setFullVideoAdListener(new GMFullVideoAdListener() {

                @Override
                public void onFullVideoAdShow() {
                    AppLog.i(TAG, "onFullVideoAdShow");
                    // Cleared on show so the same load is not shown twice. The load started at the
                    // end of this callback sets it again.
                    loadSuccess = false;
                    dismissDialog();
                    //展示了以后会加载第二条广告
                    if (!adShown && shownAd != null) {
                        adShown = true;
                        rewardClicked = false;
                        GMAdEcpmInfo showEcpm = shownAd.getShowEcpm();
                        if (showEcpm != null) {
                            AppLog.d(TAG, "onRewardedAdShow ad RequestId = " + lastRequestId);
                            if (shownAd.getAdNetworkPlatformId() == 1) {
                                // For example, if request id X was already reported, another
                                // impression with X sends nothing, while a new id Y is reported
                                // and stored.
                                if (TextUtils.isEmpty(lastRequestId) || (!TextUtils.isEmpty(lastRequestId) && !lastRequestId.equals(showEcpm.getRequestId()))) {
                                    AppLog.d(TAG, "onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                                    lastRequestId = showEcpm.getRequestId();
                                    reportAdEcpm(shownAd.getAdNetworkRitId(), "穿山甲", "全屏视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                                }
                            }
                            if (shownAd.getAdNetworkPlatformId() == 3) {
                                reportAdEcpm(shownAd.getAdNetworkRitId(), "广点通", "全屏视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                            }
                            if (shownAd.getAdNetworkPlatformId() == 7) {
                                reportAdEcpm(shownAd.getAdNetworkRitId(), "快手", "全屏视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                            }
                            if (shownAd.getAdNetworkPlatformId() == 6) {
                                reportAdEcpm(shownAd.getAdNetworkRitId(), "百度", "全屏视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                            }
                        }
                    }
                    pauseMusicDelayed();//展示成功

                    // Clearing showPending before reloading means the next cached ad waits for a
                    // later request instead of being shown straight away.
                    showPending = false;
                    loadWithConfig();
                }

                @Override
                public void onFullVideoAdShowFail(AdError adError) {
                    // After a failed show, the reload started here is shown from
                    // onFullVideoCached, and the loading dialog covers the wait.
                    showPending = true;
                    loadWithConfig();
                    dismissDialog();
                    showLoadingDialog();
                    AppLog.d(TAG, "onFullVideoAdShowFail message = " + adError.message + " code " + adError.code);
                }

                //视频播放相关的回调
                @Override
                public void onVideoError() {
                    AppLog.i(TAG, "onVideoError");
                    postCloseEvent();
                    if (shownAd != null) {
                        shownAd.destroy();
                        shownAd = null;
                    }
                }

                @Override
                public void onFullVideoAdClosed() {
                    AppLog.i(TAG, "onFullVideoAdClosed");
                    // adShown is reset here. The close is reported before destroy because
                    // reportCloseEcpm reads shownAd.
                    rewardClicked = false;
                    adShown = false;
                    postCloseEvent();
                    reportCloseEcpm();
                    if (shownAd != null) {
                        shownAd.destroy();
                        shownAd = null;
                    }
                }

                @Override
                public void onFullVideoAdClick() {
                    AppLog.i(TAG, "onFullVideoAdClick");
                    // rewardClicked limits click reporting to one report per shown ad.
                    if (!rewardClicked) {
                        if (shownAd != null) {
                            rewardClicked = true;
                            GMAdEcpmInfo showEcpm = shownAd.getShowEcpm();
                            if (showEcpm != null) {
                                if (shownAd.getAdNetworkPlatformId() == 1) {
                                    reportAdEcpm(shownAd.getAdNetworkRitId(), "穿山甲", "全屏视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                                }
                                if (shownAd.getAdNetworkPlatformId() == 3) {
                                    reportAdEcpm(shownAd.getAdNetworkRitId(), "广点通", "全屏视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                                }
                                if (shownAd.getAdNetworkPlatformId() == 7) {
                                    reportAdEcpm(shownAd.getAdNetworkRitId(), "快手", "全屏视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                                }
                                if (shownAd.getAdNetworkPlatformId() == 6) {
                                    reportAdEcpm(shownAd.getAdNetworkRitId(), "百度", "全屏视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                                }
                            }
                        }
                    }
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    dismissDialog();
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    AppLog.i(TAG, "onRewardVerify");
                }
            });

            //调用show展示广告
            shownAd.showFullAd(showActivity);
            // shownAd is checked again because a listener callback can destroy it and set it to
            // null.
            if (shownAd != null) {
                AppLog.d(TAG, "adNetworkPlatformId: " +shownAd.getAdNetworkPlatformId()+ "   adNetworkRitId："+shownAd.getAdNetworkRitId()+ "   preEcpm: " + shownAd.getPreEcpm());
            }
        } else {
            // Not ready: the dialog is shown, any stale instance is released, and a reload is
            // marked to show when it caches.
            showLoadingDialog();
            AppLog.i(TAG, "---initDialog---");
            if (shownAd != null) {
                shownAd.destroy();
                shownAd = null;
            }
            // Starting from 0, the count reaches 1 to 4 over four reloads. On the fifth call, 4 >
            // 3 holds, so only the dialog closes and no close event is posted.
            if (showRetryCount > 3) {
                AppLog.i(TAG, "---广告加载失败重试次数大于3次---");
                dismissDialog();
                return;
            }
            showRetryCount += 1;
            showPending = true;

            loadWithConfig();
        }
    }

    /**
     * Ends a show request and is also used by the timeout and early exits. The event carries
     * rewardType only when it is positive.
     */
    private void postCloseEvent() {
        AdControl.instance.setBlocking(false);
        if (rewardType > 0) {
            EventBus.getDefault().post(new PermissionEvent(rewardType));
        } else {
            EventBus.getDefault().post(new PermissionEvent());
        }

        cancelShowTimer();
        dismissDialog();
    }

    /**
     * 加载全屏视频广告
     */
    private void loadAd() {
        //工具版一天缓存一次
        if (SpHelper.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1 && DateUtils.isWithinDays(5)) {
            // Under the same condition as in showAd, no ad is loaded at all.
            AppLog.i(TAG, "loadFullScreenAd 工具版一天缓存一次");
            return;
        }
        // Without an activity nothing loads. loadActivity records which activity this load used.
        if (activity == null) return;

        loadActivity = activity;
        // The previous ad is released unless it is the one on screen.
        if (loadedAd != null && (loadedAd != shownAd || !adShown)) loadedAd.destroy();
        //资源申请
        loadedAd = new GMFullVideoAd(activity, AdCodeIdUtils.getFullVideoCodeId());

        //创建广告请求参数AdSlot,具体参数含义参考文档
        int orientation = 1;
        int downloadType = 0;
        // The download type sent to the slot is 0 unless the stored KEY_AD_HE_GUI value is 1.
        if(SpHelper.instance.getInt("KEY_AD_HE_GUI",0) == 1){
            downloadType= 1;
        }
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通 广告位个性化参数，详细参数说明请参考具体的接入文档
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度 广告位个性化参数，详细参数说明请参考具体的接入文档
                .setUserID("user123") //用户id,必传参数
                .setMuted(false) //设置广告是否静音
                .setDownloadType(downloadType)//设置广告下载方式
                .setOrientation(orientation)//必填参数，期望视频的播放方向
                .build();

        loadedAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError loadAdError) {
                loadSuccess = false;
                // loadFailCount was already raised by loadWithConfig. With counts 1 and 2 a
                // failure retries, and at 3 it resets and stops, so three attempts are made, and
                // the dialog closes only if a show is waiting.
                if (loadFailCount > 2) {
                    loadFailCount = 0;
                    if (showPending) {
                        dismissDialog();
                    }
                } else {
                    loadWithConfig();
                }
                AppLog.i(TAG, "加载失败：code=" + loadAdError.code + ",msg=" + loadAdError.message);
            }

            @Override
            public void onFullVideoAdLoad() {
                // loadSuccess is set both here and in onFullVideoCached, and both reset the
                // failure count.
                loadSuccess = true;
                loadFailCount = 0;
                AppLog.i(TAG, "onFullVideoAdLoad....加载成功！");
                if (loadedAd != null) {
                    List<GMAdEcpmInfo> ecpmList = loadedAd.getMultiBiddingEcpm();
                    if (null != ecpmList) {
                        for (GMAdEcpmInfo ecpm : ecpmList) {
                            if (null != ecpm) {
                                AppLog.d(TAG, "多阶+client相关信息 AdNetworkPlatformId" + ecpm.getAdNetworkPlatformId() +
                                        "  AdNetworkRitId:" + ecpm.getAdNetworkRitId() + "  ReqBiddingType:" + ecpm.getReqBiddingType() + "  PreEcpm:" + ecpm.getPreEcpm() +
                                        "  LevelTag:" + ecpm.getLevelTag() + "  ErrorMsg:" + ecpm.getErrorMsg());
                            }
                        }
                    }
                    Log.d(TAG, "onFullVideoAdLoad....加载成功！");
                    AppLog.i(TAG, "ad load infos: " + loadedAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onFullVideoCached() {
                loadSuccess = true;
                loadFailCount = 0;
                AppLog.i(TAG, "onFullVideoCached....缓存成功！" + "isShow = " + showPending);
                AdReadiness.isReady();

                // A waiting request is shown now, with the flag cleared first so that showAd's own
                // reload logic starts clean.
                if (showPending) {
                    showPending = false;
                    showAd();
                }
            }
        });
    }

    /**
     * Kept in a field so that the same callback object is registered each time the config is
     * missing.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            AppLog.d(TAG, "load ad 在config 回调中加载");
            loadAd();
        }
    };

    /**
     * Every load passes through here, so loadFailCount counts attempts. If the config is not
     * loaded yet, configLoad starts the load later.
     */
    private void loadWithConfig() {
        loadFailCount += 1;
        if (GMMediationAdSdk.configLoadSuccess()) {
            // config配置存在，直接加载广告
            AppLog.d(TAG, "load ad 当前config配置存在，直接加载");
            loadAd();
        } else {
            // config配置不存在，注册回调，配置加载完成后再加载广告
            AppLog.d(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * One second after the ad appears, this clears blocking and pauses music again.
     */
    private void pauseMusicDelayed(){
        ThreadUtil.postDelayed(new DelayedRunnable() {
            @Override
            public void run() {
                AdControl.instance.setBlocking(false);
                MusicManager.getInstance().pause();
                AppLog.d("pauseMusic", "reward fullscreen");
            }
        },1000);
    }

    /**
     * Does nothing when showActivity is gone, and replaces any open dialog so that at most one is
     * shown.
     */
    private void showLoadingDialog() {
        AppLog.i(TAG, "initDialog");
        if(showActivity==null || showActivity.isDestroyed() || showActivity.isFinishing())return;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        loadingDialog = new LoadingDialog(showActivity, "加载中,请稍候...", false, true);
        loadingDialog.show();
        AppLog.i(TAG,"initDialog show ");
    }
}
