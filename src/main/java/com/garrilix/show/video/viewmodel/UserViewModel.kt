/*
 * Loads the tool user info through getToolUserInfo, posts a guest name, and stores the urls of
 * three about entries in SpHelper.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppComponentHolder
import unnamed.AppRepository
import unnamed.ResultState
import unnamed.SpHelper

class UserViewModel : BaseViewModel() {

    val aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    val userName = MutableLiveData<String>()
    val appVersion = MutableLiveData<String>()
    val titleText = MutableLiveData<String>()
    val contactText = MutableLiveData<String>()
    val copyrightText = MutableLiveData<String>()
    val loadingFlag = MutableLiveData<Boolean>()
    val errorFlag = MutableLiveData<Boolean>()

    fun requestToolUser() {
        // Every about entry is kept; the pages that 关于我们 opens are stored as ToolUserViewModel
        // stores them (AboutUsFragment and ZXFragment read them).
        AppRepository.get(this).getToolUserInfo(ResultState {
            if (it != null) {
                // The name is built from the uid held by AppComponentHolder, whatever the answer
                // holds.
                userName.value = "游客: ${AppComponentHolder.getInstance().uid}"
                for (item in it.aboutList) {
                    // 用户协议 and 隐私政策 are stored under their own text as the key, while 注销账户 is
                    // stored under 注销. Other entries are not written to SpHelper.
                    when (item.text) {
                        "用户协议", "隐私政策" -> SpHelper.put(item.text, item.url)
                        "注销账户" -> SpHelper.put("注销", item.url)
                    }
                }
                // The list is posted only after the SpHelper writes, so the urls are already
                // stored when observers react to it.
                aboutList.value = it.aboutList
            }
        })
    }
}
