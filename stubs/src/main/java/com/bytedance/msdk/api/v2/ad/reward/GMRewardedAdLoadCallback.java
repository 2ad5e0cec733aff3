// Stand-in for the GroMore SDK (not served): result of a reward video ad load.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoCached();

    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError adError);
}
