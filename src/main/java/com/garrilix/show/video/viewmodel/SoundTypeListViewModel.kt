package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.PagedResult
import unnamed.ResUtil
import unnamed.ResultState
import unnamed.ToastUtil

class SoundTypeListViewModel : BaseViewModel() {


    /**
     * Zero-based page cursor, sent as the page number and advanced only after a page with non-null
     * data.
     */
    private var pageIndex = 0

    private var noMoreData = false

    val soundListData = MutableLiveData<PagedResult<SoundTypeListBean.Result.Data.Data_2>>()

    fun requestSoundList(isRefresh: Boolean, id: String, ps: String) {
        // A refresh starts again at the first page; each answer is taken as the page it asked
        // for, so two loads of one page in flight do not skip the next.
        if (isRefresh) pageIndex = 0
        val page = pageIndex
        AppRepository.get(this).getSoundList(
            id,
            page.toString(),
            ps,
            ResultState {
                if (it != null) {
                    if (it.data.data != null) {
                        // An empty page, the first or a later one, ends the list.
                        noMoreData = it.data.data.isEmpty()
                        val simpleData = PagedResult(
                            true,
                            isRefresh,
                            noMoreData,
                            page,
                            it.data.data
                        )
                        // The PagedResult above carries the page it came from, e.g. 0 for the
                        // first load; the next load asks for the one after it.
                        pageIndex = page + 1
                        soundListData.value = simpleData
                        return@ResultState
                    } else {
                        // Null data marks the load as failed and keeps the cursor, so the next
                        // call asks for the same page again.
                        val simpleData = PagedResult(
                            false,
                            isRefresh,
                            noMoreData,
                            pageIndex,
                            it.data.data
                        )
                        soundListData.value = simpleData
                        ToastUtil.showToast(ResUtil.getString(R.string.no_mo_data))

                    }
                }
            })
    }


}
