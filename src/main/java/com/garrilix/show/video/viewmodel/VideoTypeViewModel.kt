package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.ResultState

/** The video categories; a failed request posts nothing, so the retry view stays. */
class VideoTypeViewModel : BaseViewModel() {

    val videoTypeResult = MutableLiveData<VideoTypeBean.Result>()

    fun requestVideoTypes(px: String, ps: String) {
        AppRepository.get(this).getVideoTypes(px, ps, ResultState {
            if (it != null) videoTypeResult.value = it
        })
    }
}
