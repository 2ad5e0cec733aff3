package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.PagedResult
import unnamed.ResultState

/**
 * A category's videos page by page (from 0): a refresh asks for the first page again, a load for
 * the page after the last one that came; a page shorter than asked for is the last.
 */
class VideoTypeListViewModel : BaseViewModel() {

    private var nextPage = 0

    val videoListResult = MutableLiveData<PagedResult<VideoTypeListBean.Result.Data.Data_2>>()

    fun requestVideoList(isRefresh: Boolean, id: String, ps: String) {
        val page = if (isRefresh) 0 else nextPage
        AppRepository.get(this).getVideoList(id, page.toString(), ps, ResultState {
            val rows = it?.data?.data
            if (rows != null) nextPage = page + 1
            videoListResult.value = PagedResult(rows != null, isRefresh, rows != null && rows.size < ps.toInt(), page, rows)
        })
    }
}
