package unnamed;

import android.widget.Toast;

/**
 * Toasts on the application context; show, showToast and showMessage are short, showLong long.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String msg) {
        // Toasts need a looper thread, in practice the main one; the application context outlives
        // any screen.
        Toast.makeText(AdControl.instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showLong(String msg) {
        Toast.makeText(AdControl.instance, msg, Toast.LENGTH_LONG).show();
    }
}
