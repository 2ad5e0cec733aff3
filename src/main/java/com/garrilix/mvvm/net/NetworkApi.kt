package com.garrilix.mvvm.net

import me.hgj.jetpackmvvm.network.BaseResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Makes the Retrofit services of the MVVM screens' API: one OkHttp client that sends
 * HeaderInterceptor's headers, Gson for the answers.
 */
class NetworkApi {
    /**
     * One client for every service getApi makes, so they share its connection pool and timeouts
     * (15 s connect, 30 s read).
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Each call builds a new Retrofit. Retrofit rejects a baseUrl whose path does not end in "/".
     */
    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(serviceClass)

    companion object {
        // lazy is synchronized by default, so only one NetworkApi is built.
        val retrofit by lazy { NetworkApi() }
    }
}

/**
 * Built on first access, so the Retrofit service is created once and shared.
 */
val apiService by lazy {
    NetworkApi.retrofit.getApi(ApiService::class.java, ApiService.BaseUrl.getBaseUrl())
}

/** The server's envelope {code, msg, data}; code 200 is a success. */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T) : BaseResponse<T>() {
    /**
     * Only 200 counts; 0 or 201 are failures.
     */
    override fun isSucces() = code == 200

    override fun getResponseData() = data

    override fun getResponseCode() = code

    /**
     * A missing msg becomes "".
     */
    override fun getResponseMsg() = msg ?: ""
}
