package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks whether to go on to the system's permission requests: a title, a text and two buttons
 * whose answer goes to the PermissionCallback.
 */
public class PermissionDialog {
    private final AlertDialog dialog;
    /**
     * Read on each click, so a callback set after show() still gets the answer. While it is null,
     * answers are dropped.
     */
    private PermissionCallback callback;

    public PermissionDialog(Activity activity) {
        // Both buttons also dismiss the dialog, as AlertDialog buttons do.
        dialog = new AlertDialog.Builder(activity)
                .setPositiveButton("去开启", (d, which) -> {
                    if (callback != null) callback.onGranted();
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (callback != null) callback.onDenied();
                })
                .create();
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * setPermissionCallback, setTitleText and setContentText are other names for the setters they
     * call.
     */
    public void setPermissionCallback(PermissionCallback callback) {
        setCallback(callback);
    }

    public void setTipTitle(String title) {
        dialog.setTitle(title);
    }

    public void setTitleText(String title) {
        setTipTitle(title);
    }

    public void setTipContent(String content) {
        dialog.setMessage(content);
    }

    public void setContentText(String content) {
        setTipContent(content);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
