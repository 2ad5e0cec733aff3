// Stand-in for the GroMore SDK (not served): a reward video ad. Loads per GMMediationAdSdk.fill;
// showRewardAd opens a placeholder dialog, reports the show, after 5 s completes the "video" and
// verifies a reward of 1, and reports the close when "关闭" is tapped.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class GMRewardAd {
    private final StandInAd ad;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        ad = new StandInAd(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        ad.load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (!ad.showDialog(activity, "广告 · 激励视频", () -> on(GMRewardedAdListener::onRewardClick),
                () -> on(GMRewardedAdListener::onRewardedAdClosed))) {
            ad.failShow(e -> on(l -> l.onRewardedAdShowFail(e)));
            return;
        }
        ad.post(() -> on(GMRewardedAdListener::onRewardedAdShow), 0);
        ad.post(() -> {
            if (!ad.isDialogShowing()) return;
            on(GMRewardedAdListener::onVideoComplete);
            on(l -> l.onRewardVerify(new RewardItem(true, 1)));
        }, 5000);
    }

    private void on(Consumer<GMRewardedAdListener> event) {
        if (listener != null) event.accept(listener);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ad.info;
    }

    public int getAdNetworkPlatformId() {
        return ad.info.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return ad.info.getAdNetworkRitId();
    }

    public String getPreEcpm() {
        return ad.info.getPreEcpm();
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return ad.ecpmList();
    }

    public List<?> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public void destroy() {
        ad.destroy();
    }
}
