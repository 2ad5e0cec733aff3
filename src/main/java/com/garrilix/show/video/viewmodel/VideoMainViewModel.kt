package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

//主视频列表ViewModel
class VideoMainViewModel : BaseViewModel() {

}
