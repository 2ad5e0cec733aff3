package unnamed

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.zzxy.httplibrary.HttpHelper
import com.zzxy.httplibrary.QdResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call

/**
 * The view models' way to the server (CallShowApi): each call sends the signed form from
 * ApiParamsBuilder and hands the envelope's data to its ResultState, or null on a failure. Answers
 * that arrive after the view model is cleared are dropped.
 */
class AppRepository private constructor(private val owner: BaseViewModel) {

    private val api: CallShowApi = HttpHelper.create(CallShowApi::class.java)

    fun getSoundType(px: String, ps: String, state: ResultState<SoundTypeBean.Result>) =
        api.getSoundColumnResources(header(), ApiParamsBuilder.buildPxPsParams(px, ps)).deliver(state)

    fun getSoundList(id: String, px: String, ps: String, state: ResultState<SoundTypeListBean.Result>) =
        api.getSoundCollection(header(), ApiParamsBuilder.buildIdPxPsParams(id, px, ps)).deliver(state)

    fun getHotSoundList(state: ResultState<SoundHotListBean.Result>) =
        api.getHotSounds(header(), ApiParamsBuilder.buildCurrentUidParams()).deliver(state)

    fun searchSound(word: String, state: ResultState<SoundTypeListBean.Result>) =
        api.searchSounds(header(), ApiParamsBuilder.buildSearchParams(word, "0", SEARCH_PAGE_SIZE)).deliver(state)

    fun getVideoTypes(px: String, ps: String, state: ResultState<VideoTypeBean.Result>) =
        api.getVideoColumnResources(header(), ApiParamsBuilder.buildPxPsParams(px, ps)).deliver(state)

    fun getVideoList(id: String, px: String, ps: String, state: ResultState<VideoTypeListBean.Result>) =
        api.getVideoCollection(header(), ApiParamsBuilder.buildIdPxPsParams(id, px, ps)).deliver(state)

    fun storeVideo(json: String, state: ResultState<StoreVideoBean>) =
        api.getStoreVideo(header(), ApiParamsBuilder.buildVideoParams(json, "")).deliver(state)

    fun cancelVideo(videoId: String, state: ResultState<StoreVideoBean>) =
        api.cancelStoreVideo(header(), ApiParamsBuilder.buildVideoParams("", videoId)).deliver(state)

    fun getVideoTypeList(state: ResultState<CollectVideoTypeListBean.Result>) =
        api.getStoreVideoList(header(), ApiParamsBuilder.buildCurrentUidParams()).deliver(state)

    fun getToolUserInfo(state: ResultState<CallShowToolUserBean.Result>) =
        api.getMePageConfig(header(), ApiParamsBuilder.buildCurrentUidParams()).deliver(state)

    /** The tool edition's "我的" entries (mePageConfig2). */
    fun getToolUser(state: ResultState<CallShowToolUserBean.Result>) =
        api.getMePageConfig2(header(), ApiParamsBuilder.buildCurrentUidParams()).deliver(state)

    /** The newest version, when it is newer than [version] (null otherwise). */
    fun checkVersion(version: String, state: ResultState<UpdateInfoBean>) =
        api.checkAppUpdate(header(), ApiParamsBuilder.buildVersionParams(version)).deliver(state)

    fun clearUser(state: ResultState<Any>) =
        api.clearUser(header(), ApiParamsBuilder.buildCurrentUidParams()).deliver(state)

    private fun header() = ApiParamsBuilder.emptyValue(false, false)

    private fun <T> Call<QdResponse<T>>.deliver(state: ResultState<T>) = deliver(owner, ResultCallback { state.onResult(it) })

    companion object {
        private const val SEARCH_PAGE_SIZE = "20"

        @JvmStatic
        fun get(owner: BaseViewModel) = AppRepository(owner)
    }
}
