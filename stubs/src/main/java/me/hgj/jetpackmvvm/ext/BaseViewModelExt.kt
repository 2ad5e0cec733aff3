// Stand-in for JetpackMvvm (not served): runs a suspending API call in the view model's scope and
// hands the result, or an AppException, back on the main thread.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse

/** For calls answered in a BaseResponse: an answer that is not a success becomes an AppException. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {}
) {
    viewModelScope.launch {
        val response = try {
            block()
        } catch (e: Exception) {
            error(AppException(-1, e.message ?: e.toString(), e))
            return@launch
        }
        // An exception from success escapes here; JetpackMvvm's request passes it to error.
        if (response.isSucces()) {
            success(response.getResponseData())
        } else {
            error(AppException(response.getResponseCode(), response.getResponseMsg()))
        }
    }
}

/** For calls whose answer is the data itself. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {}
) {
    viewModelScope.launch {
        val data = try {
            block()
        } catch (e: Exception) {
            error(AppException(-1, e.message ?: e.toString(), e))
            return@launch
        }
        success(data)
    }
}
