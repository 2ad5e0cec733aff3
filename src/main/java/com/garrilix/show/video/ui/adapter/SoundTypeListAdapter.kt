/*
 * Binds sound entries to numbered rows showing title, singer, duration in seconds and listen
 * count. The entry flagged isPlay shows a play icon in place of its number, and two buttons per
 * row report child clicks.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R

class SoundTypeListAdapter :
    BaseQuickAdapter<SoundTypeListBean.Result.Data.Data_2, BaseViewHolder>(R.layout.item_sound_type_list) {
    init {
        addChildClickViewIds(R.id.llSetSound,R.id.llSetRingtone)
    }

    override fun convert(holder: BaseViewHolder, item: SoundTypeListBean.Result.Data.Data_2) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvNum, (holder.layoutPosition + 1).toString() + ".")
        holder.setText(R.id.tvAuthor, item.singer)
        holder.setText(R.id.tvTime, item.duration + "秒")
        // Integer division truncates to whole units of ten thousand: a listencount of "25000"
        // gives 2, shown as "2万", and anything under 10000 shows "0万".
        val people = item.listencount.toInt() / 10000
        holder.setText(R.id.tvPeople, people.toString() + "万")
        // Each branch sets both views, so a recycled row keeps no visibility from its previous
        // item.
        if (item.isPlay) {
            holder.setVisible(R.id.tvNum, false)
            holder.setVisible(R.id.ivPlay, true)
        } else {
            holder.setVisible(R.id.tvNum, true)
            holder.setVisible(R.id.ivPlay, false)

        }
    }

}
