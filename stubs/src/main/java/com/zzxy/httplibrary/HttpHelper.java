// Replacement for the in-house com.zzxy.httplibrary (not served): one Retrofit client on OkHttp
// and Gson for the host the app gives at start (with the interceptors it hands in), from which the app's API interfaces are made.
// Callbacks come on the main thread, as Retrofit's on a phone.
package com.zzxy.httplibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpHelper {
    private static Retrofit retrofit;

    private HttpHelper() {
    }

    public static void init(Context context, String host, boolean debug, Interceptor... interceptors) {
        HttpLibConfig.setDebug(debug);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static <T> T create(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("HttpHelper.init was not called");
        }
        return retrofit.create(service);
    }
}
