package com.garrilix.common.model.callshow

/*
 * The answers of CallShowApi's other endpoints. Each gets its fields with the screen that reads
 * them (videos, favourites, the "我的" page); until then they are only names.
 */

class VideoTypeBean {
    class Result
}

class VideoTypeListBean {
    class Result
}

class StoreVideoBean

class CollectVideoTypeListBean {
    class Result
}

class CallShowToolUserBean {
    class Result
}
