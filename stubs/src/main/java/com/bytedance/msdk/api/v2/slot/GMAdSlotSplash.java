// Stand-in for the GroMore SDK (not served): splash request settings; the builder only stores them.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private int width, height, timeOut, downloadType, splashButtonType;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            slot.downloadType = downloadType;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            slot.splashButtonType = type;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
