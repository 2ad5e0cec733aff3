// Stand-in for the GroMore SDK (not served): price and network info of a loaded ad.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final int platformId;
    private final String ritId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(int platformId, String ritId, String preEcpm, String requestId) {
        this.platformId = platformId;
        this.ritId = ritId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }
}
