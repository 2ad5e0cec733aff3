package unnamed

import com.garrilix.common.model.callshow.VideoTypeListBean
import com.zzxy.httplibrary.HttpHelper
import com.zzxy.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The videos of a category for views without a view model (the daily banner): page px of ps rows,
 * handed to the callback, or null on a failure.
 */
class VideoRepository {
    fun fetchVideos(typeId: String, px: String, ps: String, callback: ResultCallback<VideoTypeListBean.Result>) {
        HttpHelper.create(CallShowApi::class.java)
            .getVideoCollection(ApiParamsBuilder.emptyValue(false, false), ApiParamsBuilder.buildIdPxPsParams(typeId, px, ps))
            .enqueue(object : Callback<QdResponse<VideoTypeListBean.Result>> {
                override fun onResponse(call: Call<QdResponse<VideoTypeListBean.Result>>, response: Response<QdResponse<VideoTypeListBean.Result>>) {
                    val body = response.body()
                    // A null body (for a non-2xx answer) or an answer that is not a success gives
                    // null, just as a network failure does.
                    callback.onResult(if (body != null && body.isSuccess) body.data else null)
                }

                override fun onFailure(call: Call<QdResponse<VideoTypeListBean.Result>>, t: Throwable) {
                    // Only logged; the callback gets onResult(null), never onFailure, so it can't
                    // tell a network failure from an error answer.
                    AppLog.error("VideoRepository", "${call.request().url} failed: $t")
                    callback.onResult(null)
                }
            })
    }
}
