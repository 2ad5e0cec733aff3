package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * The ringtone categories (KeXunCaiLing/lanMuZiYuan): result.data.data.cols, each a tab whose
 * targetid names its list.
 */
class SoundTypeBean {
    /**
     * Every level has a default, so an answer lacking a level still gives an empty cols list.
     */
    data class Result(
        @SerializedName("data")
        var data: Data = Data()
    ) {
        data class Data(
            @SerializedName("data")
            var data: Data_2 = Data_2()
        ) {
            /**
             * Data_2 is the third data level; each Col's targetid is what its list is requested
             * by.
             */
            data class Data_2(
                @SerializedName("cols")
                var cols: List<Col> = emptyList()
            ) {
                data class Col(
                    @SerializedName("targetid")
                    var targetid: String = "",
                    @SerializedName("name")
                    var name: String = ""
                )
            }
        }
    }
}
