/*
 * Binds each About item to an item_tool_user row, with its text as the title and the vUser view
 * removed on the item flagged as the list's end.
 */
package com.garrilix.show.video.tool.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.show.R

class ToolUserAdapter :
    BaseQuickAdapter<CallShowToolUserBean.Result.About, BaseViewHolder>(R.layout.item_tool_user) {
    override fun convert(holder: BaseViewHolder, item: CallShowToolUserBean.Result.About) {
        holder.setText(R.id.tvTitle, item.text)
        // Only the last item gets isEnd, set in ToolUserFragment.showAboutList.
        if(item.isEnd){
            holder.setGone(R.id.vUser,true)
        }else{
            // Rows are recycled, so vUser must be shown again here after an end item hid it.
            holder.setVisible(R.id.vUser,true)
        }
    }
}
