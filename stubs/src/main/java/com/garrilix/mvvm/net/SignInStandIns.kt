// Stand-in for the sign-in services the withdraw page binds with (not served; the services are not
// rebuilt): WeChat's login and its OAuth API (getNetworkService), Alipay's authorization, NetEase
// YiDun's captcha and one-tap phone check. Each answers at once, as for a user who agrees, with
// values numbered per call.
package com.garrilix.mvvm.net

import java.util.concurrent.atomic.AtomicInteger

private val calls = AtomicInteger()

class WechatAccessToken(val accessToken: String, val openid: String)

class WechatUserInfo(
    val openid: String, val nickname: String, val sex: Int, val province: String, val city: String,
    val country: String, val headImgUrl: String
)

/** WeChat's OAuth API: a login code's access token, and the user's profile. */
object WechatOAuth {
    // appid, secret and grantType are ignored here, and any code gets a token; WeChat's own OAuth
    // endpoint rejects a wrong appid, secret or code.
    fun getWechatAccessToken(appid: String, secret: String, code: String, grantType: String) =
        WechatAccessToken("token-$code", "openid-" + code.substringAfterLast('-'))

    fun getWechatUserInfo(accessToken: String, openid: String) =
        WechatUserInfo(openid, "微信用户" + openid.substringAfterLast('-'), 1, "广东", "深圳", "中国", "")
}

fun getNetworkService() = WechatOAuth

/** The SDKs' steps on the phone. */
object SignIn {
    /** WeChat login: the code of the user's consent. */
    fun wechatCode() = "code-" + calls.incrementAndGet()

    /** Alipay's authorization of the server's signed request: auth_code, user_id, alipay_open_id. */
    fun alipayAuth(authStr: String): Map<String, String> {
        val n = calls.incrementAndGet()
        return mapOf("auth_code" to "auth-$n", "user_id" to "2088$n", "alipay_open_id" to "alipay-$n")
    }

    /** YiDun's captcha, passed: its validate string. */
    fun captcha(captchaId: String) = "validate-$captchaId-" + calls.incrementAndGet()

    /** YiDun's one-tap check of the phone's number: the token and the carrier's access token. */
    fun phoneToken(): Pair<String, String> {
        val n = calls.incrementAndGet()
        return Pair("yd-token-$n", "access-$n")
    }
}
