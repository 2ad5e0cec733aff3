/*
 * Adds fixed token and device headers to every request passing through this OkHttp interceptor.
 */
package com.garrilix.mvvm.net

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val orgRequest: Request = chain.request()
        val builder: Request.Builder = orgRequest.newBuilder()
        builder.addHeader("token", "token")
            .build()
        builder.addHeader("device", "Android")
            .build()
        // addHeader appends rather than replaces, so a request that already has these headers is
        // sent with both values.
        return chain.proceed(builder.build())
    }
}
