/*
 * Describes a JSON response for Gson: a code and message wrap a Result that carries URLs, display
 * texts, flag strings and a list of L entries. Because every constructor parameter has a default,
 * Kotlin emits a no-argument constructor, so Gson can build each object, and keys missing from the
 * JSON keep these defaults.
 */
package com.garrilix.common.model.callshow

import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so code holding a parsed instance can change them after Gson fills them.
 * Data class equality compares all three fields, including the nested Result.
 */
data class CallShowGoldCoinModel(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String = "",
    @SerializedName("result")
    var result: Result = Result()
) {
    /**
     * The flags have mixed types: wxIsBn and zfIsBn are strings while isVerifyCaptcha is a
     * Boolean. A JSON value that Gson cannot convert to its declared type makes the parse fail.
     */
    data class Result(
        @SerializedName("g_ze_url")
        var gZeUrl: String = "",
        @SerializedName("kefu_url")
        var kefuUrl: String = "",
        @SerializedName("gl_tixian")
        var glTixian: String = "",
        @SerializedName("gl_tixian_yuan")
        var glTixianYuan: String = "",
        @SerializedName("l_list")
        var lList: List<L> = listOf(),
        @SerializedName("t_txt1")
        var tTxt1: String = "",
        @SerializedName("t_txt2")
        var tTxt2: String = "",
        @SerializedName("t_txt3")
        var tTxt3: String = "",
        @SerializedName("wx_is_bn")
        var wxIsBn: String = "",
        @SerializedName("zf_is_bn")
        var zfIsBn: String = "",
        @SerializedName("is_verify_captcha")
        var isVerifyCaptcha: Boolean = false
    ) {
        /**
         * The Kotlin property names do not always match the JSON keys. signNum reads
         * "sign_num", so renaming a property must keep its SerializedName.
         */
        data class L(
            @SerializedName("app_id")
            var appId: String = "",
            @SerializedName("id")
            var id: String = "",
            @SerializedName("is_nuser")
            var isNuser: Int = 0,
            @SerializedName("money")
            var money: Double = 0.0,
            @SerializedName("num")
            var num: Int = 0,
            @SerializedName("sign_num")
            var signNum: Int = 0,
            @SerializedName("type")
            var type: Int = 0,
            @SerializedName("is_verify_phone")
            var isVerifyPhone: Int = 0,
            @SerializedName("v_title")
            var vTitle: String = "",
            @SerializedName("captcha_id")
            var captchaId: String = "",
            @SerializedName("verify_mode")
            var verifyMode: String = "",
            @SerializedName("is_select")
            var isSelect: Boolean = false
        )
    }
}
