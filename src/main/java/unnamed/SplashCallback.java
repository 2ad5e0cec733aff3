package unnamed;

/**
 * The two splash ad events a splash screen listens for.
 */
public interface SplashCallback {
    void onAdLoaded();

    void onAdDismiss();
}
