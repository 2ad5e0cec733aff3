// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): the envelope an API bean extends so
// request() can tell success from an error answer.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {
    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
