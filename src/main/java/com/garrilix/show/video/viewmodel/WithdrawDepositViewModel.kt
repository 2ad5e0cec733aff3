/*
 * Backs a withdrawal screen: it loads the user's coin and withdrawal details into LiveData, binds
 * WeChat, Alipay and a phone number, checks a captcha result, and submits withdrawals. WeChat
 * binding is a chain of calls: requestWechatAccessToken, then requestWechatUserInfo, then
 * bindWechatInfo. Each step starts only after the previous one succeeds. Results that other
 * screens need go to the app-wide appViewModel, which holds the user info, the bound flags,
 * phoneBound and withdrawSuccess. Each request builds a new WithdrawRepository tied to this view
 * model.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.garrilix.common.repository.WithdrawRepository
import com.garrilix.mvvm.net.getNetworkService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestNoCheck
import unnamed.ResultCallback
import unnamed.SpHelper
import unnamed.SuccessCallback
import unnamed.ToastUtil

class WithdrawDepositViewModel :BaseViewModel(){

    val goldCoinResult = MutableLiveData<CallShowGoldCoinModel.Result>()
    val verifyResult = MutableLiveData<YiDunVerifyModel.Result>()
    /**
     * Both bind flags start as true and are never changed in this class.
     */
    val wechatBindEnabled =  MutableLiveData<Boolean>().apply { value = true }
    val aliPayBindEnabled =  MutableLiveData<Boolean>().apply { value = true }
    val withdrawCoinText = MutableLiveData<String>()
    val withdrawYuanText = MutableLiveData<String>()
    val text1 = MutableLiveData<String>()
    val text2 = MutableLiveData<String>()
    val text3 = MutableLiveData<String>()
    /**
     * This default stays until requestCallShowWithDrawDeposit finds at least 0.30 withdrawable.
     * Nothing here sets it back.
     */
    val title =  MutableLiveData<String>().apply { value = "看视频赚钱" }
    val gzeUrl =  MutableLiveData<String>()
    val kefuUrl  =  MutableLiveData<String>()
    val authString =  MutableLiveData<String>()
    /**
     * After a successful bind this holds the tag "isBindWechat" or "isBindALiPay", so one observer
     * can tell the two binds apart.
     */
    val bindEvent = MutableLiveData<String>()



    /**
     * Second step of the WeChat chain. It stores the user info app-wide before binding it to the
     * account. A failure shows the error message in a toast and stops the chain.
     */
    private fun requestWechatUserInfo(access_token: String,openid:String){
        requestNoCheck({ getNetworkService().getWechatUserInfo(access_token, openid)},{
            appViewModel().wechatUserInfo.value = it
            bindWechatInfo(it.openid,it.nickname,it.sex.toString(),it.province,it.city,it.country,it.headImgUrl)
        },{
            ToastUtil.showToast("错误:"+it.errorMsg)
        })
    }

    private fun bindWechatInfo(openId: String ,nickName: String , sex: String, province: String, city: String , country: String, headImgUrl: String){
        // Only success is handled here. On success the code saves a flag in SpHelper, shows a
        // toast, and then sends the bind event.
        WithdrawRepository.create(this).bindWechat(openId, nickName, sex, province, city, country, headImgUrl,SuccessCallback{
            SpHelper.putBoolean("IS_SUCCESS_WECHAT",true)
            ToastUtil.showToast("绑定微信成功")
            bindEvent.value = "isBindWechat"
        })
    }

    fun requestYiDunVerify(validate: String, captchaId: String){
        WithdrawRepository.create(this).verifyYiDun(validate, captchaId,SuccessCallback{
            // A null result is ignored, so verifyResult keeps its previous value.
            if (it!=null){
                verifyResult.value = it
            }
        })
    }


    fun requestGetALiPayAuth(){
        WithdrawRepository.create(this).getAliPayAuth(SuccessCallback{
            if (it!=null){
                authString.value = it.authStr
            }
        })
    }

    fun requestCallShowWithDrawDeposit(){
        WithdrawRepository.create(this).callShowWithdrawDeposit(SuccessCallback{
            if (it!=null){
                goldCoinResult.value = it
                gzeUrl.value = it.gZeUrl
                kefuUrl.value = it.kefuUrl

                text1.value =  it.tTxt1
                text2.value = it.tTxt2
                text3.value = it.tTxt3

                // Example: a glTixian of 500 gives "（500金币）", using full-width parentheses.
                withdrawCoinText.value = "（"+it.glTixian+"金币）"
                withdrawYuanText.value = it.glTixianYuan.toString()

                // The flag is true only when the string is exactly "true". Any other value gives
                // false.
                appViewModel().wechatBound.value = it.wxIsBn == "true"
                appViewModel().alipayBound.value = it.zfIsBn == "true"

                // Example: 0.30 or more switches the title, while 0.29 leaves it unchanged.
                if (it.glTixianYuan.toDouble() >= 0.30){
                    title.value = "去提现"
                }
            }
        })
    }

    fun bindALiPayInfo(user_id:String,alipay_open_id:String,auth_code:String){
        WithdrawRepository.create(this).bindAliPay(user_id,alipay_open_id,auth_code,SuccessCallback{
            SpHelper.putBoolean("IS_SUCCESS_ALIPAY",true)
            ToastUtil.showToast("绑定支付宝成功")
            bindEvent.value = "isBindALiPay"
        })
    }

    fun bindYDInfo(token:String,accessToken:String){
        // ResultCallback takes a success lambda, then a failure lambda. A failure shows the
        // server's errMsg in a toast.
        WithdrawRepository.create(this).bindYD(token, accessToken, ResultCallback({
            SpHelper.putBoolean("IS_SUCCESS_PHONE",true)
            ToastUtil.showToast("认证手机号成功")
            appViewModel().phoneBound.value = true
        }, {
            ToastUtil.showToast(it.errMsg)
        }))
    }


    fun requestWithdrawDeposit(type:String,withdraw_id:String,pay_type:String){
        WithdrawRepository.create(this).requestWithdraw(type,withdraw_id,pay_type, ResultCallback({
            // Success only raises the shared flag and changes no local state.
            appViewModel().withdrawSuccess.value = true
        }, {
            ToastUtil.showToast(it.errMsg)
        }))
    }

    fun requestWechatAccessToken(appid: String, secret: String, code: String, grant_type: String){
        // Entry point of the WeChat chain. The token and openid returned here feed straight into
        // requestWechatUserInfo.
        requestNoCheck({ getNetworkService().getWechatAccessToken(appid,secret,code,grant_type)},{
            requestWechatUserInfo(it.accessToken,it.openid)
        },{
            ToastUtil.showToast("错误:"+it.errorMsg)
        })
    }

}
