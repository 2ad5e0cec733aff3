// Stand-in for the GroMore SDK (not served): a full-screen video ad. Loads per
// GMMediationAdSdk.fill; showFullAd opens a placeholder dialog, reports the show, completes the
// "video" after 5 s and reports the close when "关闭" is tapped.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import java.util.function.Consumer;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(new StandInAd(activity, adUnitId));
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        ad.load(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this never reports a skip or a video error.
     */
    public void showFullAd(Activity activity) {
        if (!ad.showDialog(activity, "广告 · 全屏视频", () -> on(GMFullVideoAdListener::onFullVideoAdClick),
                () -> on(GMFullVideoAdListener::onFullVideoAdClosed))) {
            ad.failShow(e -> on(l -> l.onFullVideoAdShowFail(e)));
            return;
        }
        ad.post(() -> on(GMFullVideoAdListener::onFullVideoAdShow), 0);
        ad.post(() -> {
            if (ad.isDialogShowing()) on(GMFullVideoAdListener::onVideoComplete);
        }, 5000);
    }

    private void on(Consumer<GMFullVideoAdListener> event) {
        if (listener != null) event.accept(listener);
    }
}
