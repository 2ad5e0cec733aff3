package unnamed

import android.app.Activity
import android.view.View
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial
import com.garrilix.common.bean.AppConfigBean

/**
 * A page's popup ad: an interstitial loaded when the page opens and shown once it has loaded, if
 * the page (its anchor view) is still on screen.
 */
class PagePopup(private val activity: Activity?, config: AppConfigBean, private val kind: Int) {

    fun show(anchor: View, host: Activity?, page: String) {
        // host takes precedence over the constructor's activity. With neither, nothing loads.
        val owner = host ?: activity ?: return
        val ad = GMInterstitialAd(owner, AdCodeIdUtils.getInterstitialAdId())
        ad.loadAd(GMAdSlotInterstitial.Builder().build(), object : GMInterstitialAdLoadCallback {
            override fun onInterstitialLoad() {
                // The load is asynchronous. By then the page may be off screen or the activity
                // finishing, and the ad is then not shown.
                if (anchor.isShown && !owner.isFinishing) ad.showAd(owner)
            }

            override fun onInterstitialLoadFail(adError: AdError) {
                AppLog.d("PagePopup", "$page popup $kind not loaded: ${adError.message}")
            }
        })
    }
}
