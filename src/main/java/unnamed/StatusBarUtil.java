package unnamed;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Status bar looks. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** The page draws under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }
}
