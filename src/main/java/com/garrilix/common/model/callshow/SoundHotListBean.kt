package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * The hot search keywords (KeXunCaiLing/qskw): result.data.data.
 */
class SoundHotListBean {
    /**
     * The keywords sit two data levels deep; the defaults let a missing level parse as empty
     * rather than null.
     */
    data class Result(
        @SerializedName("data")
        var data: Data = Data()
    ) {
        data class Data(
            @SerializedName("data")
            var data: List<String> = emptyList()
        )
    }
}
