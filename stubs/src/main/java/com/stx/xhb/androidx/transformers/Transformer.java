// Stand-in for XBanner's page transformers (com.stx.xhb.androidx, not served): Scale shrinks the
// pages beside the current one.
package com.stx.xhb.androidx.transformers;

import androidx.viewpager2.widget.ViewPager2;

public enum Transformer {
    Scale;

    public ViewPager2.PageTransformer pageTransformer() {
        return (page, position) -> {
            float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        };
    }
}
