package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.model.callshow.AliPayAuthModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's own endpoints beside CallShowApi: its config, its ad event reports, the doubled gold,
 * the draw-video page's gold, the phone binding by SMS and the withdrawals.
 */
interface AppApi {
    @FormUrlEncoded
    @POST("Index/appConfig")
    fun getAppConfig(@FieldMap map: Map<String, String>): Call<QdResponse<AppConfigBean>>

    @FormUrlEncoded
    @POST("Index/adEvent")
    fun reportAdEvent(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Task/doubleGold")
    fun doubleGold(@FieldMap map: Map<String, String>): Call<QdResponse<GoldBean>>

    @FormUrlEncoded
    @POST("Gold/drawPage")
    fun getDrawVideoPage(@FieldMap map: Map<String, String>): Call<QdResponse<DrawVideoBean>>

    @FormUrlEncoded
    @POST("Gold/circleRed")
    fun getCircleRed(@FieldMap map: Map<String, String>): Call<QdResponse<DvCircleRedBean>>

    @FormUrlEncoded
    @POST("Gold/firstRed")
    fun getFirstCircleRed(@FieldMap map: Map<String, String>): Call<QdResponse<DvCircleRedBean>>

    @FormUrlEncoded
    @POST("Gold/dspVideo")
    fun reportDspVideo(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Users/sendCode")
    fun sendVerificationCode(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Users/bindPhone")
    fun bindPhone(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Withdraw/info")
    fun getWithdrawInfo(@FieldMap map: Map<String, String>): Call<QdResponse<CallShowGoldCoinModel.Result>>

    @FormUrlEncoded
    @POST("Withdraw/bindWechat")
    fun bindWechat(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Withdraw/alipayAuth")
    fun getAliPayAuth(@FieldMap map: Map<String, String>): Call<QdResponse<AliPayAuthModel>>

    @FormUrlEncoded
    @POST("Withdraw/bindAlipay")
    fun bindAliPay(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Withdraw/verifyCaptcha")
    fun verifyCaptcha(@FieldMap map: Map<String, String>): Call<QdResponse<YiDunVerifyModel.Result>>

    @FormUrlEncoded
    @POST("Withdraw/bindPhone")
    fun bindVerifiedPhone(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Withdraw/apply")
    fun requestWithdraw(@FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    @FormUrlEncoded
    @POST("Withdraw/records")
    fun getWithdrawRecords(@FieldMap map: Map<String, String>): Call<QdResponse<WithdrawalsRecordModel.Result>>
}
