/*
 * Declares only three private LiveData holders and no methods, so no other class can read or set
 * them.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.Objects

class UserMeToolSettingModel() : BaseViewModel() {

    private val loadingChange = MutableLiveData<Objects>()

    private val userData = MutableLiveData<Objects>()

    private val userId = MutableLiveData<Objects>()

}
