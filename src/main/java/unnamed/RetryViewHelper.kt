package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Covers a container with a "tap to retry" view; the screen removes it when its data has come.
 */
object RetryViewHelper {
    @JvmStatic
    fun showRetry(activity: Activity?, container: FrameLayout, retry: () -> Unit) {
        // With no activity the container is left as it was.
        activity ?: return
        // Cleared first, so repeated failures never stack retry views.
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "加载失败，点击重试"
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#666666"))
            setBackgroundColor(Color.WHITE)
            // The retry view stays until the screen clears the container; a tap alone doesn't
            // remove it.
            setOnClickListener { retry() }
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}
