// Stand-in for the GroMore SDK (not served): a reward video ad. Loads per GMMediationAdSdk.fill;
// showRewardAd opens a placeholder dialog, reports the show, after 5 s completes the "video" and
// verifies the reward, and reports the close when "关闭" is tapped.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.function.Consumer;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(new StandInAd(activity, adUnitId));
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

    /**
     * Unlike the SDK, this never reports a skip or a video error.
     */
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
            on(l -> l.onRewardVerify(new RewardItem()));
        }, 5000);
    }

    private void on(Consumer<GMRewardedAdListener> event) {
        if (listener != null) event.accept(listener);
    }

    public boolean isReady() {
        return ad.isReady();
    }
}
