// Stand-in for the GroMore SDK (not served): what every ad kind answers about the ad it holds
// (its ecpm info) and its destroy.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.Collections;
import java.util.List;

public abstract class GMBaseAd {
    protected final StandInAd ad;

    protected GMBaseAd(StandInAd ad) {
        this.ad = ad;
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
