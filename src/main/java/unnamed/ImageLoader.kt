package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads pictures from their URL into image views (Glide). */
object ImageLoader {
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // The load follows the given context's lifecycle. A null url is handed to Glide as it is.
        Glide.with(context).load(url).into(imageView)
    }

    /** Cropped to the view, with corners of the given radius in pixels. */
    @JvmStatic
    fun loadRoundImage(context: Context, url: String?, imageView: ImageView, radius: Int) {
        // CenterCrop runs first, so the corners round the cropped picture.
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }
}
