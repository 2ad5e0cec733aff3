package com.garrilix.show.video.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

//视频播放器
class VideoListViewModel : BaseViewModel() {
}
