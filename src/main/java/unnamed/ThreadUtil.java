package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work later on the main thread.
 */
public final class ThreadUtil {
    /**
     * Bound to the main looper, so posts run on the UI thread whatever thread calls.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static void postDelayed(DelayedRunnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * Same as postDelayed.
     */
    public static void runDelayed(DelayedRunnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
