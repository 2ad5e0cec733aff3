// Stand-in for the GroMore SDK (not served): an interstitial ad. Loads per GMMediationAdSdk.fill;
// showAd opens a placeholder dialog, reports the show, and reports the close when "关闭" is tapped.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import java.util.function.Consumer;

public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(new StandInAd(activity, adUnitId));
    }

    /**
     * The slot is ignored here; the SDK builds its request from those settings.
     */
    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        ad.load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, this never reports onAdOpened or onAdLeftApplication.
     */
    public void showAd(Activity activity) {
        if (!ad.showDialog(activity, "广告 · 插屏", () -> on(GMInterstitialAdListener::onInterstitialAdClick),
                () -> on(GMInterstitialAdListener::onInterstitialClosed))) {
            ad.failShow(e -> on(l -> l.onInterstitialShowFail(e)));
            return;
        }
        ad.post(() -> on(GMInterstitialAdListener::onInterstitialShow), 0);
    }

    private void on(Consumer<GMInterstitialAdListener> event) {
        if (listener != null) event.accept(listener);
    }

    public boolean isReady() {
        return ad.isReady();
    }
}
