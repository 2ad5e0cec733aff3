package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/*
 * The answers of CallShowApi's other endpoints: the collection (storeVedio, storeVedioList,
 * quxiaoStoreVedio) and the "我的" page's entries (mePageConfig, mePageConfig2).
 */

class StoreVideoBean

/** The user's collected videos: each the video's id and the video as the app sent it (vedio_data). */
class CollectVideoTypeListBean {
    class Result {
        /**
         * A missing key leaves the empty list, so callers need no null check unless the server
         * sends an explicit null.
         */
        var stList: List<St> = emptyList()

        class St {
            var vedioId: String = ""
            var vedioData: VedioData = VedioData()

            class VedioData {
                var id: String = ""
                var url: String = ""
                var pvurl: String = ""
                var nm: String = ""
                // The JSON key is store_num; the annotation lets the Kotlin name differ from it.
                @SerializedName("store_num")
                var storeNum: String = ""
                var song: Song = Song()

                class Song {
                    var name: String = ""
                    var singer: String = ""
                }
            }
        }
    }
}

/** The entries of the "我的" page: a text and the page it opens. */
class CallShowToolUserBean {
    class Result {
        var aboutList: List<About> = emptyList()

        class About {
            var text: String = ""
            var url: String = ""
            var isEnd: Boolean = false
        }
    }
}
