/*
 * Binds video entries to item_video_type_list rows with a name, a like figure and a preview image
 * with rounded corners.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

class VideoTypeListAdapter :
    BaseQuickAdapter<VideoTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.item_video_type_list) {
    override fun convert(holder: BaseViewHolder, item: VideoTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvTitle, item.nm)
        // store_num is shown as it comes, with "w" appended and no scaling: "12" reads "12w".
        holder.setText(R.id.tvLike, item.store_num + "w")
        ImageLoader.loadRoundImage(context, item.pvurl, holder.getView(R.id.ivPic), 24)

    }
}
