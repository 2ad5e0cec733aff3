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

    fun loadSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        AppRepository.get(this).getSoundList(
            id,
            pageIndex.toString(),
            ps,
            ResultState {
                if (it != null) {
                    if (it.data.data != null) {
                        // This is true only when the first page comes back empty; an empty later
                        // page still reports more data.
                        noMoreData = it.data.data.isEmpty() && pageIndex == 0
                        val simpleData = PagedResult(
                            true,
                            isRefresh,
                            noMoreData,
                            pageIndex,
                            it.data.data
                        )
                        // The PagedResult above was built before this increment, so it carries the
                        // page it came from, e.g. 0 for the first load.
                        pageIndex++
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
