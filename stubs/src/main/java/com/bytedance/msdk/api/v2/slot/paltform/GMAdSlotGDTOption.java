// Stand-in for the GroMore SDK (not served): GDT (广点通) slot options; the builder only stores them.
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    private FrameLayout.LayoutParams nativeAdLogoParams;
    private boolean autoPlayMuted = true;

    public static class Builder {
        private final GMAdSlotGDTOption option = new GMAdSlotGDTOption();

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            option.nativeAdLogoParams = params;
            return this;
        }

        public Builder setGDTAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return option;
        }
    }
}
