package unnamed

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.zzxy.httplibrary.HttpHelper
import com.zzxy.httplibrary.QdResponse
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A view model's requests on AppApi (and clearUser through AppRepository); answers after the view model is cleared are dropped. */
class Request private constructor(private val owner: BaseViewModel) {

    /**
     * One API proxy per Request, made when with() is called.
     */
    private val api: AppApi = HttpHelper.create(AppApi::class.java)

    /**
     * Only a non-null result reaches the callback; a null one is dropped.
     */
    fun clearUser(callback: SuccessCallback<Any>) =
        AppRepository.get(owner).clearUser(ResultState { if (it != null) callback.onSuccess(it) })

    /** The draw-video page's data (gold, withdraw prompt, countdown, first red packet). */
    fun fetchPage(type: String, callback: ResultCallback<DrawVideoBean>) =
        api.getDrawVideoPage(ApiParamsBuilder.buildFieldParams("type", type)).deliver(owner, callback)

    /** The red packet of a finished reward video, paid into the user's gold. */
    fun fetchCircleRed(fc: String, callback: ResultCallback<DvCircleRedBean>) =
        api.getCircleRed(ApiParamsBuilder.buildFieldParams("fc", fc)).deliver(owner, callback)

    /** The new user's first red packet (once). */
    fun fetchFirstCircleRed(callback: SuccessCallback<DvCircleRedBean>) =
        api.getFirstCircleRed(ApiParamsBuilder.buildFieldParams()).deliver(owner, callback.asResult())

    /** Reports a video watched to its end of the feed. */
    fun fetchDspVideo(callback: SuccessCallback<Any>) =
        api.reportDspVideo(ApiParamsBuilder.buildFieldParams()).deliver(owner, callback.asResult())

    /** Sends a verification code by SMS to the phone. */
    fun fetchVerificationCode(phone: String, callback: ResultCallback<Any>) =
        api.sendVerificationCode(ApiParamsBuilder.buildFieldParams("phone", phone)).deliver(owner, callback)

    /** Binds the phone to the user with the code it received. */
    fun bindPhone(phone: String, code: String, callback: ResultCallback<Any>) =
        api.bindPhone(ApiParamsBuilder.buildFieldParams("phone", phone, "code", code)).deliver(owner, callback)

    companion object {
        @JvmStatic
        fun with(owner: BaseViewModel) = Request(owner)
    }
}

/** The data of a successful request, on the main thread. */
fun interface SuccessCallback<T> {
    /**
     * data is the envelope's data as sent and may be null.
     */
    fun onSuccess(data: T?)
}

/** The same callback, for the successes only. */
fun <T> SuccessCallback<T>.asResult(): ResultCallback<T> = ResultCallback(onSuccess = { onSuccess(it) }, onFailure = {})

/**
 * Sends a call for a view model: the callback gets the envelope's data, or the server's error
 * (code and message) or a network error; nothing comes once the view model is cleared.
 */
fun <T> Call<QdResponse<T>>.deliver(owner: BaseViewModel, callback: ResultCallback<T>) {
    val call = this
    // When the view model's scope ends, its Job completes and the call is cancelled. If the
    // context holds no Job, nothing is hooked.
    owner.viewModelScope.coroutineContext[Job]?.invokeOnCompletion { call.cancel() }
    enqueue(object : Callback<QdResponse<T>> {
        override fun onResponse(call: Call<QdResponse<T>>, response: Response<QdResponse<T>>) {
            val body = response.body()
            // Success needs both a body and isSuccess; the data itself may still be null.
            if (body != null && body.isSuccess) {
                // A cancel that arrives while the answer is in flight stops delivery.
                if (!call.isCanceled) callback.onResult(body.data)
                return
            }
            // With no body (an HTTP error), the HTTP status and its message are used as the code
            // and the text.
            AppLog.error("Request", "${call.request().url} failed: ${body?.code ?: response.code()} ${body?.msg}")
            if (!call.isCanceled) callback.onFailure(RequestError(body?.code ?: response.code(), body?.msg ?: response.message()))
        }

        override fun onFailure(call: Call<QdResponse<T>>, t: Throwable) {
            AppLog.error("Request", "${call.request().url} failed: $t")
            // A transport failure, or a body that wouldn't parse, becomes -1 with a fixed message.
            // The cause is only logged.
            if (!call.isCanceled) callback.onFailure(RequestError(-1, "网络错误，请稍后重试"))
        }
    })
}
