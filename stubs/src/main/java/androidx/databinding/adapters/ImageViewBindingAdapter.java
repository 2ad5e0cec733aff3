// Stand-in for the data binding adapters (not served).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
