/*
 * Binds each gold-coin entry to an item_money_num cell, with the money value as text, a selected
 * or normal background chosen by isSelect, and an optional caption from vTitle.
 */
package com.garrilix.show.video.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.show.R

class RedPaperAdapter : BaseQuickAdapter<CallShowGoldCoinModel.Result.L, BaseViewHolder>(R.layout.item_money_num){
    override fun convert(holder: BaseViewHolder, item: CallShowGoldCoinModel.Result.L) {
        holder.setText(R.id.tvRedPaperMoney, item.money.toString())
        // Both branches set a background, so a recycled cell never keeps an earlier item's
        // selection.
        if (item.isSelect) {
            holder.setBackgroundResource(R.id.clRedPaperRoot, R.drawable.shape_money_num_select)
        }else{
            holder.setBackgroundResource(R.id.clRedPaperRoot, R.drawable.shape_money_num_normal)
        }
        val view = holder.getView<TextView>(R.id.tvRedPaperContent)
        // A null or empty vTitle hides the caption with GONE and frees its space.
        view.visibility = if(TextUtils.isEmpty(item.vTitle)) View.GONE else View.VISIBLE
        view.text = item.vTitle
    }
}
