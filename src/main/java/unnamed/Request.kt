package unnamed

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A view model's requests whose callers want only the success: the data, after a success. */
class Request private constructor(private val owner: BaseViewModel) {

    fun clearUser(callback: SuccessCallback<Any>) =
        AppRepository.get(owner).clearUser(ResultState { if (it != null) callback.onSuccess(it) })

    companion object {
        @JvmStatic
        fun with(owner: BaseViewModel) = Request(owner)
    }
}

/** The data of a successful request, on the main thread. */
fun interface SuccessCallback<T> {
    fun onSuccess(data: T?)
}
