package com.garrilix.common.repository

import com.garrilix.common.model.callshow.AliPayAuthModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.zzxy.httplibrary.HttpHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiParamsBuilder.buildFieldParams
import unnamed.AppApi
import unnamed.ResultCallback
import unnamed.SuccessCallback
import unnamed.asResult
import unnamed.deliver

/**
 * The withdraw pages' requests (AppApi): the gold and the amounts, the WeChat, Alipay and phone
 * bindings, the captcha check, a withdrawal and the withdrawals so far.
 */
class WithdrawRepository private constructor(private val owner: BaseViewModel) {

    /**
     * Made once for each repository; every request of this instance goes through it.
     */
    private val api: AppApi = HttpHelper.create(AppApi::class.java)

    /**
     * The SuccessCallback methods wrap their callback with asResult(); bindYD and requestWithdraw
     * instead pass their ResultCallback to deliver as it is.
     */
    fun callShowWithdrawDeposit(callback: SuccessCallback<CallShowGoldCoinModel.Result>) =
        api.getWithdrawInfo(buildFieldParams()).deliver(owner, callback.asResult())

    /**
     * buildFieldParams takes keys and values in alternation; the keys are the server's field
     * names, so keep each name next to its own value.
     */
    fun bindWechat(
        openId: String, nickName: String, sex: String, province: String, city: String, country: String,
        headImgUrl: String, callback: SuccessCallback<Any>
    ) = api.bindWechat(
        buildFieldParams(
            "openid", openId, "nickname", nickName, "sex", sex, "province", province, "city", city,
            "country", country, "headimgurl", headImgUrl
        )
    ).deliver(owner, callback.asResult())

    fun verifyYiDun(validate: String, captchaId: String, callback: SuccessCallback<YiDunVerifyModel.Result>) =
        api.verifyCaptcha(buildFieldParams("validate", validate, "captcha_id", captchaId)).deliver(owner, callback.asResult())

    fun getAliPayAuth(callback: SuccessCallback<AliPayAuthModel>) =
        api.getAliPayAuth(buildFieldParams()).deliver(owner, callback.asResult())

    fun bindAliPay(userId: String, alipayOpenId: String, authCode: String, callback: SuccessCallback<Any>) =
        api.bindAliPay(buildFieldParams("user_id", userId, "alipay_open_id", alipayOpenId, "auth_code", authCode))
            .deliver(owner, callback.asResult())

    fun bindYD(token: String, accessToken: String, callback: ResultCallback<Any>) =
        api.bindVerifiedPhone(buildFieldParams("token", token, "access_token", accessToken)).deliver(owner, callback)

    fun requestWithdraw(type: String, withdrawId: String, payType: String, callback: ResultCallback<Any>) =
        api.requestWithdraw(buildFieldParams("type", type, "withdraw_id", withdrawId, "pay_type", payType))
            .deliver(owner, callback)

    fun requestRecords(callback: SuccessCallback<WithdrawalsRecordModel.Result>) =
        api.getWithdrawRecords(buildFieldParams()).deliver(owner, callback.asResult())

    /**
     * The only way to build one; every request is delivered with this owner.
     */
    companion object {
        @JvmStatic
        fun create(owner: BaseViewModel) = WithdrawRepository(owner)
    }
}
