/*
 * Binds each withdrawal flow record to an item_withdrawals_record row showing its amount, status
 * and creation time as text.
 */
package com.garrilix.show.video.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.show.R

class WithdrawalsRecordAdapter :BaseQuickAdapter<WithdrawalsRecordModel.Result.Flow,BaseViewHolder>(R.layout.item_withdrawals_record){
    override fun convert(holder: BaseViewHolder, item: WithdrawalsRecordModel.Result.Flow) {
        // Prepends a plus sign and appends 元, e.g. money 5 becomes "+5元".
        holder.setText(R.id.tvWithdrawalsMoney,"+"+item.money+"元")
        holder.setText(R.id.tvWithdrawalsTitle,item.status)
        holder.setText(R.id.tvWithdrawalsContent,item.createTime)
    }
}
