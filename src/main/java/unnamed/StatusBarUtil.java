package unnamed;

import android.app.Activity;
import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

/** Status bar looks. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** The page draws under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        // init() applies the settings; the bar is unchanged until it runs.
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /** The status bar's height in pixels (0 where the system names none). */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name at run time; 0 means the system has no such dimen.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
