package com.garrilix.common.model.callshow

/*
 * The answers of CallShowApi's other endpoints. Each gets its fields with the screen that reads
 * them (favourites, the "我的" page); until then they are only names.
 */

class StoreVideoBean

class CollectVideoTypeListBean {
    class Result
}

class CallShowToolUserBean {
    class Result
}
