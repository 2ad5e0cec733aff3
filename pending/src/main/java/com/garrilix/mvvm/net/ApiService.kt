package com.garrilix.mvvm.net

import com.vector.update_app.UpdateAppBean
import me.hgj.jetpackmvvm.network.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    companion object BaseUrl {
        /**
         * Relative paths such as Index/update resolve against this base URL, so it must end with a
         * slash.
         */
        fun getBaseUrl() = "https://api.example/"
    }

    /**
     * Parameters are sent in the query string, not the POST body.
     */
    @POST("Index/update")
    suspend fun checkUpdate(
        @Query("uid") uid:String,
        @Query("version") version:String,
        @Query("app_id") app_id:String
    ): BaseResponse<UpdateAppBean>

}
