// Stand-in for the GroMore SDK (not served): events of a shown reward video ad.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardClick();

    void onRewardedAdShow();

    void onRewardVerify(RewardItem rewardItem);

    void onVideoComplete();

    void onRewardedAdShowFail(AdError adError);

    void onRewardedAdClosed();

    void onVideoError();

    void onSkippedVideo();
}
