package unnamed;

import android.content.Context;

/**
 * The video cache between the player and the server (AndroidVideoCache's place, a plain
 * pass-through here): the player plays the URL itself, preloading and cancelling only note the
 * pages near the one shown.
 */
public final class ProxyCacheManager {
    private static ProxyCacheManager instance;

    private ProxyCacheManager() {
    }

    /**
     * Synchronized, so two first calls can't create two instances.
     */
    public static synchronized ProxyCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCacheManager();
        }
        return instance;
    }

    public String getProxyUrl(String url) {
        // The URL is returned unchanged, so the player fetches straight from the server.
        return url;
    }

    /**
     * Only logs; nothing is fetched ahead.
     */
    public void preload(String url, int position) {
        AppLog.debug("ProxyCacheManager", "near page " + position + ": " + url);
    }

    public void cancel(String url) {
        AppLog.debug("ProxyCacheManager", "left: " + url);
    }

    /** The pager rests at a page (scrollingLeft: the last turn went back). */
    public void onPageSettled(int position, boolean scrollingLeft) {
        // Logs only; no state changes when the pager settles or moves.
        AppLog.debug("ProxyCacheManager", "settled at page " + position);
    }

    /** The pager moves away from a page. */
    public void onPageMoving(int position, boolean scrollingLeft) {
        AppLog.debug("ProxyCacheManager", "moving from page " + position);
    }

    public void shutdown() {
    }
}
