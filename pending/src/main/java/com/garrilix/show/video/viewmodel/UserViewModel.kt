package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppComponentHolder
import unnamed.AppRepository
import unnamed.ResultState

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
        // Unlike ToolUserViewModel, every about entry is kept and nothing is written to SpHelper.
        AppRepository.get(this).getToolUserInfo(ResultState {
            if (it != null) {
                userName.value = "游客: ${AppComponentHolder.getUserInfo().nickName}"
                aboutList.value = it.aboutList
            }
        })
    }
}
