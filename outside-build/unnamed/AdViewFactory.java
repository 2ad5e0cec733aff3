/*
 * Creates the AdView shown for a given Context and RefreshLayout.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.content.Context;

public interface AdViewFactory {

    /**
     * 代理返回adView
     */
    @NonNull
    AdView createAdView(@NonNull Context context, @NonNull RefreshLayout layout);

}
