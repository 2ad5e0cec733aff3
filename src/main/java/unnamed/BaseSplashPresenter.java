package unnamed;

/**
 * Base of the splash ad presenter, which follows its activity's lifecycle.
 */
public abstract class BaseSplashPresenter {
    /**
     * Requests the splash ad. The methods below mirror the hosting activity's lifecycle callbacks.
     */
    public abstract void loadSplashAd();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();
}
