/*
 * Backs SMS phone verification. Requesting a code only shows a toast, for success or failure.
 * Binding a phone and code sets bindPhoneState on success and toasts the error message on failure.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Request
import unnamed.ResultCallback
import unnamed.ToastUtil

class SMSVerificationViewModel : BaseViewModel() {

    val bindPhoneState = MutableLiveData<Boolean>()

    fun getVerificationCode(phone: String) {
        Request.with(this).fetchVerificationCode(phone, ResultCallback(
            onSuccess = {
                ToastUtil.showToast("获取验证码成功")
            },
            onFailure = {
                ToastUtil.showToast(it.getErrMsg())
            }
        ))
    }

    fun bindPhoneInfo(phone: String, code: String) {
        // bindPhoneState is only ever set to true, so a failed bind shows its toast but gives
        // observers no new value.
        Request.with(this).bindPhone(phone, code, ResultCallback(
            onSuccess = {
                bindPhoneState.value = true
            },
            onFailure = {
                ToastUtil.showToast(it.getErrMsg())
            }
        ))
    }
}
