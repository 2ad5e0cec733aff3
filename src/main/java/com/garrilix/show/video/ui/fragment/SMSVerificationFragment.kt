/*
 * Binds a phone number by SMS code. Requesting a code checks the typed number, remembers it, asks
 * the view model to send a code and starts a 60-second countdown on the send button. Submitting
 * passes the remembered number and the typed code to bindPhoneInfo. An emission of bindPhoneState
 * shows a toast, saves a flag, marks the shared app view model as phone-bound and closes the
 * activity, and the countdown is stopped when the view is destroyed.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSmsVerificationBinding
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel
import unnamed.PhoneUtils
import unnamed.SmsCountDownTimer
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ToastUtil

//短信验证码
class SMSVerificationFragment :
    BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    //定义 60s 的倒计时
    private var countDownTimer: SmsCountDownTimer? = null
    /**
     * Holds the last number that passed validation, not the field's live text, and stays empty
     * until a code is requested.
     */
    private var phoneNumber:String = ""

    override fun createObserver() {
        mViewModel.bindPhoneState.observe(viewLifecycleOwner, Observer {
            onBindSuccess(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(SmsProxyClick())

        mDatabind.setViewModel(SMSVerificationViewModel())

        StatusBarUtil.setTransparent(mActivity)

        countDownTimer = SmsCountDownTimer(mDatabind.sendCodeTv, 60)

        mDatabind.titleBar.setOnTitleBarListener(listener)

    }


    override fun layoutId(): Int = R.layout.fragment_sms_verification

    override fun onDestroyView() {
        if (countDownTimer!=null){
            countDownTimer?.stopCountDown()
        }
        super.onDestroyView()
    }

    inner class SmsProxyClick {
        fun requestSmsCode() {
            if (PhoneUtils.isPhoneNumber(mDatabind.phoneEt.text.toString())){
                phoneNumber = mDatabind.phoneEt.text.toString()
                mViewModel.getVerificationCode(phoneNumber)
                // The countdown starts only for a valid number, so an invalid entry leaves the
                // send button as it was.
                countDownTimer?.startCountDown()
            }else{
                ToastUtil.showToast("请输入正确的手机号")
            }
        }

        fun submitBinding() {
            // If the user requests a code for one number and then edits the field, the earlier
            // validated number is still the one submitted.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mDatabind.codeEt.text.toString())){
                ToastUtil.showToast("请填写完整信息")
            }else{
                mViewModel.bindPhoneInfo(phoneNumber, mDatabind.codeEt.text.toString())
            }
        }
    }


    private val listener = object : OnTitleBarListener {
        override fun onLeftClick(v: View) {
            activity?.finish()
        }

        override fun onTitleClick(v: View) {
        }

        override fun onRightClick(v: View) {
        }
    }

    private fun onBindSuccess(it: Boolean?) {
        if (!isViewDestroyed()) {
            ToastUtil.showToast("绑定手机号成功")
            SpHelper.putBoolean("IS_SUCCESS_PHONE", true)
            appViewModel().phoneBound.value = true
            activity?.finish()
        }
    }
}
