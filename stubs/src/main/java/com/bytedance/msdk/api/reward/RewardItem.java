// Stand-in for the GroMore SDK (not served): the reward handed to onRewardVerify.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean verified;
    private final float amount;

    public RewardItem(boolean verified, float amount) {
        this.verified = verified;
        this.amount = amount;
    }

    public boolean rewardVerify() {
        return verified;
    }

    public float getAmount() {
        return amount;
    }
}
