/*
 * Loads, shows and tracks one rewarded video ad at a time through GMMediationAdSdk. When the app
 * asks for the reward, it hands out a result chosen by callbackType, mostly as an EventBus post.
 * The constructor preloads an ad into loadingRewardAd, and showRewardVideo resets the per-show
 * flags before calling showRewardAd. If an ad is ready, showRewardAd moves it into rewardAd and
 * shows it; if not, it opens a loading dialog, sets pendingShow and reloads, and
 * onRewardVideoCached calls it again. Three 20-second CountDownTimers guard the waits: loading,
 * showing, and, for platform id 7, a watch timeout that still grants the reward. Reports go
 * through AdReporter with action code "1" at show, "2" on click and "3" at finish, and
 * callbackDone stops a second reward callback for the same show.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.event.RewardEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频控制类
 */
public class RewardVideoPresenter extends BaseRewardPresenter {

    private String TAG = "RewardVideoPresenter"; //打印tag
    /**
     * Singleton slot for getInstance's double-checked locking; volatile so a thread that skips the
     * lock sees a fully built object.
     */
    private static volatile RewardVideoPresenter instance;
    /**
     * Shared by all three CountDownTimers, each built with a 1000 ms tick, so every guard waits
     * 20000 ms.
     */
    private static final long TIME_OUT = 20 * 1000; //超时时间，20s

    private LoadingDialog dialog;
    /**
     * loadingRewardAd is the newest ad that doLoadAd created. rewardAd is the one being shown,
     * copied from loadingRewardAd in showRewardAd. Because of this split, the reload started in
     * onRewardedAdShow replaces loadingRewardAd without touching the ad on screen.
     */
    private GMRewardAd rewardAd, loadingRewardAd;
    private boolean checkCacheValid = true; //是否检测缓存过期

    /**
     * Counts loads since the last success. Example: with the counter at 0, the first failing load
     * makes it 1 and retries, the next makes it 2 and retries, and the third makes it 3, which
     * exceeds 2, so it stops and resets to 0. That gives three attempts in a row.
     */
    private int loadTryCount; //加载广告次数
    /**
     * showRewardVideo resets this to 0, and each not-ready pass through showRewardAd adds 1 while
     * the value is at most 3. Trace 0→1→2→3→4: four reloads per request, and the fifth not-ready
     * pass gives up.
     */
    private int retryCount; //重试计数，超过三次直接取消展示
    private RewardListener listener; //任务回调
    /**
     * loadActivity records the activity used by the last doLoadAd. activity is the loading context
     * and is replaced only when it is null, destroyed or finishing. dialogActivity is the latest
     * caller's activity and hosts both the dialog and the shown ad.
     */
    private Activity loadActivity, activity, dialogActivity;

    /**
     * callbackType selects the branch in invokeCallback. rewardType is carried into the posted
     * events and picks settingSource.
     */
    private int callbackType;
    private int rewardType;
    private String taskId, did;

    private CountDownTimer loadingTimer,showTimer, timeOutTimer;
    /**
     * Each isXRunning flag mirrors its timer so that the start methods return early instead of
     * restarting a running countdown. callbackDone is set by invokeCallback and cleared only by
     * showRewardVideo.
     */
    private boolean isLoadingTimerRunning, isTimeOutRunning,isShowTimerRunning,forceShow,callbackDone;
    private String settingSource; //设置来源

    /**
     * For platform id 1, this keeps the last request id reported at show, so a later show with the
     * same id is not reported again.
     */
    private String requestId = "";
    /**
     * adClicked limits click reporting to once per show, and showReported limits show reporting to
     * once per showRewardVideo call. pendingShow means a show was asked for while no ad was ready,
     * so the next cached load resumes it. loadSuccess is set by the load callbacks and cleared on
     * show, failure and timeouts.
     */
    private boolean adClicked, showReported, pendingShow, loadSuccess;
    private AdReporter reportHelper;
    private boolean isOldUser;

