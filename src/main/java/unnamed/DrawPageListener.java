package unnamed;

/** What the draw-video page hears from its feed (VideoListController) and its countdown (CountdownController). */
public interface DrawPageListener {
    /** The reward countdown ran out. */
    void onRewardTriggered();

    /** The feed's video stopped. */
    void onPageStopped();

    /** The feed's video plays again. */
    void onDpResumed();

    /** The feed turned to a page (from 0). */
    void onPageChanged(int page);

    /** The user turned the feed one page (for the interstitial every so many turns). */
    void onPageAdCheck();
}
