// Stand-in for JetpackMvvm (not served): a failed request, with the server's code and message.
package me.hgj.jetpackmvvm.network

class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause)
