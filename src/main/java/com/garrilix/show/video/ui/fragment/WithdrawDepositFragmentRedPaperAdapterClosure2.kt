package com.garrilix.show.video.ui.fragment

import com.garrilix.show.video.ui.adapter.RedPaperAdapter

/**
 * Each invoke makes a new RedPaperAdapter; nothing is cached.
 */
internal object WithdrawDepositFragmentRedPaperAdapterClosure2 : () -> RedPaperAdapter {
    override fun invoke(): RedPaperAdapter {
        return RedPaperAdapter()
    }
}
