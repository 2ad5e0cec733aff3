// Stand-in for the GroMore SDK (not served): a splash ad. Loads per GMMediationAdSdk.fill; showAd
// puts a blue placeholder in the container, reports the show, a tap as a click, and dismisses
// itself after 3 s.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.function.Consumer;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(new StandInAd(activity, adUnitId));
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        ad.load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    /**
     * There is no skip button here, so onAdSkip is never called, unlike the SDK.
     */
    public void showAd(ViewGroup container) {
        if (container == null || !ad.startShow()) {
            ad.failShow(e -> on(l -> l.onAdShowFail(e)));
            return;
        }
        container.addView(StandInAd.placeholder(container.getContext(), "广告 · 开屏", StandInAd.BLUE,
                () -> {
                    if (!ad.isDestroyed()) on(GMSplashAdListener::onAdClicked);
                }), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.post(() -> on(GMSplashAdListener::onAdShow), 0);
        ad.post(() -> on(GMSplashAdListener::onAdDismiss), 3000);
    }

    private void on(Consumer<GMSplashAdListener> event) {
        if (listener != null) event.accept(listener);
    }
}
