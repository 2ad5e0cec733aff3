// Stand-in for the GroMore SDK (not served): one loaded express feed ad. render() makes a blue
// placeholder view (~100dp high) and reports onRenderSuccess; the view reports onAdShow when it
// is attached to a window and onAdClick when tapped.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.StandInAd;

import java.util.function.Consumer;

public class GMNativeAd extends GMBaseAd {
    private GMNativeExpressAdListener listener;
    private GMVideoListener videoListener;
    private TTDislikeCallback dislikeCallback;
    private TextView expressView;

    GMNativeAd(StandInAd ad) {
        super(ad);
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        this.videoListener = listener;
    }

    public void render() {
        if (ad.isDestroyed()) {
            ad.failShow(e -> on(l -> l.onRenderFail(null, e.message, e.code)));
            return;
        }
        DisplayMetrics dm = ad.activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = Math.round(100 * dm.density);
        expressView = StandInAd.placeholder(ad.activity, "广告 · 信息流", StandInAd.BLUE, () -> {
            if (!ad.isDestroyed()) on(GMNativeExpressAdListener::onAdClick);
        });
        expressView.setMinWidth(width);
        expressView.setMinHeight(height);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ad.post(() -> on(GMNativeExpressAdListener::onAdShow), 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        ad.post(() -> on(l -> l.onRenderSuccess(width, height)), 0);
    }

    private void on(Consumer<GMNativeExpressAdListener> event) {
        if (listener != null) event.accept(listener);
    }

    public View getExpressView() {
        return expressView;
    }
}
