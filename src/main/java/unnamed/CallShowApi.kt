/*
 * Declares Retrofit endpoints for sound and video column, search and collection lookups,
 * saved-video management, the me-page configuration, account clearing and update checks. Every
 * method is a form-encoded POST: the map's entries become form fields and the header string is
 * sent under the name HEADER. Each method returns an unexecuted Call whose body is parsed as a
 * QdResponse around the given bean type, so nothing goes over the network until the caller
 * executes or enqueues it. The update-check path starts with a slash, so Retrofit resolves it from
 * the host root instead of below the base URL's path.
 */
package unnamed

import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit creates the implementation from these annotations at runtime, and each returned Call
 * can be executed only once, so a repeat request needs a new call or clone().
 */
interface CallShowApi {
    /**
     * 获取可讯彩铃
     */
    //可讯彩铃
    @FormUrlEncoded
    @POST("KeXunCaiLing/search")
    fun searchSounds(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<SoundTypeListBean.Result>>

    /**
     * Returns the column bean, not the list bean that searchSounds and getSoundCollection parse.
     */
    @FormUrlEncoded
    @POST("KeXunCaiLing/lanMuZiYuan")
    fun getSoundColumnResources(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<SoundTypeBean.Result>>

    @FormUrlEncoded
    @POST("KeXunCaiLing/qskw")
    fun getHotSounds(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<SoundHotListBean.Result>>

    @FormUrlEncoded
    @POST("KeXunCaiLing/qcolres")
    fun getSoundCollection(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<SoundTypeListBean.Result>>

    @FormUrlEncoded
    @POST("KeXunShiPing/lanMuZiYuan")
    fun getVideoColumnResources(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<VideoTypeBean.Result>>

    /**
     * Video counterpart of getSoundCollection, parsed as the video list bean.
     */
    @FormUrlEncoded
    @POST("KeXunShiPing/qcolresvr")
    fun getVideoCollection(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<VideoTypeListBean.Result>>

    /** 我的收藏*/
    //收藏视频接口
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeVedio")
    fun getStoreVideo(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<StoreVideoBean>>

    //收藏视频列表接口
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/storeVedioList")
    fun getStoreVideoList(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<CollectVideoTypeListBean.Result>>

    //取消视频收藏接口
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/quxiaoStoreVedio")
    fun cancelStoreVideo(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<StoreVideoBean>>
    /** 我的页面*/
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/mePageConfig")
    fun getMePageConfig(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<CallShowToolUserBean.Result>>

    /**
     * Posts to a separate path but parses the same result type as getMePageConfig.
     */
    @FormUrlEncoded
    @POST("JiXingLaiDianStore/mePageConfig2")
    fun getMePageConfig2(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<CallShowToolUserBean.Result>>

    /*清除账号缓存*/
    @FormUrlEncoded
    @POST("Users/clearUser")
    fun clearUser(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<Any>>

    /* 检查更新*/
    @FormUrlEncoded
    @POST("/Index/appUpdate")
    fun checkAppUpdate(@Header("HEADER") header: String, @FieldMap map: Map<String, String>): Call<QdResponse<UpdateInfoBean>>

}
