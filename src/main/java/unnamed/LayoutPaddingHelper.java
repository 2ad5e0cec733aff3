package unnamed;

import android.view.View;

/** Room for the status bar over a page that draws under it. */
public final class LayoutPaddingHelper {
    private LayoutPaddingHelper() {
    }

    /** The view keeps its other padding and gets the given top padding. */
    public static void applyPadding(View view, int top) {
        // Sets rather than adds: calling it twice still leaves the given top.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }
}
