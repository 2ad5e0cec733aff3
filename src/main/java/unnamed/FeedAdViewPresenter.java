/*
 * Loads one native express feed ad through the mediation SDK and shows it centered in a container
 * supplied by the caller. showFeedAd resets the per-display state, sets needReload and calls
 * loadWhenConfigReady, which either loads at once or waits for the SDK config callback. onAdLoaded
 * caches the first ad and, when needReload is set, calls renderAd, which binds listeners and
 * renders the ad so that onRenderSuccess can attach its view. A missing or non-express ad, or a
 * failed render, discards the ad and loads again, and both paths share one retryCount budget. Show
 * and click events are each sent once through AdReporter, tagged with the current pageSource.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.List;

public class FeedAdViewPresenter {
    private String logTag = "FeedAdViewPresenter";
    /**
     * Registered only when the SDK config is not ready yet; the SDK calls configLoad once it is,
     * and that starts the deferred load.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            AppLog.info(logTag, "load ad 在config 回调中加载");
            loadAd();
        }
    };
    /**
     * Set to hostActivity on each load; renderAd checks both activities before it renders.
     */
    private Activity currentActivity;
    private Activity hostActivity;  //宿主Activity
    private GMUnifiedNativeAd unifiedAd;    //原生广告管理类
    /**
     * Holds the most recent ad from onAdLoaded; renderAd destroys it if the activity is gone and
     * clears it before a reload.
     */
    private GMNativeAd loadedAd;   //缓存的广告对象
    private GMNativeAd renderingAd;    //正在渲染广告
    private String adSlotId;
    private FrameLayout adContainer;
    private String pageSource;

    private boolean clickHandled;   //点击上报重复标记
    /**
     * Blocks repeated show reports for the same render; showFeedAd and renderAd clear it.
     */
    private boolean showReported;
    /**
     * Holds the request id of the last reported show from platform id 1; showFeedAd does not clear
     * it, so it carries across displays.
     */
    private String requestId = "";
    private AdReporter reporter;
    /**
     * Tells onAdLoaded to render right away; without it a load only caches the ad.
     */
    private boolean needReload;
    /**
     * Cleared before each load and set once a render succeeds; renderAd only renders while it is
     * false.
     */
    private boolean renderSuccess;
    /**
     * Counts reloads triggered from renderAd and onRenderFail; showFeedAd resets it to zero.
     */
    private int retryCount;

    public FeedAdViewPresenter(Activity activity, String adSlotId, int feedOrDetail) {
        this.hostActivity = activity;
        this.adSlotId = adSlotId;
    }

    /**
     * The first request and every retry go through here, so a load never starts before the SDK
     * config is available.
     */
    private void loadWhenConfigReady() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            AppLog.info(logTag, "load ad 当前config配置存在，直接加载");
            loadAd();
        } else {
            AppLog.info(logTag, "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Attaches the dislike, express-render and video listeners; renderAd calls it for each ad
     * before render, so the listeners capture that ad.
     */
    private void bindAd(GMNativeAd ad) {
        if (ad.hasDislike()) {
            ad.setDislikeCallback(hostActivity, new TTDislikeCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int i, String s) {
                    // Choosing a dislike reason empties the container, which removes the shown ad.
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                }

                @Override
                public void onCancel() {
                    AppLog.debug(logTag, "dislike 点击了取消");
                }

                @Override
                public void onRefuse() {
                }
            });
        }
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                AppLog.debug(logTag, "onAdShow");
                // Clearing the click flag on every show lets the first click after each show be
                // reported.
                clickHandled = false;
                if (showReported || ad == null) {
                    return;
                }
                showReported = true;
                AppLog.info(logTag, "展示");
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                if (showEcpm != null) {
                    AppLog.info(logTag, "onRewardedAdShow ad RequestId = " + requestId);
                    // For platform id 1 a show is reported only when its request id differs from
                    // the stored one. For example, with "" stored and show id "A", the show is
                    // reported and "A" is stored; a later show with id "A" is skipped even after
                    // showReported is cleared. The other platform ids report the first show of
                    // each render.
                    if (ad.getAdNetworkPlatformId() == 1 && (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && !requestId.equals(showEcpm.getRequestId())))) {
                        AppLog.info(logTag, "onRewardedAdShow new RequestId = " + showEcpm.getRequestId());
                        requestId = showEcpm.getRequestId();
                        // Show events are reported with event type "1"; clicks use "2".
                        reportAdEvent(ad.getAdNetworkRitId(),
                                "穿山甲",
                                "信息流",
                                "1",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                    if (ad.getAdNetworkPlatformId() == 3) {
                        reportAdEvent(ad.getAdNetworkRitId(),
                                "广点通",
                                "信息流",
                                "1",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());

                    }
                    if (ad.getAdNetworkPlatformId() == 7) {
                        reportAdEvent(ad.getAdNetworkRitId(),
                                "快手",
                                "信息流",
                                "1",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                    if (ad.getAdNetworkPlatformId() == 6) {
                        reportAdEvent(ad.getAdNetworkRitId(),
                                "百度",
                                "信息流",
                                "1",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                }
            }

            @Override
            public void onAdClick() {
                AppLog.debug(logTag, "onAdClick");
                // Only the first click after a show is reported.
                if (clickHandled || ad == null) {
                    return;
                }
                clickHandled = true;
                GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                if (showEcpm != null) {
                    if (ad.getAdNetworkPlatformId() == 1) {
                        reportAdEvent(ad.getAdNetworkRitId(), "穿山甲",
                                "信息流",
                                "2",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                    if (ad.getAdNetworkPlatformId() == 3) {
                        reportAdEvent(ad.getAdNetworkRitId(), "广点通",
                                "信息流",
                                "2",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                    if (ad.getAdNetworkPlatformId() == 7) {
                        reportAdEvent(ad.getAdNetworkRitId(), "快手",
                                "信息流",
                                "2",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                    if (ad.getAdNetworkPlatformId() == 6) {
                        reportAdEvent(ad.getAdNetworkRitId(), "百度",
                                "信息流",
                                "2",
                                showEcpm.getPreEcpm(),
                                showEcpm.getRequestId());
                    }
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                AppLog.debug(logTag, "onRenderSuccess 模板渲染成功:width=" + width + ",height=" + height);
                if (adContainer != null) {
                    View expressView = ad.getExpressView(); //获取模板广告view
                    if (expressView != null) {
                        // Android throws when a view that already has a parent is added, so an
                        // attached view is left in place; removeAllViews first keeps only one ad
                        // in the container.
                        if (expressView.getParent() == null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER;
                            adContainer.removeAllViews();
                            adContainer.addView(expressView, params);
                        }
                    }
                }
                // Set even when no container or view was available, which stops renderAd from
                // rendering this load again.
                renderSuccess = true;
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // 渲染失败回调  code msg
                AppLog.debug(logTag, "onRenderFail   code=" + code + ",msg=" + msg);
                // A failed render asks for a new ad and renders it as soon as it loads, within the
                // same retry budget as renderAd.
                if (retryCount > 3) {
                    return;
                }
                retryCount++;
                needReload = true;
                loadWhenConfigReady();
            }
        });

        ad.setVideoListener(new GMVideoListener() {
            @Override
            public void onVideoStart() {
                AppLog.debug(logTag, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                AppLog.debug(logTag, "onVideoPause");
            }

            @Override
            public void onVideoResume() {
                AppLog.debug(logTag, "onVideoResume");
            }

            @Override
            public void onVideoCompleted() {
                AppLog.debug(logTag, "onVideoCompleted");
            }

            @Override
            public void onVideoError(AdError adError) {
                AppLog.debug(logTag, "onVideoError code=" + adError.code + " msg=" + adError.message);
            }
        });
    }

    /**
     * Creates the reporter on first use and adds the pageSource from the latest showFeedAd call.
     */
    private void reportAdEvent(String ritId, String platform, String adType, String eventType, String ecpm, String requestId) {
        if (reporter == null) {
            reporter = new AdReporter();
        }
        reporter.report(ritId, platform, adType, eventType, ecpm, pageSource, requestId);
    }

    private void loadAd() {
        // Without a host activity nothing is requested and no callback fires, so a pending
        // needReload stays set.
        if (hostActivity == null) {
            return;
        }
        currentActivity = hostActivity;
        String mAdUnitId;
        // An empty or null slot id falls back to the default unit id.
        if (TextUtils.isEmpty(adSlotId)) {
            mAdUnitId = AdCodeIdUtils.getDefaultAdId();
        } else {
            mAdUnitId = adSlotId;
        }
        unifiedAd = new GMUnifiedNativeAd(currentActivity, mAdUnitId);
        //广点通原生广告logo的大小和位置
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(AdControl.instance, 40)
                , DensityUtil.dp2px(AdControl.instance, 13), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(layoutParams);
        // The download type is 1 only when the stored mode is exactly 1; any other or missing
        // value gives 0.
        int mCurrentMode = SpHelper.instance.getInt("KEY_AD_HE_GUI", 0);
        int downloadType = mCurrentMode == 1 ? 1 : 0;

        // The width in dp is the screen width less 40; for example, a 1080 px screen at density 3
        // gives 360 dp, so the ad asks for 320 dp.
        int adViewWidth = DensityUtil.px2dp(hostActivity, DensityUtil.getScreenWidth(hostActivity));
        adViewWidth = adViewWidth - 40;
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOption.build()) //原生模板设置logo
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(adViewWidth, 0) //宽度单位:dp,高度传0
                .setAdCount(1).setDownloadType(downloadType)
                .build();
        AppLog.debug(logTag, "adViewWidth==" + adViewWidth);
        // Cleared before the request so that renderAd can render the ad from this load.
        renderSuccess = false;
        unifiedAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    AppLog.info(logTag, "on FeedAdLoaded: 缓存成功!" + needReload);
                    for (GMNativeAd nativeAd : ads) {
                        if (nativeAd != null) {
                            AppLog.info(logTag, "adNetworkPlatformId: " + nativeAd.getAdNetworkPlatformId()
                                    + "   adNetworkRitId：" + nativeAd.getAdNetworkRitId() + "   preEcpm: " + nativeAd.getPreEcpm());
                        }
                    }
                    //取返回列表中的第一个广告
                    loadedAd = ads.get(0);

                    // Only the first ad is kept, and if it is null renderAd takes its reload
                    // branch. needReload is cleared before rendering, so a later load is not
                    // rendered unless a retry sets it again.
                    if (needReload) {
                        needReload = false;
                        renderAd();
                    }
                    if (unifiedAd != null) {
                        //打印多阶及client bidding的广告信息
                        List<GMAdEcpmInfo> showEcpms = unifiedAd.getMultiBiddingEcpm();
                        if (showEcpms != null) {
                            for (GMAdEcpmInfo ecpmInfo : showEcpms) {
                                AppLog.info(logTag, "多阶+client相关信息 AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId()
                                        + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId()
                                        + "  ReqBiddingType:" + ecpmInfo.getReqBiddingType()
                                        + "  PreEcpm:" + ecpmInfo.getPreEcpm()
                                        + "  LevelTag:" + ecpmInfo.getLevelTag()
                                        + "  ErrorMsg:" + ecpmInfo.getErrorMsg());
                            }
                        }
                        AppLog.debug(logTag, "feed adLoadInfos: " + unifiedAd.getAdLoadInfoList().toString());
                    }
                } else {
                    AppLog.info(logTag, "on FeedAdLoaded: ad is null!");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // 加载失败
                AppLog.info(logTag, "load feed ad error : " + adError.code + ", " + adError.message);
                // A failed load is only logged; it does not retry or change retryCount.
                if (unifiedAd != null) {
                    Log.d(logTag, "feed adLoadInfos: " + unifiedAd.getAdLoadInfoList().toString());
                }
            }
        });
    }

    private void renderAd() {
        // When either activity is gone, the cached ad is destroyed and rendering is skipped; with
        // no cached ad the call falls through to the reload branch.
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()
                || currentActivity == null || currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            if (loadedAd != null) {
                loadedAd.destroy();
                loadedAd = null;
                return;
            }
        }
        // A new render starts here, so its first show can be reported again.
        showReported = false;
        renderingAd = loadedAd;
        // Only an express ad that has not rendered since the last load is rendered; anything else
        // is dropped and requested again.
        if (renderingAd != null && renderingAd.isExpressAd() && !renderSuccess) {
            bindAd(renderingAd);
            try {
                AppLog.debug(logTag, "渲染视频---render---");
                // Any exception from render is logged and swallowed, and unlike onRenderFail it
                // leads to no retry.
                renderingAd.render();
            } catch (Exception ex) {
                ex.printStackTrace();
                AppLog.debug(logTag, "渲染视频---render---异常");
            }
        } else {
            needReload = true;
            renderingAd = loadedAd = null;
            // The check runs before the increment, so with retryCount starting at 0, reloads
            // happen at counts 0 to 3, four in all, and the fifth attempt stops here; onRenderFail
            // shares this counter.
            if (retryCount > 3) { //限制加载失败的重试次数
                AppLog.debug(logTag, "---广告加载失败重试次数大于5次---");
                return;
            }
            retryCount++;
            needReload = true;
            loadWhenConfigReady();
        }
    }

    public void showFeedAd(FrameLayout container, Activity activity, String pageSource) {
        // The stored activity is replaced only when it is missing, destroyed or finishing, so a
        // live one stays in use.
        if (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing()) {
            hostActivity = activity;
        }
        this.pageSource = pageSource;
        AppLog.info(logTag, "showFeedAd isLoadAd");
        clickHandled = false;
        showReported = false;
        // Each call restarts the retry budget and the once-per-show report flags.
        retryCount = 0;
        // Nothing is shown while the server's ad switch keeps ads off.
        if (!AdControl.instance.isAdEnabled()) {
            return;
        }
        // The container is stored only when ads are enabled, and needReload makes the coming load
        // render at once.
        this.adContainer = container;
        this.needReload = true;
        loadWhenConfigReady();
    }
}
