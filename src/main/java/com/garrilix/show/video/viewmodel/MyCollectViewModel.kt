/*
 * Loads the collected-video tags and cancels a collected video through AppRepository, then posts
 * each non-null answer to LiveData for the page to observe.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.ResultState

//我的收藏页
class MyCollectViewModel : BaseViewModel() {

    //视频标签列表
    val videoTypeList = MutableLiveData<List<CollectVideoTypeListBean.Result.St>>()

    //取消收藏回调
    val storeVideoResult = MutableLiveData<StoreVideoBean>()

    fun requestVideoTypeList() {
        AppRepository.get(this).getVideoTypeList(ResultState {
            // A null answer is dropped, so observers keep the last list they got.
            if (it != null) {
                videoTypeList.value = it.stList
            }
        })
    }
    fun cancelTheVideo(videoId: String) {
        AppRepository.get(this).cancelVideo(videoId, ResultState {
            // Observers learn that a cancel went through only when a non-null StoreVideoBean
            // arrives here; a null answer posts nothing.
            if (it != null) {
                storeVideoResult.value = it
            }
        })
    }

}
