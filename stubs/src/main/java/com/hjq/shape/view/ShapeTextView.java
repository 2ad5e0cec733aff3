// Stand-in for getActivity's ShapeView (com.hjq.shape, not served): the plain view; the layouts
// give it a <shape> background instead of the library's shape attributes.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
