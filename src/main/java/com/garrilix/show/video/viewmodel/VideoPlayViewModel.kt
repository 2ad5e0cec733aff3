package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.PagedResult
import unnamed.ResultState

/**
 * The player's videos (a further page of the category it came from), whether the sound button
 * shows (showPause: a video, not an ad, is on screen) and collecting the current video.
 */
class VideoPlayViewModel : BaseViewModel() {

    val videoList = MutableLiveData<PagedResult<VideoTypeListBean.Result.Data.Data_2>>()

    val showPause = MutableLiveData(false)

    val collectSuccess = MutableLiveData<StoreVideoBean>()

    val cancelCollectSuccess = MutableLiveData<StoreVideoBean>()

    fun requestVideos(isRefresh: Boolean, type: String, ps: String, page: Int) {
        AppRepository.get(this).getVideoList(type, page.toString(), ps, ResultState {
            val rows = it?.data?.data
            videoList.value = PagedResult(rows != null, isRefresh, rows != null && rows.size < ps.toInt(), page, rows)
        })
    }

    fun collectVideo(json: String) {
        AppRepository.get(this).storeVideo(json, ResultState { if (it != null) collectSuccess.value = it })
    }

    fun cancelCollect(id: String) {
        AppRepository.get(this).cancelVideo(id, ResultState { if (it != null) cancelCollectSuccess.value = it })
    }
}
