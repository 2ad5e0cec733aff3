/*
 * Renders category tabs, each with a name and two icons. The item's isSelect flag picks the main
 * icon, the background shape and the text colour, so the selected tab looks different from the
 * rest.
 */
package com.garrilix.show.video.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.show.R
import unnamed.ImageLoader

class VideoTypeAdapter :
    BaseQuickAdapter<VideoTypeBean.Result.Data.Data_2.Col, BaseViewHolder>(R.layout.item_video_type) {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: VideoTypeBean.Result.Data.Data_2.Col) {
        val clRoot = holder.getView<ConstraintLayout>(R.id.clRoot)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        tvTitle.text = item.name
        // ivIcon2 gets simg2 in both states; only ivIcon switches between simg2 and simg.
        ImageLoader.loadImage(context, item.simg2, holder.getView(R.id.ivIcon2))
        // Both branches set the icon, background and colour together, so a recycled row never
        // keeps its previous item's look. A change to isSelect shows only when the row is bound
        // again.
        if (item.isSelect) {
            ImageLoader.loadImage(context, item.simg2, holder.getView(R.id.ivIcon))
            clRoot.background =
                context.resources.getDrawable(R.drawable.bg_main_video_shape20_select, null)
            tvTitle.setTextColor(Color.WHITE)

        } else {
            ImageLoader.loadImage(context, item.simg, holder.getView(R.id.ivIcon))
            clRoot.background =
                context.resources.getDrawable(R.drawable.bg_main_video_shape20_normal, null)
            tvTitle.setTextColor(Color.GRAY)
        }
    }
}