    /**
     * this.activity is still null at this point, so the argument is always stored. The load starts
     * here, which means an ad is usually cached before the first showRewardVideo.
     */
    public RewardVideoPresenter(Activity activity) {
        if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            this.activity = activity;
        }

        adClicked = false;
        showReported = false;
        pendingShow = false;
        loadRewardAd();
    }

    /**
     * 暂停音乐
     */
    private void pauseMusic() {
        // Runs one second later, after the ad has started, and pauses music again besides clearing
        // the playing flag.
        ThreadUtil.postDelayed(new DelayedRunnable() {
            @Override
            public void run() {
                AdControl.instance.setVideoPlaying(false);
                MusicManager.getInstance().pause();
                AppLog.d("pauseMusic", "reward pauseMusic");
            }
        }, 1000);
    }

    /**
     * 关闭加载弹窗
     */
    private void dismissDialog() {
        // With no dialog open this only logs, so callers may call it without checking first.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            AppLog.d(TAG, "shutDialog onDismiss");
        }

        AppLog.d(TAG, "shutDialog onDismiss 1 ");
    }

    /**
     * 取消展示超时计时器
     */
    private void cancelShowTimer() {
        AppLog.d(TAG, "Video cancelShowTimer");
        // The flag is cleared before cancelling so that a later startShowTimeOut is not blocked by
        // a stale true.
        isShowTimerRunning = false;
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
    }

    private void showRewardAd() {
        // Music is paused and the playing flag set before the ready check, so both hold even on
        // the load-and-wait path.
        MusicManager.getInstance().pause();
        AdControl.instance.setVideoPlaying(true);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            AppLog.i(TAG, "showRewardAd 设置缓存失效 loadSuccess = false");
        } else if (!checkCacheValid && (loadActivity == null || loadActivity.isDestroyed() || loadActivity.isFinishing())) {
            AppLog.i(TAG, "showRewardAd 设置缓存失效 loadSuccess = false");
        }
        isOldUser = AdCodeIdUtils.isOldUser();
        // Takes the latest ad every call. If its load has not finished, this is an unloaded ad,
        // which the else branch destroys before reloading.
        rewardAd = loadingRewardAd;
        settingSource = "";

        if(null != loadActivity)
        Log.e(TAG, "showRewardAd mLoadActivity Destroyed = " + loadActivity.isDestroyed() + " isFinishing = " + loadActivity.isFinishing() + " mLoadActivity = " + loadActivity.toString());
        // The reward type is first reset to 0 and then set only for the three matching media
        // types. Any other rewardType leaves 0 and an empty settingSource, which reportAd passes
        // into every report.
        AdControl.instance.setRewardType(0);
        if (rewardType == MediaType.CALL_SHOW) {
            settingSource = "设置来电秀";
            AdControl.instance.setRewardType(MediaType.CALL_SHOW);
        } else if (rewardType == MediaType.WALLPAPER) {
            settingSource = "设置壁纸";
            AdControl.instance.setRewardType(MediaType.WALLPAPER);
        } else if (rewardType == MediaType.RINGTONE) {
            settingSource = "设置铃声";
            AdControl.instance.setRewardType(MediaType.RINGTONE);
        }

        if(null != activity)
            Log.e(TAG, "showRewardAd mActivity Destroyed = " + activity.isDestroyed() + " isFinishing = " + activity.isFinishing() + " mActivity = " + activity.toString());
        AppLog.i(TAG, "showRewardAd loadSuccess = " + loadSuccess);
        // All three must hold: a load callback set loadSuccess, the ad exists, and AdReadiness
        // agrees. Otherwise control goes to the load-and-wait branch.
        if (loadSuccess && rewardAd != null && AdReadiness.isReady()) {
            AppLog.d(TAG, "showRewardAd 展示");
            rewardAd.setRewardAdListener(new GMRewardedAdListener() {

                @Override
                public void onRewardClick() {
                    AppLog.d(TAG, "onRewardClick isAdClicked = " + adClicked);
                    // Only the first click per show is reported. adClicked is cleared again by
                    // showRewardVideo and onRewardedAdShow.
                    if (adClicked || rewardAd == null) {
                        return;
                    }

                    adClicked = true;
                    AppLog.i(TAG, "onRewardClick adReport click id = " + loadingRewardAd.getAdNetworkPlatformId());
                    GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                    if (showEcpm != null) {
                        // Each of platform ids 1, 3, 7 and 6 sends one click report with action
                        // "2". Any other id sends none, but the click counter below still rises.
                        if (rewardAd.getAdNetworkPlatformId() == 1) {
                            reportAd(rewardAd.getAdNetworkRitId(), "穿山甲", "激励视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                        }
                        if (rewardAd.getAdNetworkPlatformId() == 3) {
                            reportAd(rewardAd.getAdNetworkRitId(), "广点通", "激励视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                        }
                        if (rewardAd.getAdNetworkPlatformId() == 7) {
                            reportAd(rewardAd.getAdNetworkRitId(), "快手", "激励视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                        }
                        if (rewardAd.getAdNetworkPlatformId() == 6) {
                            reportAd(rewardAd.getAdNetworkRitId(), "百度", "激励视频", "2", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                        }
                    }

                    // Lifetime click count kept in preferences, read then written back plus one.
                    int clickTimes = SpHelper.instance.getInt("KEY_REWARD_CLICK_TIMES", 0);
                    SpHelper.instance.putInt("KEY_REWARD_CLICK_TIMES", clickTimes + 1);
                }

                @Override
                public void onRewardedAdShow() {
                    // The ad is on screen now, so the show guard stops and the dialog closes.
                    // loadSuccess is cleared because this ad is used up, which makes the next
                    // showRewardAd wait for the reload started below.
                    cancelShowTimer();
                    dismissDialog();
                    StatisticsManager.getInstance().onEvent(AdControl.instance,"count_reward_video_load_show", isOldUser ? "old" : "new");
                    loadSuccess = false;
                    adClicked = false;

                    //增加广告展示次数计数
                    int videoTimes = SpHelper.instance.getInt("KEY_SHOW_VIDEO_TIMES", 0);
                    videoTimes = videoTimes + 1;
                    SpHelper.instance.putInt("KEY_SHOW_VIDEO_TIMES", videoTimes);
                    AppLog.d(TAG, "onRewardedAdShow showTimes = " + videoTimes);

                    // The show counter above has already been bumped, even when rewardAd is gone.
                    if (rewardAd == null) {
                        return;
                    }

                    GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
                    if (showEcpm != null) {
                        AppLog.d(TAG, "onRewardedAdShow ad RequestId = " + requestId);
                        if (!showReported) {
                            showReported = true;
                            if (rewardAd.getAdNetworkPlatformId() == 3) { //广点通
                                reportAd(rewardAd.getAdNetworkRitId(), "广点通", "激励视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                            }

                            if (rewardAd.getAdNetworkPlatformId() == 1) {
                                // Platform id 1 is also deduplicated by request id across shows.
                                // With a stored id of "", it reports and stores the new id; a
                                // later show carrying that same id is skipped.
                                if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && !requestId.equals(showEcpm.getRequestId()))) {
                                    AppLog.d(TAG, "onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                                    requestId = showEcpm.getRequestId();
                                    reportAd(rewardAd.getAdNetworkRitId(), "穿山甲", "激励视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                                }
                            }

                            if (rewardAd.getAdNetworkPlatformId() == 7) {
                                // For platform id 7, the watch timeout is cancelled only when this
                                // show report actually goes out; otherwise it runs on and grants
                                // the reward when it finishes.
                                cancelTimeOut();
                                reportAd(rewardAd.getAdNetworkRitId(), "快手", "激励视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                            }

                            if (rewardAd.getAdNetworkPlatformId() == 6) { //百度广告上报
                                reportAd(rewardAd.getAdNetworkRitId(), "百度", "激励视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                            }
                        }
                    }

                    // After a show: music is paused later, pendingShow is cleared, the next ad
                    // starts preloading into loadingRewardAd, and a delayed event is scheduled
                    // when callbackType is 16000.
                    pauseMusic();
                    pendingShow = false;
                    loadRewardAd();
                    scheduleRewardCallback(rewardAd.getAdNetworkRitId());
                }

                @Override
                public void onRewardVerify(RewardItem rewardItem) {
                    AppLog.d(TAG, "onRewardVerify");
                    // Only platform id 7 grants the reward at verification. Other platforms get it
                    // in onRewardedAdClosed.
                    if (rewardAd != null && rewardAd.getAdNetworkPlatformId() == 7 && !callbackDone) {
                        invokeCallback();
                        reportWatchFinish();
                    }
                }

                @Override
                public void onVideoComplete() {
                    AppLog.d(TAG, "onVideoComplete");
                }

                @Override
                public void onRewardedAdShowFail(AdError error) {
                    // A failed show turns into a pending show: reload, then keep a loading dialog
                    // open until onRewardVideoCached calls showRewardAd again.
                    pendingShow = true;
                    loadRewardAd();
                    dismissDialog();
                    showLoadingDialog();
                    AppLog.d(TAG, "onRewardedAdShowFail message = " + error.message + " code " + error.code);

                }

                @Override
                public void onRewardedAdClosed() {
                    AppLog.d(TAG, "onRewardedAdClosed");
                    // Closing grants the reward whenever no callback has run yet, with or without
                    // a prior verification, and then releases the ad.
                    if (!callbackDone) {
                        invokeCallback();
                        reportWatchFinish();
                    }

                    if (rewardAd != null) {
                        rewardAd.destroy();
                        rewardAd = null;
                    }
                }

                @Override
                public void onVideoError() {
                    AppLog.d(TAG, "onVideoError");
                    // Only the listener hears of this failure. No reward callback runs and
                    // callbackDone stays false.
                    if (listener != null) {
                        listener.onFailed("RewardVideoErrorFull");
                    }

                    if (rewardAd != null) {
                        rewardAd.destroy();
                        rewardAd = null;
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AppLog.d(TAG, "onSkippedVideo");
                }
            });
            // Shown in the caller's activity from showRewardVideo, not in loadActivity.
            rewardAd.showRewardAd(dialogActivity);

            // Platform id 7 uses startTimeOut, whose finish grants the reward. Every other
            // platform uses the show guard, whose finish only gives up and reloads.
            if (rewardAd != null && rewardAd.getAdNetworkPlatformId() == 7) {
                //广告展示开始计时
                startTimeOut();
            } else {
                startShowTimeOut();
            }

            forceShow = false;
            if (rewardAd != null) {
                AppLog.d(TAG, "showRewardAd adNetworkPlatformId: " + rewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + rewardAd.getAdNetworkRitId() + "   preEcpm: " + rewardAd.getPreEcpm());
            }
        } else {
            showLoadingDialog();
            AppLog.d(TAG, "showRewardAd Loading 加载并展示 forceShow = " + forceShow);

            // The ad still loading is dropped before the new load, so that its late callback does
            // not show the new, unloaded one (each failed show would start yet another load).
            if (rewardAd != null) {
                rewardAd.destroy();
            }
            rewardAd = null;
            // Caps the reloads per request (see retryCount); on giving up only the dialog closes.
            if (retryCount > 3) {
                AppLog.i(TAG, "---广告加载失败重试次数大于3次---");
                dismissDialog();
                return;
            }

            retryCount++;
            // The loading guard starts at most once at a time. With pendingShow set,
            // onRewardVideoCached will call showRewardAd again.
            startLoadingTimeOut();
            pendingShow = true;
            loadRewardAd();
        }
    }

    /**
     * 启动展示超时计时器的封装
     */
    private void startShowTimeOut() {
        // While a show guard runs, repeated calls keep the first countdown instead of extending
        // it.
        if (isShowTimerRunning) {
            return;
        }
        cancelShowTimer();

        isShowTimerRunning = true;
        AppLog.d(TAG, "Video startShowTimeOut");
        showTimer = new CountDownTimer(TIME_OUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // No onRewardedAdShow within 20 s: drop the pending show, tell the user, close the
                // dialog and start a fresh load.
                cancelShowTimer();
                StatisticsManager.getInstance().onEvent(AdControl.instance,"count_reward_video_time_out", isOldUser ? "old" : "new");
                loadSuccess = false;
                pendingShow = false;
                ToastUtil.show("状态准备未就绪，请稍后再试");
                dismissDialog();
                loadRewardAd();
            }
        };
        showTimer.start();
    }

    /**
     * The helper is created on first use. settingSource comes from the latest showRewardAd.
     */
    private void reportAd(String ritId, String platFormName, String adType, String actionType, String preEcpm, String requestId) {
        if (reportHelper == null) {
            reportHelper = new AdReporter();
        }

        reportHelper.report(ritId, platFormName, adType, actionType, preEcpm, settingSource, requestId);
    }

    /**
     * 展示时快手埋点
     */
    private void reportShowEcpm() {
        // Called only from startTimeOut's finish. It sends a show report with action "1" under the
        // platform-7 label, and skips when there is no ecpm info or the rit id is empty.
        if (rewardAd == null) {
            return;
        }

        GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
        if (showEcpm == null || TextUtils.isEmpty(rewardAd.getAdNetworkRitId())) {
            return;
        }

        reportAd(rewardAd.getAdNetworkRitId(), "快手", "激励视频", "1", showEcpm.getPreEcpm(), showEcpm.getRequestId());
    }

    /**
     * 取消加载等待计时器
     */
    private void cancelLoadingTimer() {
        AppLog.d(TAG, "Video cancelLoadingTimer");
        isLoadingTimerRunning = false;
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * 观看完成上报完成视频播放
     */
    private void reportWatchFinish() {
        // Completion report with action "3" for platform ids 1, 3, 7 and 6; any other id sends
        // nothing.
        if (rewardAd != null) {
            GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
            if (showEcpm != null) {
                AppLog.i(TAG, "adReportVideoWatchFinish adReport click id = " + rewardAd.getAdNetworkPlatformId());
                if (rewardAd.getAdNetworkPlatformId() == 1) {
                    reportAd(rewardAd.getAdNetworkRitId(), "穿山甲", "激励视频", "3", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }

                if (rewardAd.getAdNetworkPlatformId() == 3) {
                    reportAd(rewardAd.getAdNetworkRitId(), "广点通", "激励视频", "3", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }

                if (rewardAd.getAdNetworkPlatformId() == 7) {
                    reportAd(rewardAd.getAdNetworkRitId(), "快手", "激励视频", "3", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }

                if (rewardAd.getAdNetworkPlatformId() == 6) { //百度广告上报
                    reportAd(rewardAd.getAdNetworkRitId(), "百度", "激励视频", "3", showEcpm.getPreEcpm(), showEcpm.getRequestId());
                }
            }
        }
    }

    /**
     * 取消超时计时器
     */
    private void cancelTimeOut() {
        AppLog.d(TAG, "Video cancelTimerOut");
        isTimeOutRunning = false;
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            timeOutTimer = null;
        }
    }

    /**
     * 回调类型为16000时，延迟10秒发送带广告位id的结果事件
     *
     * @param rewardRitId 展示广告的广告位id
     */
    private void scheduleRewardCallback(final String rewardRitId) {

        // Only for type 16000: 10000 ms after the show, this posts a RewardResultEvent carrying
        // the shown rit id. invokeCallback also posts a RewardEvent for the same type, with an
        // empty id.
        if (callbackType == 16000) {
            ThreadUtil.runDelayed(new DelayedRunnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RewardResultEvent(rewardType, 1, rewardRitId));
                }
            }, 10000);

        }
    }

    private void showLoadingDialog() {
        AppLog.d(TAG, "initDialog show 0");
        // A dialog opens only over a live dialogActivity. Any existing dialog is dismissed first,
        // so at most one stays open.
        if (dialogActivity != null && !dialogActivity.isDestroyed() && !dialogActivity.isFinishing()) {
            dismissDialog();
            dialog = new LoadingDialog(dialogActivity, "加载中,请稍候...", false, true);
            dialog.show();
            AppLog.d(TAG, "initDialog show 1");
        }
    }

    /**
     * 返回单例
     */
    public static RewardVideoPresenter getInstance(Activity activity) {
        // The activity argument matters only on the first call; later calls return the existing
        // object and ignore it, while showRewardVideo takes the current activity instead.
        if (instance == null) {
            synchronized (RewardVideoPresenter.class) {
                if (instance == null) {
                    instance = new RewardVideoPresenter(activity);
                }
            }
        }
        return instance;
    }

    /**
     * 启动加载超时计时器
     */
    private void startLoadingTimeOut() {
        // Returns early while a countdown runs, so a repeat retry does not extend the 20 s wait.
        if (isLoadingTimerRunning) {
            return;
        }
        cancelLoadingTimer();

        isLoadingTimerRunning = true;
        AppLog.d(TAG, "Video startLoadingTimeOut");
        loadingTimer = new CountDownTimer(TIME_OUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When forceShow is set, pendingShow is kept, so a late cache still shows the ad.
                // Otherwise it is cleared, so a load that finishes after the timeout stays cached
                // without popping up.
                if (forceShow) {
                    ToastUtil.show("正在加载视频，请稍等");
                } else {
                    pendingShow = false;
                    ToastUtil.show("状态准备未就绪，请稍后再试");
                }

                AppLog.d(TAG, "Video startLoadingTimeOut onFinish forceShow = " + forceShow);
                forceShow = false;
                cancelLoadingTimer();
                dismissDialog();
            }
        };
        loadingTimer.start();
    }

    /**
     * 激励视频广告加载
     */
    private void loadRewardAd() {
        // Counted before either path, so a load that waits on config still uses one attempt.
        loadTryCount++;
        //判断是否存在config配置，存在：直接加载，不存在：注册config接口, 请求config配置
        if (GMMediationAdSdk.configLoadSuccess()) {
            AppLog.d(TAG, "load ad 当前config配置存在，直接加载");
            doLoadAd();
        } else {
            AppLog.d(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //设置config回调监听
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void doLoadAd() {

        // Without an activity, nothing loads and loadingRewardAd keeps its previous value.
        if (activity == null) {
            return;
        }

        loadActivity = activity; //创建广告的上下文
        loadingRewardAd = new GMRewardAd(activity, AdCodeIdUtils.getRewardAdId());

        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");

        int heGui = SpHelper.instance.getInt("KEY_AD_HE_GUI", 0);
        int downloadType = 0;
        if (heGui == 1) {
            downloadType = 1;
        }
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                //参数设置：视频是否静音
                .setMuted(false)
                //参数设置：声音设置0~1之间，0代表静音，1代表最大
                .setVolume(1)
                //广点通渠道广告参数设置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //百度渠道广告参数设置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                //下载类型：KEY_AD_HE_GUI 为1时传1，否则传0
                .setDownloadType(downloadType)
                .setCustomData(customData)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setUseSurfaceView(false) //该方法用于设置返回view的渲染方式，为true表示返回SurfaceView，false表示返回TextureView
                .setOrientation(1)//期望视频的播放方向：竖屏
                .build();

        // isOldUser is false until showRewardVideo or showRewardAd sets it, so the first preload
        // is tagged "new".
        StatisticsManager.getInstance().onEvent(AdControl.instance,"count_reward_video_load", isOldUser ? "old" : "new");
        //调用load方法加载广告
        loadingRewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                // This is the callback that resumes a waiting show. It stops the loading guard and
                // resets the retry count.
                cancelLoadingTimer();
                loadTryCount = 0;
                StatisticsManager.getInstance().onEvent(AdControl.instance,"count_reward_video_load_success", isOldUser ? "old" : "new");

                Log.d(TAG, "onRewardVideoCached....缓存成功");
                AdReadiness.isReady();
                loadSuccess = true;
                // pendingShow is cleared before the call, and showRewardAd sets it again if the ad
                // is still not ready.
                if (pendingShow) {
                    pendingShow = false;
                    showRewardAd();
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Sets loadSuccess without resuming a pending show; only onRewardVideoCached does
                // that.
                loadSuccess = true;
                loadTryCount = 0;
                Log.e(TAG, "load RewardVideo ad success !");
                if (loadingRewardAd != null) {
                    List<GMAdEcpmInfo> bidAdsBiddingEcpmInfos = loadingRewardAd.getMultiBiddingEcpm();
                    if (bidAdsBiddingEcpmInfos != null) {
                        for (GMAdEcpmInfo adEcpmInfo : bidAdsBiddingEcpmInfos) {
                            if (adEcpmInfo != null) {
                                AppLog.d(TAG, "多阶+client相关信息 AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() +
                                        "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() +
                                        "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() +
                                        "  PreEcpm:" + adEcpmInfo.getPreEcpm() +
                                        "  LevelTag:" + adEcpmInfo.getLevelTag() +
                                        "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                            }
                        }
                    }
                    Log.e(TAG, "load RewardVideo ad success !" + loadingRewardAd.isReady());
                    AppLog.i(TAG, "reward ad loadinfos: " + loadingRewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError error) {
                loadSuccess = false;
                // Retries up to the limit described at loadTryCount. After the third straight
                // failure it stops and logs the error code plus message.
                if (loadTryCount > 2) {
                    loadTryCount = 0;
                    // The dialog closes only when a show is waiting. pendingShow itself is left
                    // for the loading guard's finish to clear.
                    if (pendingShow) {
                        dismissDialog();
                    }
                    StatisticsManager.getInstance().onEvent(AdControl.instance,"count_reward_video_load_fail", error.code + error.message);
                } else {
                    loadRewardAd();
                }

                Log.e(TAG, "load RewardVideo ad error : " + error.code + ", " + error.message + " loadTryCount = " + loadTryCount);
            }
        });
    }

    /**
     * 回调，让页面做对应的处理
     */
    private void invokeCallback() {
        // Marks playback over and sets callbackDone first, so close, verify or timeout paths
        // cannot call this again for the same show.
        AdControl.instance.setVideoPlaying(false);
        callbackDone = true;
        AppLog.i(TAG, "setCallback type = " + callbackType + " mPosition = " + rewardType);
        // Each known type posts one event, except 2000, which makes a network request whose
        // outcome goes to the listener. An unknown type posts nothing, but completion is still
        // counted below.
        switch (callbackType) {
            case 2000:
                requestDoubleGold();
                break;
            case 4000:
                EventBus.getDefault().post(new ContinueEvent(ContinueEvent.TYPE, rewardType));
                break;
            case 5000:
                EventBus.getDefault().post(new ContinueEvent(5000, rewardType));
                break;
            case 7000:
                EventBus.getDefault().post(new ContinueEvent(7000, rewardType));
                break;
            case 8000:
                EventBus.getDefault().post(new AdCallbackEvent(rewardType));
                break;
            case 9000:
                EventBus.getDefault().post(new MediaType(true, "ad", MediaType.AD, ""));
                break;
            case 11000:
                EventBus.getDefault().post(new VideoPlayEvent(false));
                break;
            case 11001:
                EventBus.getDefault().post(new VideoPlayEvent(true));
                break;
            case 12000:
            case 13000:
            case 14000:
            case 18000:
                EventBus.getDefault().post(new TaskEvent(taskId, rewardType));
                break;
            case 16000:
                EventBus.getDefault().post(new RewardEvent(callbackType, rewardType, ""));
                break;
            case 17000:
                EventBus.getDefault().post(new GoldRewardEvent());
                break;
            default:
                break;
        }

        StatisticsManager.getInstance().onEvent(AdControl.instance,"count_reward_video_play_complete", isOldUser ? "old" : "new");
        AppLog.i(TAG, "rewardVideoAd Callback");
    }

    /**
     * 启动超时计时器的封装
     */
    private void startTimeOut() {
        // Runs only for platform id 7, and only once at a time.
        if (isTimeOutRunning) {
            return;
        }

        cancelTimeOut();
        isTimeOutRunning = true;
        AppLog.d(TAG, "Video startTimeOut");
        timeOutTimer = new CountDownTimer(TIME_OUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After 20 s without the cancel in onRewardedAdShow, the reward is granted anyway
                // if no callback has run, along with a show report. Then a fresh ad starts
                // loading.
                loadSuccess = false;
                isTimeOutRunning = false;
                pendingShow = false;
                loadRewardAd();
                if (!callbackDone) {
                    reportShowEcpm();
                    invokeCallback();
                }
                dismissDialog();
                cancelTimeOut();
            }
        };
        timeOutTimer.start();
    }

    /**
     * config 加载完成回调
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {

            AppLog.d(TAG, "load ad 在config 回调中加载");
            doLoadAd();
        }
    };

    /**
     * 翻倍金币请求
     */
    public void requestDoubleGold() {
        AppLog.i(TAG, "---------- did =" + did + " mTaskId = " + taskId);
        // Returns without requesting when no activity was ever set, so the listener then hears
        // nothing.
        if(activity == null) {
            return;
        }
        GoldRequest request = new GoldRequest(new GoldCallback<GoldBean>() {
            @Override
            public void onResult(GoldBean bean, int status_code) {
                // Status 200 passes the gold amount to the listener tagged "double". Any other
                // status shows the bean's message and reports it as the failure.
                if (status_code == 200) {
                    float num = bean.getGold();
                    if (listener != null) {
                        listener.onReward(num, "double");
                    }
                } else {
                    ToastUtil.showMessage(bean.getMsg());
                    if (listener != null) {
                        listener.onFailed(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String errorCode, int code) {
                if (listener != null) {
                    listener.onFailed("网络错误、请稍后重试");
                }
            }
        });
        request.request(AdControl.instance, did, taskId);
    }

    @Override
    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    /**
     * 展示激励视频，并且对激励视频进行回调
     */
    @Override
    public void showRewardVideo(int callBackType, Activity activity) {
        AppLog.d(TAG, "showRewardVideo callBackType = " + callBackType);

        // Fast repeated taps are dropped unless AdReadiness.canShow allows them; direct-show mode
        // skips this check.
        if (!AdReadiness.canShow() && !AdControl.instance.isDirectShowMode()) {
            AppLog.d(TAG, "2 点击太快 showType = ");
            return;
        }

        isOldUser = AdCodeIdUtils.isOldUser();
        // The stored context is replaced only when it is dead, so loads keep using the first live
        // activity.
        if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            this.activity = activity;
        }

        // Per-request reset: click and show reporting, the reload cap, the chosen callback type
        // and callbackDone all start fresh.
        adClicked = false;
        showReported = false;
        retryCount = 0;
        this.callbackType = callBackType;
        callbackDone = false;

        //直接回调模式，不展示广告
        if (AdControl.instance.isDirectShowMode()) {
            invokeCallback();
            return;
        }

        dialogActivity = activity;
        showRewardAd();
    }

    /**
     * 传入入口相关的信息
     */
    @Override
    public void setTaskInfo(int rewardType, String taskId, String did) {
        // Call this before showRewardVideo, because showRewardAd reads rewardType and
        // invokeCallback reads all three values.
        this.rewardType = rewardType;
        this.taskId = taskId;
        this.did = did;
        AppLog.d(TAG, "Position = " + this.rewardType + " taskId = " + taskId);
    }
}
