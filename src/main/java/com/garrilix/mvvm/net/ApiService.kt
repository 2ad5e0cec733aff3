package com.garrilix.mvvm.net

import com.garrilix.common.ApiConfig
import com.vector.update_app.UpdateAppBean
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    companion object BaseUrl {
        /**
         * Relative paths such as Index/update resolve against this base URL, so it must end with a
         * slash. It is the API host setting (ApiConfig).
         */
        fun getBaseUrl(): String = ApiConfig.getHost()
    }

    /**
     * Parameters are sent in the query string, not the POST body.
     */
    @POST("Index/update")
    suspend fun checkUpdate(
        @Query("uid") uid:String,
        @Query("version") version:String,
        @Query("app_id") app_id:String
    ): ApiResponse<UpdateAppBean>

    /** The main screens report the user's device once they open. */
    @POST("Index/uploadUserInfo")
    suspend fun uploadUserInfo(
        @Query("uid") uid: String,
        @Query("device_id") deviceId: String,
        @Query("app_id") appId: String
    ): ApiResponse<Any>

}
