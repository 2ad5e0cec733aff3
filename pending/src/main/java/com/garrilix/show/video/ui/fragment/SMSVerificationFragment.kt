package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.shared
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSmsVerificationBinding
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel
import unnamed.PhoneUtils
import unnamed.SmsCountDownTimer
import unnamed.SpUtils
import unnamed.ToastHelper
import unnamed.WindowUtils

//短信验证码
class SMSVerificationFragment :
    BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

    //定义 60s 的倒计时
    private var countDownTimer: SmsCountDownTimer? = null
    private var phoneNumber:String = ""

    override fun createObserver() {
        mViewModel.bindPhoneState.observe(viewLifecycleOwner, Observer {
            onBindSuccess(it)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = SmsProxyClick()

        // The binding gets a new view model, not mViewModel, so binding expressions and the
        // observers read different instances.
        mDatabind.viewModel = SMSVerificationViewModel()

        WindowUtils.setupWindow(activity)
        WindowUtils.setupBars(activity)

        // The countdown runs on the get-code view for 60 seconds.
        countDownTimer = SmsCountDownTimer(mDatabind.tvGetCode, 60)

        mDatabind.titleBar.setOnTitleBarListener(listener)

    }


    override fun layoutId(): Int = R.layout.fragment_sms_verification

    /**
     * The timer is stopped before the view is destroyed so it does not tick against a released
     * view.
     */
    override fun onDestroyView() {
        if (countDownTimer!=null){
            countDownTimer?.stopCountDown()
        }
        super.onDestroyView()
    }

    inner class SmsProxyClick {
        fun requestSmsCode() {
            // The number is stored only when valid, and the countdown starts only after the code
            // request is sent.
            if (PhoneUtils.isPhoneNumber(mDatabind.etPhone.text.toString())){
                phoneNumber = mDatabind.etPhone.text.toString()
                mViewModel.getVerificationCode(phoneNumber)
                countDownTimer?.startCountDown()
            }else{
                ToastHelper.showToast("请输入正确的手机号")
            }
        }

        fun submitBinding() {
            // phoneNumber is only set by a successful code request, so binding needs a requested
            // code first; later edits to the phone field are ignored.
            if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mDatabind.etCode.text.toString())){
                ToastHelper.showToast("请填写完整信息")
            }else{
                mViewModel.bindPhoneInfo(phoneNumber, mDatabind.etCode.text.toString())
            }
        }
    }


    private val listener = object : OnTitleBarListener {
        override fun ᝉ(v: View) {
            activity?.finish()
        }

        override fun ᐆ(v: View) {
        }

        override fun ᕣ(v: View) {
        }
    }

    private fun onBindSuccess(it: Boolean?) {
        // Skipped once the view is destroyed; otherwise the stored flag and the shared state are
        // set before the activity finishes.
        if (!isViewDestroyed()) {
            ToastHelper.showToast("绑定手机号成功")
            SpUtils.putBoolean("IS_SUCCESS_PHONE", true)
            shared().bindPhoneSuccess().value = true
            activity?.finish()
        }
    }
}
