// Stand-in for the data binding adapters (not served).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
