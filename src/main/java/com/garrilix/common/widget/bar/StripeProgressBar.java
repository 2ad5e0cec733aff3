package com.garrilix.common.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar (the permission page's count of granted rows). */
public class StripeProgressBar extends ProgressBar {
    public StripeProgressBar(Context context, AttributeSet attrs) {
        // Uses the horizontal style attribute as the default, so a layout need not set it.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
