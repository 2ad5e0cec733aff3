package unnamed;

/** What an interstitial ad reports to the screen that asked for it. */
public interface InteractionAdListener {
    void onAdShow();

    void onAdClose();

    void onAdLoadFailed();
}
