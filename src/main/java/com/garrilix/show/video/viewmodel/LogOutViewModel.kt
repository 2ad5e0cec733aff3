/*
 * Holds state for the logout screen. requestClearUser asks Request to clear the user and posts the
 * success payload, unchanged, to clearUserData.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Request
import unnamed.SuccessCallback

class LogOutViewModel : BaseViewModel() {
    val clearUserState = MutableLiveData<Boolean>()
    val logOutState = MutableLiveData<Boolean>()

    val clearUserData = MutableLiveData<Any>()

    fun requestClearUser() {
        Request.with(this).clearUser(SuccessCallback{
            clearUserData.value = it
        })
    }
}
