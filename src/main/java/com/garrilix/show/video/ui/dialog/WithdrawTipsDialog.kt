/*
 * Withdrawal tip popup. An embedded WebView shows the page at webUrl. A service button opens
 * serviceUrl in WebViewActivity under the title for online customer service and then closes the
 * popup, and a close button only dismisses.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView
import android.view.View
import android.webkit.WebView

// 提现弹窗
@SuppressLint("ViewConstructor")
class WithdrawTipsDialog(context: Context,private val webUrl:String,private val serviceUrl:String) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_with_draw_tips
    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()

        findViewById<WebView>(R.id.webview).apply {
            // JavaScript is enabled so the page loaded from webUrl can run its scripts.
            settings.javaScriptEnabled = true
            //防文字乱码
            settings.defaultTextEncodingName = "utf-8"

            loadUrl(webUrl)
        }
        // 联系客服
        findViewById<View>(R.id.tvService).setOnClickListener {
            //打开一个自定义的webview
            WebViewActivity.start(
                context,
                serviceUrl,
                "在线客服",
                false
            )
            // The popup closes right after the service page is started.
            dismiss()
        }

        findViewById<View>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
