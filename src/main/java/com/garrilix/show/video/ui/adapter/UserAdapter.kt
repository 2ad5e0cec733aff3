/*
 * Binds each About entry to an item_user row that shows only its text; isEnd and other fields are
 * not used.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.show.R

class UserAdapter :BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_user){
    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvSUserTitle,item.text)
    }
}
