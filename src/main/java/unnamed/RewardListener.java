package unnamed;

/**
 * What a reward video grants (gold and its kind), or why it failed.
 */
public interface RewardListener {
    /**
     * num is a float, so a grant can be fractional.
     */
    void onReward(float num, String type);

    void onFailed(String msg);
}
