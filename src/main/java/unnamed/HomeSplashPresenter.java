/*
 * Loads a splash ad through GMSplashAd, shows it in the given container, and reports shows and
 * clicks through AdReporter and counters kept in SpHelper. Two handler messages act as watchdogs.
 * Message 1000, posted 23000 ms into each attempt, ends the splash unless isSplashOver was set by
 * a load, show, dismiss, skip or final timeout. Message 1100, posted 6000 ms after a platform-6 ad
 * is shown, ends it unless onAdShow set isBaiduShow. onPause, onResume and onDestroy from the host
 * drive the deferred finish and the cleanup.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import com.garrilix.ad.msdk.AdSdkManager;

import java.util.List;

/**
 * Drives one launch splash ad: loads it with a 23 s watchdog, retries on load failure, timeout
 * or show failure while retryCount lasts, reports shows and clicks, and hands control back through
 * callback.onAdDismiss().
 */
public class HomeSplashPresenter extends BaseSplashPresenter implements WeakHandler.HandlerListener {
    private FragmentActivity activity;
    /**
     * Shared by all three failure paths and never reset in loadSplashAd. Starting at 5, a
     * presenter makes at most six load attempts, the first plus five reloads, before the next
     * failure ends the splash.
     */
    private int retryCount = 5;
    private FrameLayout adContainer;
    private RelativeLayout splashLayout;
    private SplashCallback callback;
    private WeakHandler handler = new WeakHandler(this);
    private String TAG = "DT-HomeSplashPresenter";
    private GMSplashAd splashAd;
    private String adCode, backupAdCode;
    private String slotName;
    private boolean isOldUser;
    private AdReporter statsReporter;
    /**
     * isSplashOver keeps message 1000 from ending the splash. isClickHandled lets onAdClicked
     * report only the first click after each show or load.
     */
    private boolean isSplashOver, isClickHandled;
    /**
     * Limits show reporting to once per attempt.
     */
    private boolean hasReportedShow;
    /**
     * isBaiduSplashAd is set only in onAdShow for platform id 6, while the click flag is set by a
     * click on any platform. Together with isPaused, they decide in onAdDismiss and onResume
     * whether finishing waits for the activity to resume.
     */
    private boolean isBaiduSplashAd = false, baiduSplashAdClicked = false;
    private TextView wrongClickView;
    private boolean isPaused = false,isBaiduShow=false;
/**
 * Kept across attempts, unlike the other flags, so a platform-1 show carrying the same request id
 * as the last report is not reported again.
 */
private String lastRequestId="";
    public HomeSplashPresenter(FragmentActivity activity, FrameLayout container, SplashCallback callback, TextView wrongClickView) {
        this.activity = activity;
        this.wrongClickView = wrongClickView;
        this.adContainer = container;
        this.callback = callback;

    }

