/*
 * Checks for a new app version and loads the tool user's data through AppRepository. The user data
 * yields a guest name from the app component's uid. Five about entries have their urls stored in
 * SpHelper and are taken out of the visible list.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppComponentHolder
import unnamed.AppRepository
import unnamed.ResultState
import unnamed.SpHelper

class ToolUserViewModel : BaseViewModel() {

    val aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    val userName = MutableLiveData<String>()
    val copyrightText = MutableLiveData<String>()
    val appVersion = MutableLiveData<String>()
    val contactText = MutableLiveData<String>()
    val titleText = MutableLiveData<String>()
    val updateInfo = MutableLiveData<UpdateInfoBean>()
    val loadingFlag = MutableLiveData<Boolean>()
    val errorFlag = MutableLiveData<Boolean>()

    fun requestNewVersion(version: String) {
        //请求更新接口
        AppRepository.get(this).checkVersion(version, ResultState {
            // Unlike the other callbacks, this posts null too, so observers of updateInfo must
            // handle a null value.
            updateInfo.value = it
        })
    }

    fun requestToolUser() {
        AppRepository.get(this).getToolUser(ResultState {

            if (it != null) {
                // The name comes from the locally held uid, not from the server answer.
                userName.value = "游客: ${AppComponentHolder.getInstance().uid}"
                //拦截单独进行处理
                val cutAboutText = mutableListOf<CallShowToolUserBean.Result.About>()
                // For example, an answer holding 用户协议 and 关于我们 stores the 用户协议 url and leaves only
                // 关于我们 in aboutList.
                for (item in it.aboutList) {
                    when (item.text) {
                        "第三方SDK列表" -> {
                            SpHelper.put("第三方SDK列表", item.url)
                        }
                        "应用权限说明" -> {
                            SpHelper.put("应用权限说明", item.url)

                        }
                        "注销账户" -> {
                            // This url is stored under the shorter key 注销, so readers must use
                            // that key, not the entry's text.
                            SpHelper.put("注销", item.url)

                        }
                        "用户协议" -> {
                            SpHelper.put("用户协议", item.url)
                        }
                        "隐私政策" -> {
                            SpHelper.put("隐私政策", item.url)
                        }
                        else -> {
                            cutAboutText.add(item)
                        }
                    }
                }
                // The filtered copy is posted and the server list is left unchanged.
                aboutList.value = cutAboutText
            }
        })
    }
}
