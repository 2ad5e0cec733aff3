package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import com.garrilix.mvvm.net.WechatUserInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AdControl

/**
 * What the screens share while the app runs: the user's WeChat profile and which ways and the phone
 * are bound, a withdrawal done, a page's close asked of the pages under it, the main tab asked for.
 */
class AppViewModel : BaseViewModel() {
    val wechatUserInfo = MutableLiveData<WechatUserInfo>()
    val wechatBound = MutableLiveData<Boolean>()
    val alipayBound = MutableLiveData<Boolean>()
    val phoneBound = MutableLiveData<Boolean>()
    val withdrawSuccess = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Boolean>()
    val tabIndex = MutableLiveData<Int>()
}

private var application: Any? = null
private var shared = AppViewModel()

/** The shared view model of this run of the app (one per Application). */
fun appViewModel(): AppViewModel {
    // When AdControl.instance is a different object from the one last seen, the shared model is
    // replaced, so values set on the old model never reach the new one or its observers.
    if (application !== AdControl.instance) {
        application = AdControl.instance
        shared = AppViewModel()
    }
    return shared
}
