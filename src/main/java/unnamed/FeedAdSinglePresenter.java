/*
 * Loads, caches and renders one template feed ad through the com.bytedance.msdk mediation SDK, as
 * a single shared instance. requestConfigAndLoad waits for the SDK config if needed, loadFeedAd
 * fetches one ad into loadedAd, and renderCachedAd renders it; onRenderSuccess then puts the view
 * into the container. pendingLoad decides whether a finished load renders at once (a show is
 * waiting) or only fills the cache. Each onAdShow starts loading the next ad, so a later
 * showFeedAd usually finds one ready. Show and click events go out once per show through
 * reportAdEvent, and reloads are capped by a shared retryCount.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.List;

public class FeedAdSinglePresenter {
    /**
     * volatile so the double-checked getInstance never hands another thread a reference to a
     * half-built instance.
     */
    private static volatile FeedAdSinglePresenter instance;
    private String TAG = "FeedAdSinglePresenter";
    /**
     * Activity the latest load was started with; renderCachedAd checks it together with
     * adCacheValid before keeping the cached ad.
     */
    private Activity hostActivity;
    private Activity feedActivity;
    private FrameLayout adContainer;
    private GMUnifiedNativeAd unifiedNativeAd;
    /**
     * Only platform id 1 checks it: a show with the same request id as the one stored here is not
     * reported again. It outlives each show because the presenter is a singleton.
     */
    private String requestId = ""; // 上次上报展示的请求id
    private boolean adCacheValid = true; // 广告缓存是否有效
    private GMNativeAd loadedAd; // 广告缓存
    private boolean adLoading; // 加载标志位
    private String moduleType;
    /**
     * Once-per-show guards for the show and click reports. showFeedAd clears both, and each
     * onAdShow clears clickReported so one click after every show is counted.
     */
    private boolean adShowReported;
    private boolean clickReported;
    private String rewardMultiple;
    private boolean clickTrackEnabled;
    private AdReporter statReporter;
    /**
     * Can point at the same object as loadedAd; onAdLoaded relies on that so it does not destroy
     * the ad on screen.
     */
    private GMNativeAd currentAd; // 当前渲染的广告
    private boolean statEnabled = true;
    private boolean needsReload; // 数据源变化标记
    /**
     * True when a caller is waiting for an ad, so onAdLoaded renders it at once. False means a
     * load only fills the cache.
     */
    private boolean pendingLoad;     // 延迟加载标记
    /**
     * Shared by renderCachedAd and onRenderFail, and reset to 0 by showFeedAd.
     */
    private int retryCount;       // 重试计数器
    /**
     * Cleared by loadFeedAd before each load and set by onRenderSuccess. While it is true,
     * renderCachedAd does not render the cached ad again and starts a new load instead.
     */
    private boolean renderSuccess; // 渲染完成标志


    /**  单例模式  双重校验机制   确保多线程安全  */
    public static FeedAdSinglePresenter getInstance(Activity context) {
        // The context is only used by the first call. Later calls return the existing instance and
        // ignore it; showFeedAd is where a live activity is swapped in.
        if (instance == null) {   // 第一次  check ( 避免重复锁 )
            synchronized (FeedAdSinglePresenter.class) {
                if (instance == null) {   // 第二次  check ( 更加确定)
                    instance = new FeedAdSinglePresenter(context);    //创建实例
                }
            }
        }
        return instance;
    }


    /** 构造函数 */
    private FeedAdSinglePresenter(Activity context) {
        // Takes the given activity and then starts a preload at once. With pendingLoad false the
        // result only fills the cache until showFeedAd asks for it.
        if(feedActivity == null || feedActivity.isDestroyed() || feedActivity.isFinishing()) {
            feedActivity = context;
        }
        pendingLoad = false; // 确保构造函数中的加载标记为false
        requestConfigAndLoad(); // 统一调用配置加载
    }



    /**
     * Registered by requestConfigAndLoad when the SDK config is not ready. The SDK calls
     * configLoad once the config is there, and the load goes ahead then.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            AppLog.i(TAG,"load ad 在config 回调中加载");
            loadFeedAd();
        }
    };


    /**
     * 暴露给外界的调用  显示广告
     * @param container   容器
     */
    public void showFeedAd(FrameLayout container ,Activity context) {
        // A finished or destroyed activity is replaced by the caller's, so later loads and the
        // dislike dialog use a live one.
        if(feedActivity == null || feedActivity.isDestroyed() || feedActivity.isFinishing()) {
            feedActivity = context;
        }
        AppLog.i(TAG,"showFeedAd isLoadAd");
        // These resets run before the ad switch check, so even a call that returns early leaves
        // the report guards and the retry budget cleared.
        clickReported = false;
        adShowReported = false;
        retryCount = 0;
        boolean adEnabled = AdControl.instance.isAdEnabled();
        // Nothing is shown while the server's ad switch keeps ads off.
        if(!adEnabled) return;
        pendingLoad = true;   // 广告加载完成后直接渲染
        adContainer = container;
        // needsReload forces a fresh load instead of the cache. Because pendingLoad was just set,
        // that ad renders as soon as it arrives.
        if (needsReload) {
            needsReload = false;
            requestConfigAndLoad();
        }else {
            renderCachedAd(); // 直接使用缓存广告
        }
    }




    /**
     * Renders loadedAd in place when it is a template (express) ad that has not been rendered yet.
     * Otherwise it drops the ad and starts a new load that renders on arrival.
     */
    private void renderCachedAd() {
        // activity失效时释放缓存广告
        if(feedActivity == null || feedActivity.isFinishing() || feedActivity.isDestroyed()
                || !adCacheValid && (hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing())){
            // Drops the cached ad when the feed activity is gone, or when the cache is marked
            // invalid and the activity it was loaded with is gone.
            if(loadedAd != null){
                loadedAd.destroy();
                loadedAd = null; // 置空引用
            }
        }

        adShowReported = false;
        currentAd = loadedAd;
        // render() reports back through the listeners just bound: onRenderSuccess adds the view to
        // the container, and onRenderFail starts a retry.
        if (currentAd != null && currentAd.isExpressAd() && !renderSuccess) {
            // 重新绑定回调
            bindAdListeners(currentAd);
            // 调用渲染方法
            try{
                AppLog.d(TAG, "渲染视频---render---");
                currentAd.render();
            }catch(Exception e){
                e.printStackTrace();
                AppLog.d(TAG,"渲染视频---render---异常" + e.getMessage());
            }
        } else {
            // Reached when there is no cached ad, when it is not a template ad, or when it was
            // already rendered.
            currentAd = null;    // 严格重置所有相关状态
            loadedAd = null;
            pendingLoad = true;

            // 判断是否需要重试加载
            if(retryCount > 3){
                // Stops after four reloads per show: retryCount rises 0→1→2→3→4, and the fifth
                // attempt finds 4 > 3. The same counter also limits onRenderFail.
                AppLog.d(TAG,"---广告加载失败重试次数大于5次---");
                return;
            }

            // 轮询重试核心逻辑
            retryCount++;
            pendingLoad = true;   //  触发补充加载，确保广告流填满状态
            requestConfigAndLoad();
        }
    }


    /**
     * 广告回调
     * @param nativeAd
     */
    private void bindAdListeners(GMNativeAd nativeAd) {
        // Listeners are bound again on every render, so they act on this ad while sharing the
        // presenter's report flags. The dislike dialog is tied to feedActivity; choosing a reason
        // only clears the container and loads nothing new.
        if (nativeAd.hasDislike()) {
            nativeAd.setDislikeCallback(feedActivity, new TTDislikeCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value) {
                    if (adContainer != null) adContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                    AppLog.d(TAG,"dislike 点击了取消");
                }

                @Override
                public void onRefuse() {

                }
            });
        }

        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                AppLog.d(TAG,"onAdClick");
                // Only the first click after each show is reported, as event "2", with the ad's
                // eCPM and request id. Platform ids other than 1, 3, 7 and 6 send no report.
                if (!clickReported && nativeAd != null) {
                    clickReported = true;
                    GMAdEcpmInfo adEcpmInfo = nativeAd.getShowEcpm();
                    if (adEcpmInfo != null) {
                        if (nativeAd.getAdNetworkPlatformId() == 1) {
                            reportAdEvent(nativeAd.getAdNetworkRitId(),  "穿山甲", "信息流", "2", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }

                        if (nativeAd.getAdNetworkPlatformId() == 3) {
                            reportAdEvent(nativeAd.getAdNetworkRitId(), "广点通", "信息流", "2", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }

                        if (nativeAd.getAdNetworkPlatformId() == 7) {
                            reportAdEvent(nativeAd.getAdNetworkRitId(), "快手", "信息流", "2", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }

                        if (nativeAd.getAdNetworkPlatformId() == 6) {
                            reportAdEvent(nativeAd.getAdNetworkRitId(), "百度", "信息流", "2", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }
                    }
                    // The stored click counter rises with every first click, even when missing
                    // eCPM info or an unknown platform id sent no report.
                    SpHelper.instance.putInt("KEY_FEED_CLICK_TIMES", SpHelper.instance.getInt("KEY_FEED_CLICK_TIMES", 0) + 1);
                }
            }

            @Override
            public void onAdShow() {
                AppLog.d(TAG,"onAdShow");
                // Clearing clickReported here lets the next click after this show count again.
                clickReported = false;
                if (!adShowReported && nativeAd != null) {
                    adShowReported = true;
                    AppLog.i(TAG, "展示");
                    GMAdEcpmInfo adEcpmInfo = nativeAd.getShowEcpm();
                    if (adEcpmInfo != null) {
                        AppLog.i(TAG, "onRewardedAdShow ad RequestId = " + requestId);

                        // Each known platform sets clickTrackEnabled from its own config switch (1
                        // means on) and reports event "1". Only platform id 1 skips the report
                        // when the request id matches the last one reported.
                        if (nativeAd.getAdNetworkPlatformId() == 1) {
                            int ttClickSwitch = AdConfig.config.getTtClickSwitch();
                            if (ttClickSwitch == 1) {
                                clickTrackEnabled = true;
                            } else {
                                clickTrackEnabled = false;
                            }
                            // Example: the stored requestId is "a". A show with "a" sends no
                            // report, while a show with "b" stores "b" and is reported.
                            if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && !requestId.equals(adEcpmInfo.getRequestId())) {
                                AppLog.i(TAG, "onRewardedAdShow new RequestId = " + adEcpmInfo.getRequestId());
                                requestId = adEcpmInfo.getRequestId();
                                reportAdEvent(nativeAd.getAdNetworkRitId(),  "穿山甲", "信息流", "1", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                            }
                        }

                        if (nativeAd.getAdNetworkPlatformId() == 3) {
                            int gdtClickSwitch = AdConfig.config.getGdtClickSwitch();
                            if (gdtClickSwitch == 1) {
                                clickTrackEnabled = true;
                            } else {
                                clickTrackEnabled = false;
                            }
                            reportAdEvent(nativeAd.getAdNetworkRitId(), "广点通", "信息流", "1", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }

                        if (nativeAd.getAdNetworkPlatformId() == 7) {
                            int ksClickSwitch = AdConfig.config.getKsClickSwitch();
                            if (ksClickSwitch == 1) {
                                clickTrackEnabled = true;
                            } else {
                                clickTrackEnabled = false;
                            }
                            reportAdEvent(nativeAd.getAdNetworkRitId(), "快手", "信息流", "1", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }

                        if (nativeAd.getAdNetworkPlatformId() == 6) {
                            int bdClickSwitch = AdConfig.config.getBdClickSwitch();
                            if (bdClickSwitch == 1) {
                                clickTrackEnabled = true;
                            } else {
                                clickTrackEnabled = false;
                            }
                            reportAdEvent(nativeAd.getAdNetworkRitId(), "百度", "信息流", "1", "", adEcpmInfo.getPreEcpm(), adEcpmInfo.getRequestId());
                        }
                    }
                }
                // Runs on every onAdShow call, reported or not. The next ad loads into the cache
                // with pendingLoad false, so it waits for the next showFeedAd.
                pendingLoad = false; // 释放加载标记
                requestConfigAndLoad();
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                AppLog.d(TAG,"onRenderSuccess 模板渲染成功:width=" + width + ",height=" + height);

                if (adContainer != null) {
                    // The view is added only when it has no parent yet, since addView throws for a
                    // view that already has one. Old children are cleared first.
                    View adView = nativeAd.getExpressView();
                    if (adView != null) {
                        if (adView.getParent() == null) {
                            if (nativeAd != null) {
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // 广点通广告  单独设置高度
                                if (nativeAd.getAdNetworkPlatformId() == 3) {
                                    // Platform id 3 gets a fixed 258dp height instead of wrap
                                    // content. Without feedActivity it keeps wrap content.
                                    if (feedActivity != null) {
                                        int gdtHeight = DensityUtil.dp2px(feedActivity, 258.0F);
                                        layoutParams.height = gdtHeight;
                                    }
                                }
                                layoutParams.gravity = Gravity.CENTER;
                                adContainer.removeAllViews();
                                adContainer.addView(adView, layoutParams);
                            }
                        }
                    }
                }
                // Set even when no container was given, so renderCachedAd will not render this ad
                // again.
                renderSuccess = true;  // 标记渲染完成
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                AppLog.d(TAG,"onRenderFail   code=" + i + ",msg=" + s);
                // Render failure requests a replacement that auto-renders, within the same retry
                // budget as renderCachedAd.
                if (retryCount > 3) return;
                retryCount++;
                pendingLoad = true;
                requestConfigAndLoad();
            }
        });
        nativeAd.setVideoListener(new GMVideoListener() {
            @Override
            public void onVideoStart() {
                AppLog.d(TAG,"onVideoStart");
            }

            @Override
            public void onVideoPause() {
                AppLog.d(TAG,"onVideoPause");
            }

            @Override
            public void onVideoResume() {
                AppLog.d(TAG,"onVideoResume");
            }

            @Override
            public void onVideoCompleted() {
                AppLog.d(TAG,"onVideoCompleted");
            }

            @Override
            public void onVideoError(AdError adError) {
                AppLog.d(TAG,"onVideoError code=" + adError.code + " msg=" + adError.message);
            }
        });
    }

    /**
     *   加载广告
     *  1、展示前请求缓存广告
     *  2、防重复加载
     */
    private void loadFeedAd() {
        // Without an activity nothing loads, and no retry is scheduled.
        if(feedActivity == null) return;
        // Snapshot of the activity used for this load; renderCachedAd checks it later.
        hostActivity = feedActivity;
        // Uses the native ad id for this feed slot. The id depends on old or new user at load
        // time.
        unifiedNativeAd = new GMUnifiedNativeAd(hostActivity,AdCodeIdUtils.getNativeAdId());
        // Logo area of 40×13 dp at the top right, passed to the GDT slot option.
        FrameLayout.LayoutParams pParams = new FrameLayout.LayoutParams(
                DensityUtil.dp2px(AdControl.instance, 40.0F), DensityUtil.dp2px(AdControl.instance, 13.0F), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(pParams).build();
        GMAdSlotBaiduOption baiduOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build();
        // Download type is 1 only when the stored KEY_AD_HE_GUI value is exactly 1, otherwise 0.
        int downloadType = SpHelper.instance.getInt("KEY_AD_HE_GUI", 0) == 1 ? 1 : 0;
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(baiduOption)
                .setGMAdSlotGDTOption(gdtOption)
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1)
                .setImageAdSize(301,0)
                .setAdCount(1)
                .setDownloadType(downloadType)
                .build();
        // Cleared before the load so that the ad which arrives can be rendered by renderCachedAd.
        renderSuccess = false;
        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if(ads != null && !ads.isEmpty()){
                    AppLog.i(TAG, "on FeedAdLoaded: 缓存成功!" + pendingLoad);

                    for (GMNativeAd ad : ads) {
                        if (ad != null) {
                            AppLog.i(TAG, "adNetworkPlatformId: " + ad.getAdNetworkPlatformId()
                                    + "   adNetworkRitId：" + ad.getAdNetworkRitId()
                                    + "   preEcpm: " + ad.getPreEcpm() );
                        }
                    }

                    // Only one ad is requested (setAdCount(1)), so only the first is kept. A
                    // previous loadedAd is destroyed unless it is the rendered currentAd.
                    if (loadedAd != null && loadedAd != currentAd) loadedAd.destroy();
                    loadedAd = ads.get(0);  // 获取第一个广告（假设只需要一个广告）
                    // A show is waiting, because showFeedAd or a retry set the flag, so render
                    // now; otherwise the ad stays cached.
                    if(pendingLoad){
                        pendingLoad = false;
                        renderCachedAd();  // 缓存完成后触发渲染
                    }
                    // 获取多阶+client的相关信息
                    if (unifiedNativeAd != null) {
                        List<GMAdEcpmInfo> multiBiddingEcpm = unifiedNativeAd.getMultiBiddingEcpm();
                        if (multiBiddingEcpm != null) {
                            for (GMAdEcpmInfo info : multiBiddingEcpm) {
                                AppLog.i(TAG, "多阶+client相关信息 AdNetworkPlatformId"
                                        + info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId()
                                        + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg());
                            }

                        }
                        AppLog.d(TAG,"feed adLoadInfos: " + unifiedNativeAd.getAdLoadInfoList().toString());
                    }
                }else{
                    // An empty result keeps the old loadedAd and pendingLoad, and starts no retry.
                    AppLog.i(TAG,"on FeedAdLoaded: ad is null!");
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // A failed load is only logged. Nothing here retries or clears pendingLoad, so a
                // waiting show renders only when a later load succeeds.
                adLoading = false;
                AppLog.i(TAG,"load feed ad error : " + adError.code + ", " + adError.message);

                if (unifiedNativeAd != null) {
                    android.util.Log.d(TAG, "feed adLoadInfos: " + unifiedNativeAd.getAdLoadInfoList().toString());
                }
            }});
    }


    /**
     * When statEnabled is false, the button and module fields are sent empty.
     */
    private void reportAdEvent(String ritId, String platform, String adType, String eventType, String clickType,
                               String preECPM, String requestId) {
        // btn_type comes from rewardMultiple: empty or null gives the no-doubling label, and
        // anything else gives the doubling label.
        String btnType = "";

        // Created on first use and kept for the presenter's lifetime.
        if (statReporter == null) {
            statReporter = new AdReporter();
        }
        if (statEnabled) {
            if (TextUtils.isEmpty(rewardMultiple)) {
                btnType = "无翻倍";
            } else {
                btnType = "有翻倍";
            }

            AppLog.i("---统计上报---", "aid=" + ritId + ",big_type=" + platform + ",small_type=" + adType + ",event_type=" + eventType +
                    ",btn_type=" + btnType+ ",module_type=" + moduleType);
            statReporter.report(ritId,platform,adType,eventType,btnType,moduleType,clickType, preECPM, requestId);

        }else{
            statReporter.report(ritId,platform,adType,eventType,"","",clickType, preECPM, requestId);
        }
    }


    // 检查config配置是否存在   存在直接加载   不存在请求配置
    private void requestConfigAndLoad() {
        // Both branches end in loadFeedAd. It runs now if the SDK config is ready, or later from
        // configCallback once the config arrives.
        if (GMMediationAdSdk.configLoadSuccess()) {
            // 配置已存在，直接加载
            AppLog.i(TAG,"load ad 当前config配置存在，直接加载");
            loadFeedAd();
        } else {                 // 配置不存在，请求配置
            AppLog.i(TAG,"load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }




    /**
     * Used by every later reportAdEvent call. Of extraContent, only whether it is empty matters.
     */
    public void setStatConfig(boolean enabled, String type, String extraContent) {
        this.statEnabled = enabled;
        this.moduleType = type;
        this.rewardMultiple = extraContent;
    }

}
