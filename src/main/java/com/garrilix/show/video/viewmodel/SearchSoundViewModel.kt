/*
 * Fetches hot sounds and keyword search results from AppRepository and posts the list inside each
 * non-null answer to its LiveData.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppRepository
import unnamed.ResultState

class SearchSoundViewModel : BaseViewModel() {


    // 搜索关键字
    val searchKeyword = MutableLiveData<String>()

    // 热搜数据
    val hotSoundData = MutableLiveData<Boolean>()

    //精彩推荐是否加载中
    val searchLoading = MutableLiveData<Boolean>()

    //搜索列表是否加载中
    val hotLoading = MutableLiveData<Boolean>()

    val historyList = MutableLiveData<List<String>>()

    val searchResultList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()

    init {

        // Both loading flags start true, so the page shows its loading state before any answer
        // arrives.
        searchLoading.value = true
        hotLoading.value = true

    }

    /**
     * 查询热搜
     */
    fun requestHotSounds() {
        AppRepository.get(this).getHotSoundList(ResultState {
            if (it != null) {

                // Hot-search words are posted to historyList, so the view shows them through that
                // field.
                historyList.value = it.data.data


            }

        })
    }


    /**
     * 根据关键字查询搜索数据
     */
    fun requestSearchSound(word: String) {
        AppRepository.get(this).searchSound(word, ResultState {
            if (it != null) {

                // Each search replaces the whole result list; pages are not added to one another,
                // and a null answer keeps the old results.
                searchResultList.value = it.data.data
            }
        })
    }


}
