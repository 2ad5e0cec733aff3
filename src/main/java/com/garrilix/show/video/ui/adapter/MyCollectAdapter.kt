/*
 * Binds each collected-video entry to an item_my_collect row, showing its preview image with
 * rounded corners and a delete view that reports child clicks.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.show.R
import unnamed.ImageLoader

class MyCollectAdapter :
    BaseQuickAdapter<CollectVideoTypeListBean.Result.St, BaseViewHolder>(R.layout.item_my_collect) {
    init {
        // Registering ivDel lets a child-click listener set on this adapter receive taps on that
        // view.
        addChildClickViewIds(R.id.ivDel)
    }

    override fun convert(holder: BaseViewHolder, item: CollectVideoTypeListBean.Result.St) {
        ImageLoader.loadRoundImage(
            context,
            item.vedioData.pvurl,
            holder.getView(R.id.ivPic),
            8
        )
    }
}
