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

    val clearResult = MutableLiveData<Objects>()


    fun requestClearUser() {
        AppRepository.get(this).clearUser(ResultState {
                // The result is published even when null, unlike the other requests here.
                clearResult.value = it

        })
    }

}
