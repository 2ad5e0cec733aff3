package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

/**
 * Feed ads for a list of pages: loads them (the callback hears the loaded ads or the failure) and
 * shows one in a page's container.
 */
public class NativeAdManager {
    /**
     * The number of ads asked for. The callback gets whatever list the SDK loaded.
     */
    private static final int AD_COUNT = 3;
    private final NativeAdCallback callback;

    public interface NativeAdCallback {
        void onNativeAdsLoaded(List<GMNativeAd> list);

        void onNativeAdsFailed();
    }

    public NativeAdManager(Activity activity, NativeAdCallback callback) {
        this.callback = callback;
    }

    /** Loads feed ads for the scene (the screen's name, for the logs). */
    public void load(Activity activity, String scene) {
        AppLog.info("NativeAdManager", "load for " + scene);
        new GMUnifiedNativeAd(activity, AdCodeIdUtils.getNativeAdId()).loadAd(
                new GMAdSlotNative.Builder().setAdCount(AD_COUNT).build(), new GMNativeAdLoadCallback() {
                    @Override
                    public void onAdLoaded(List<GMNativeAd> ads) {
                        // The list goes on as loaded, with no copy or filtering.
                        callback.onNativeAdsLoaded(ads);
                    }

                    @Override
                    public void onAdLoadedFail(AdError adError) {
                        // The AdError is dropped, so the callback only learns that loading failed.
                        callback.onNativeAdsFailed();
                    }
                });
    }

    /** Renders the ad and puts its view into the container in place of what it held. */
    public void bindAd(GMNativeAd ad, FrameLayout container) {
        // Render only while the ad has no express view yet.
        if (ad.getExpressView() == null) {
            ad.render();
        }
        // A view can have only one parent. An ad already shown elsewhere must leave it first, or
        // addView throws.
        if (ad.getExpressView().getParent() != null) {
            ((ViewGroup) ad.getExpressView().getParent()).removeView(ad.getExpressView());
        }
        // Empties the container so that it holds only this ad.
        container.removeAllViews();
        container.addView(ad.getExpressView());
    }
}
