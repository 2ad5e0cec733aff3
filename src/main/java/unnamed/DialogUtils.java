package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Short tips over a page. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows a tip's view in the middle of the page for a moment. */
    public static void showTipsView(Activity activity, View view) {
        Toast toast = new Toast(activity);
        toast.setView(view);
        // With zero offsets, the view sits exactly in the middle.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
