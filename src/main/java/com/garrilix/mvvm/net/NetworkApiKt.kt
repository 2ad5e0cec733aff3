package com.garrilix.mvvm.net

/**
 * Built on first access, so the Retrofit service is created once and shared.
 */
val apiService by lazy {
    NetworkApi.retrofit.getApi(ApiService::class.java, ApiService.BaseUrl.getBaseUrl())
}
