/*
 * Sends the update check and device report calls through the library's request helper. The helper
 * runs the suspend call and hands either the response data or an error to the lambdas given to it.
 */
package com.garrilix.app.viewmodel

import com.garrilix.mvvm.net.apiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.util.LogUtils

class MainViewModel : BaseViewModel() {
    fun checkUpdate(uid:String,version:String,app_id:String) {
        // Both outcomes are only written to the debug log; nothing is returned or stored, so
        // callers get no update result.
        request({ apiService.checkUpdate(uid,version,app_id) }, {
            LogUtils.debugInfo("checkUpdate", it.update)
            LogUtils.debugInfo("checkUpdate", it.toString())
        }, {
            LogUtils.debugInfo("checkUpdate f", it.errorMsg)
            LogUtils.debugInfo("checkUpdate f", it.errCode.toString())
        })
    }

    /** Reports the user's device to the server; a failure is only logged. */
    fun uploadUserInfo(uid: String, deviceId: String, appId: String) {
        // The empty success lambda discards the response.
        request({ apiService.uploadUserInfo(uid, deviceId, appId) }, {}, {
            LogUtils.debugInfo("uploadUserInfo f", it.errorMsg)
        })
    }
}
