// Stand-in for the GroMore SDK (not served): the feed ad loader. Loads per GMMediationAdSdk.fill
// and hands back as many express GMNativeAds as the slot asks for (at least one).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.StandInAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GMUnifiedNativeAd {
    private final StandInAd ad;
    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        ad = new StandInAd(activity, adUnitId);
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        ad.load(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            ads.add(new GMNativeAd(ad));
            while (ads.size() < slot.getAdCount()) {
                ads.add(new GMNativeAd(new StandInAd(activity, adUnitId)));
            }
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return ad.ecpmList();
    }

    public List<?> getAdLoadInfoList() {
        return Collections.emptyList();
    }
}
