package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/** The user's withdrawals, newest first. */
data class WithdrawalsRecordModel(var result: Result = Result()) {
    data class Result(
        @SerializedName("flow_list")
        var flowList: List<Flow> = listOf()
    ) {
        /**
         * money, status and createTime stay strings exactly as sent; none of them is parsed here.
         */
        data class Flow(
            @SerializedName("money")
            var money: String = "",
            @SerializedName("status")
            var status: String = "",
            @SerializedName("create_time")
            var createTime: String = ""
        )
    }
}

/** The server's check of a captcha the user passed. */
data class YiDunVerifyModel(var result: Result = Result()) {
    /**
     * Defaults to false, so an answer without the field reads as not passed.
     */
    data class Result(
        @SerializedName("result")
        var result: Boolean = false
    )
}

/** The signed request the Alipay authorization is started with. */
data class AliPayAuthModel(
    @SerializedName("auth_str")
    var authStr: String = ""
)