    /**
     * Acts only while the activity is neither finishing nor destroyed; in that state the ad is not
     * destroyed and callback.onAdDismiss is not called. Clearing the handler's messages stops a
     * pending watchdog from calling this again.
     */
    private void finishSplash() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (splashAd != null) {
                splashAd.destroy();
                splashAd = null;
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (callback != null) {
                callback.onAdDismiss();
            }
        }
    }

    /**
     * Creates the AdReporter on first use and attaches the current slotName to every report.
     */
    private void reportAdEvent(String adId, String platform, String adType, String action, String ecpm, String requestId) {
        if (statsReporter == null) {
            statsReporter = new AdReporter();
        }
        statsReporter.report(adId, platform, adType, action, ecpm, slotName,requestId);
    }

    @Override
    public void handleMsg(Message msg) {
        // Message 1000 is this attempt's load watchdog. Message 1100 is the check queued after a
        // platform-6 ad is shown.
        if (msg.what == 1000) {
            if (!isSplashOver) {
                AppLog.d(TAG, "已超时，跳到主页面");
                finishSplash();
            }
        } else if (msg.what == 1100) {
            AppLog.d(TAG, "MSG_BD_GO_MAIN isBaiduShow = " + isBaiduShow);
            if(!isBaiduShow){
                finishSplash();
            }

        }
    }

    @Override
    public void loadSplashAd() {
        if (activity == null) return;

        isClickHandled = false;
        hasReportedShow = false;
isBaiduShow=false;
        // Each attempt's watchdog may end the splash until this attempt loads.
        isSplashOver = false;
        // The codes are read again on every attempt, so a retry uses whatever AdCodeIdUtils
        // returns at that moment.
        adCode = AdCodeIdUtils.getAdCode();
        backupAdCode = AdCodeIdUtils.getBackupAdCode();
        slotName = "启动开屏";
        isOldUser = AdCodeIdUtils.isOldUser();
        AppLog.d(TAG, "loadSplashAd reTry = " + retryCount +" mAdCode = " + adCode + " mDdAdCode = " + backupAdCode );

        // finishSplash nulls the handler, so a reload after it needs a new one. Otherwise the
        // messages of the previous attempt are dropped, so only this attempt's 1000 message can
        // fire.
        if (handler == null) {
            handler = new WeakHandler(this);
        } else {
            handler.removeCallbacksAndMessages(null);
        }

        // The delay equals the timeout set on the slot below.
        handler.sendEmptyMessageDelayed(1000, 23000);

        // Releases the previous attempt's ad before the field is replaced.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = new GMSplashAd(activity, adCode);

        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                AppLog.d(TAG, "开屏 onAdClick");
                // The view is hidden on every click, before the once-per-show check, so repeated
                // clicks hide it too.
                if (wrongClickView != null) {
                    wrongClickView.setVisibility(View.GONE);
                }
                if (isClickHandled) return;
                isClickHandled = true;

                // Set for a click on any platform, but it only matters when the shown ad is
                // platform 6.
                baiduSplashAdClicked = true;
                if (splashAd!=null) {
                    GMAdEcpmInfo bestEcpm = splashAd.getShowEcpm();
                    String aid = splashAd.getAdNetworkRitId();
                    // An empty network rit id falls back to backupAdCode.
                    if (TextUtils.isEmpty(aid)) {
                        aid = backupAdCode;
                        AppLog.d(TAG, "aid == null 使用兜底  = " + aid);
                    }
                    if (bestEcpm != null) {

                        // Action "2" marks a click. Only platform ids 3, 1, 7 and 6 are reported;
                        // any other id, or a null ecpm, sends no report.
                        if (splashAd.getAdNetworkPlatformId() == 3) {
                            reportAdEvent(aid, "广点通", "开屏", "2", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        } else if (splashAd.getAdNetworkPlatformId() == 1) {
                            reportAdEvent(aid, "穿山甲", "开屏", "2", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        }  else if (splashAd.getAdNetworkPlatformId() == 7) {
                            reportAdEvent(aid, "快手", "开屏", "2", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        } else  if (splashAd.getAdNetworkPlatformId() == 6) {
                            reportAdEvent(aid, "百度", "开屏", "2", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        }
                    }

                }

                SpHelper sp = SpHelper.INSTANCE;
                // onAdShow compares this counter with KpClickNum to decide whether the wrong-click
                // view is hidden again.
                int clickTimes = sp.getInt("KEY_SPLASH_CLICK_TIMES", 0);
                sp.putInt("KEY_SPLASH_CLICK_TIMES", clickTimes + 1);
            }

            @Override
            public void onAdDismiss() {
                isSplashOver = true;
                AppLog.d(TAG, "开屏 onAdDismiss");
                // For a clicked platform-6 ad while the activity is paused, finishing is left to
                // onResume, which tests the same three flags.
                if (isBaiduSplashAd && isPaused && baiduSplashAdClicked) {
                    return;
                }
                finishSplash();
            }

            @Override
            public void onAdShow() {
                // A new show allows the next click to be reported.
                isClickHandled = false;
                int wrongClickSwitch = AdConfig.config.getKpWrongClickSwitch();
                SpHelper sp = SpHelper.INSTANCE;
                int showSplashTimes = sp.getInt("KEY_SHOW_SPLASH_TIMES", 0);
                AppLog.d(TAG, "开屏展示 onAdShow wrongClickSwitch = " + wrongClickSwitch+" showTimes = "+(showSplashTimes+1)+" ClickNum = "+AdConfig.config.getKpWrongClickNum());
                // Counted before the checks below and saved at the end whether or not a report is
                // sent. Example: a stored 2 with KpWrongClickNum 3 becomes 3, which meets the
                // threshold.
                showSplashTimes++;//记录显示次数
                // Stops message 1000 from cutting a shown ad short.
                isSplashOver = true;
                if (splashAd!=null && !hasReportedShow) {
                    hasReportedShow = true;
                    GMAdEcpmInfo bestEcpm = splashAd.getShowEcpm();
                    String aid = splashAd.getAdNetworkRitId();
                    if (TextUtils.isEmpty(aid)) {
                        aid = backupAdCode;
                        AppLog.d(TAG, "aid == null 使用兜底 = " + aid);
                    }
                    if (bestEcpm != null) {

                        if (splashAd.getAdNetworkPlatformId() == 3) {

                            // The wrong-click view becomes visible only when this platform's
                            // switch and the global wrong-click switch are both 1, the system type
                            // is 111, and the show count has reached KpWrongClickNum. Each
                            // platform branch repeats this test with its own switch.
                            if (AdConfig.config.getGdtClickSwitch() == 1 && wrongClickSwitch == 1 &&  showSplashTimes >= AdConfig.config.getKpWrongClickNum()  && SystemInfo.getSystemType() ==111 ) {
                                if (wrongClickView != null) {
                                    wrongClickView.setVisibility(View.VISIBLE);

                                }
                            }
                            isBaiduSplashAd = false;
                            reportAdEvent(aid, "广点通", "开屏", "1", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        } else if (splashAd.getAdNetworkPlatformId() == 1) {
                            isBaiduSplashAd = false;

                            if (AdConfig.config.getTtClickSwitch() == 1 && wrongClickSwitch == 1 && showSplashTimes >= AdConfig.config.getKpWrongClickNum() && SystemInfo.getSystemType() ==111 ) {
                                if (wrongClickView != null) {
                                    wrongClickView.setVisibility(View.VISIBLE);

                                }
                            }
                            AppLog.e(TAG, "onRewardedAdShow old RequestId = " +lastRequestId);

                            // Reports when no request id is stored yet or the new one differs,
                            // then stores it. Example: two attempts that return the same request
                            // id produce one show report.
                            if (TextUtils.isEmpty(lastRequestId)||(!TextUtils.isEmpty(lastRequestId) &&!lastRequestId.equals(bestEcpm.getRequestId()))) {
                                AppLog.e(TAG, "onRewardedAdShow new RequestId = " +bestEcpm.getRequestId());

                                lastRequestId = bestEcpm.getRequestId();

                                reportAdEvent(aid, "穿山甲", "开屏", "1", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                            }
                        } else if (splashAd.getAdNetworkPlatformId() == 7) {
                            isBaiduSplashAd = false;

                            if (AdConfig.config.getKsClickSwitch() == 1 && wrongClickSwitch == 1 &&  showSplashTimes >= AdConfig.config.getKpWrongClickNum()&& SystemInfo.getSystemType() ==111 ) {
                                if (wrongClickView != null) {
                                    wrongClickView.setVisibility(View.VISIBLE);

                                }
                            }
                            reportAdEvent(aid, "快手", "开屏", "1", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        } else if (splashAd.getAdNetworkPlatformId() == 6) {
                            // Only this branch sets these flags: the first allows the deferred
                            // finish on dismiss, and the second cancels the 1100 check.
                            isBaiduSplashAd = true;
                            isBaiduShow=true;
                            if (AdConfig.config.getBdClickSwitch() == 1 && wrongClickSwitch == 1 &&  showSplashTimes >= AdConfig.config.getKpWrongClickNum()&& SystemInfo.getSystemType() ==111 ) {
                                if (wrongClickView != null) {
                                    wrongClickView.setVisibility(View.VISIBLE);

                                }
                            }
                            reportAdEvent(aid, "百度", "开屏", "1", bestEcpm.getPreEcpm(),bestEcpm.getRequestId());
                        }
                        // When DateUtils.isWithinDays(1) is false, the click counter restarts at 0
                        // before it is read. Today's date is stored right after.
                        if (!DateUtils.isWithinDays(1)){
                            sp.putInt("KEY_SPLASH_CLICK_TIMES", 0);
                        }
                        int clickTimes = sp.getInt("KEY_SPLASH_CLICK_TIMES", 0);

                        sp.putString("KEY_SPLASH_CLICK_DATE", DateUtils.getToday());
                        // The test is strictly greater. With KpClickNum 2, a count of 3 hides the
                        // view, while a count of 2 leaves it as set above.
                        if (clickTimes>AdConfig.config.getKpClickNum()){
                            if (wrongClickView != null) {
                                wrongClickView.setVisibility(View.GONE);

                            }
                        }


                    }

                }
                sp.putInt("KEY_SHOW_SPLASH_TIMES", showSplashTimes);
                StatisticsManager.getInstance().onEvent(activity,"count_splash_show", isOldUser ? "老" : "新");
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // Spends one retry on a reload, as a load failure does. When none are left, the
                // splash ends.
                if (retryCount > 0) {
                    retryCount--;
                    loadSplashAd();
                } else {
                    finishSplash();
                }
                AppLog.e(TAG, "onAdShowFail message = " + adError.message+" code "+adError.code);
            }

            @Override
            public void onAdSkip() {
                AppLog.d(TAG, "开屏 onAdSkip");
                isSplashOver = true;
                finishSplash();
            }
        });


        // A KEY_AD_HE_GUI value of 1 gives download type 1 with button type 2; any other value
        // gives type 0 with button type 1.
        int downloadType = 0;
        if (SpHelper.INSTANCE.getInt("KEY_AD_HE_GUI", 0) == 1) {
            downloadType = 1;
        }
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(23000)
                .setDownloadType(downloadType)
                .setSplashButtonType(downloadType != 0 ? 2 : 1)
                .build();

        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(AdCodeIdUtils.getAppId(), backupAdCode);
        splashAd.loadAd(adSlot, pangleNetworkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // Once the ad has loaded, message 1000 no longer acts. From here only the ad's own
                // callbacks or the 1100 check end the splash.
                isSplashOver = true;
                if (callback != null) {
                    callback.onAdLoaded();
                }
                // With all ads closed, the loaded ad is never shown: finishSplash destroys it and
                // returns control.
                if (AdSdkManager.getInstance().isCloseAllAd()) {
                    finishSplash();
                    Log.e(TAG, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true");
                    return;
                }
                if (activity != null) {
                    // The return values are unused; the calls are made only for what each
                    // getInstance does with the activity.
                    FeedAdSinglePresenter.getInstance(activity);
                    FullScreenVideoPresenter.getInstance(activity);
                }


                // Showing waits 100 ms. The fields are checked again because finishSplash or
                // onDestroy may have nulled splashAd by then.
                ThreadUtil.postDelayed(new DelayedRunnable() {
                    @Override
                    public void run() {
                        if (splashLayout != null) {
                            splashLayout.setVisibility(View.VISIBLE);

                        }

                        if (splashAd!=null && adContainer!=null) {
                            splashAd.showAd(adContainer);
                            Log.e(TAG, "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                            if(splashAd!=null && splashAd.getAdNetworkPlatformId() == 6) {
                                // For platform 6, message 1100 is queued 6000 ms out. If onAdShow
                                // has not set isBaiduShow by then, the splash ends.
                                handler.sendEmptyMessageDelayed(1100,6000);
                                Log.d(TAG,"百度 splash load ");
                            }
                        }
                    }
                }, 100);


                // Logging only: the bidding results do not change which ad is shown.
                List<GMAdEcpmInfo> adEcpmInfos = splashAd.getMultiBiddingEcpm();
                if (adEcpmInfos != null) {
                    for (GMAdEcpmInfo ecpmInfo : adEcpmInfos) {
                        if (ecpmInfo != null)
                            Log.e(TAG, "多阶+client相关信息 "
                                    + "AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId() + "  "
                                    + "AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() + "  "
                                    + "ReqBiddingType:" + ecpmInfo.getReqBiddingType() + "  "
                                    + "PreEcpm:" + ecpmInfo.getPreEcpm() + "  "
                                    + "LevelTag:" + ecpmInfo.getLevelTag() + "  "
                                    + "ErrorMsg:" + ecpmInfo.getErrorMsg()
                            );
                    }
                }

                Log.e(TAG, "开屏 load splash ad success ------ ");
                StatisticsManager.getInstance().onEvent(activity,"count_splash_load_success", isOldUser ? "老" : "新");
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.e(TAG, "开屏 load splash ad error : " + adError.code + ", " + adError.message+" reTry = "+retryCount);
                // The counter is decremented before the reload, so the logged and reported value
                // is the number of retries still left.
                if (retryCount > 0) {
                    retryCount--;
                    Log.e(TAG, "开屏 " + "onSplashAdLoadFail" + " reload ... reTry = " + retryCount);
                    loadSplashAd();

                    StatisticsManager.getInstance();
                    StatisticsManager.onEventWithValue(activity,"count_splash_re_load", (isOldUser) ? "old" : "new", retryCount + "");
                } else {
                    finishSplash();
                    StatisticsManager.getInstance().onEvent(activity,"count_splash_load_fail", isOldUser ? "老" : "新");
                }

            }

            @Override
            public void onAdLoadTimeout() {
                Log.i(TAG, "开屏加载超时....... reTry = " + retryCount);
                if (retryCount > 0) {
                    retryCount--;
                    Log.e(TAG, "开屏 " + "onAdLoadTimeout" + " reload ... reTry = " + retryCount);
                    loadSplashAd();
                    StatisticsManager.getInstance();
                    StatisticsManager.onEventWithValue(activity,"count_splash_re_load", (isOldUser) ? "old" : "new", retryCount + "");
                } else {
                    isSplashOver = true;
                    finishSplash();
                    StatisticsManager.getInstance().onEvent(activity,"count_splash_load_fail", isOldUser ? "老" : "新");
                }
            }
        });
    }


    @Override
    public void onResume() {
        Log.e(TAG, "开屏 onResume isBaiduSplashAd = " + isBaiduSplashAd + " onPaused = " + isPaused + " baiduSplashAdClicked = " + baiduSplashAdClicked);
        // Completes the finish that onAdDismiss put off when the user comes back from a clicked
        // platform-6 ad. isPaused is cleared either way.
        if (isBaiduSplashAd && isPaused && baiduSplashAdClicked) {
            finishSplash();
        }
        isPaused = false;
    }

    @Override
    public void onPause() {
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        // Releases the ad and the handler without calling callback.onAdDismiss, unlike
        // finishSplash, and whatever state the activity is in.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
