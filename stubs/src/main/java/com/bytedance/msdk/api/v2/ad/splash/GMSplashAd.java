// Stand-in for the GroMore SDK (not served): a splash ad. Loads per GMMediationAdSdk.fill; showAd
// puts a blue placeholder in the container, reports the show, a tap as a click, and dismisses
// itself after 3 s.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.List;
import java.util.function.Consumer;

public class GMSplashAd {
    private final StandInAd ad;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        ad = new StandInAd(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        ad.load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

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

    public void destroy() {
        ad.destroy();
    }
}
