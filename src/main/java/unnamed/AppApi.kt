package unnamed

import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The app's own endpoints beside CallShowApi: its config, its ad event reports and the doubled gold.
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
}
