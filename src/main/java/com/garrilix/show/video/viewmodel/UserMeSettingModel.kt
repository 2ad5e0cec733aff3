package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.ResultState
import java.util.Objects

class UserMeSettingModel() : BaseViewModel() {


    /**
     * Typed as java.util.Objects, so these fields are not typed to hold any real user data.
     */
    private val userId = MutableLiveData<Objects>()

    private val userDataError = MutableLiveData<Objects>()

    val clearResult = MutableLiveData<Any>()


    fun requestClearUser() {
        AppRepository.get(this).clearUser(ResultState {
                // Published only for a success; a failed request (null) leaves the user in place.
                if (it != null) {
                    clearResult.value = it
                }

        })
    }

}
