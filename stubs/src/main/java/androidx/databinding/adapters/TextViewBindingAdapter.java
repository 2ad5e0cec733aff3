// Stand-in for the data binding adapters (not served): sets a TextView's text only when it
// differs, so echoing typed text back does not move the cursor.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (!TextUtils.equals(text == null ? "" : text, old)) {
            view.setText(text);
        }
    }
}
