/*
 * Requests sound types for the given px and ps values and posts the non-null result to soundType.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.ResultState

class SoundTypeViewModel : BaseViewModel() {

    val soundType = MutableLiveData<SoundTypeBean.Result>()

    fun requestSoundType(px: String, ps: String) {
        AppRepository.get(this).getSoundType(px, ps, ResultState {
            if (it != null) {
                // The whole Result is posted, not a list inside it, so observers pick out the part
                // they need.
                soundType.value = it

            }
        })
    }
}
