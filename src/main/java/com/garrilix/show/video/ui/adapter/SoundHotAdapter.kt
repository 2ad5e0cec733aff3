/*
 * Shows plain strings as a ranked list, where each row gets a 1-based number and the string as its
 * title.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.show.R

class SoundHotAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sound_hot) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Numbering comes from the row's layout position plus one, so position 0 reads "1.".
        holder.setText(R.id.tvNum, (holder.layoutPosition + 1).toString() + ".")
        holder.setText(R.id.tvTitle, item)

    }
}
