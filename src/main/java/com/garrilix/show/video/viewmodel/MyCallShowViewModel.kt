/*
 * Holds the ringtone and wallpaper status text of the 来电秀 page as observable strings.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

//我的来电秀
class MyCallShowViewModel : BaseViewModel() {


    val ringtoneStatus = MutableLiveData<String>()

    val wallpaperStatus = MutableLiveData<String>()

    init {

        // Both values start at the same not-set label, so a view that binds early still has text
        // to show.
        ringtoneStatus.value = "暂未设定"
        wallpaperStatus.value = "暂未设定"

    }

}
