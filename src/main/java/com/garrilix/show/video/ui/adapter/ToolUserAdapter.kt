/*
 * Shows entries as rows that carry only their text, set into tvTitle of item_tool_user.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.show.R

class ToolUserAdapter :
    BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_tool_user) {
    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvTitle, item.text)
    }
}
