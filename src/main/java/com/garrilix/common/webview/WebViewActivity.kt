package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the web page given by the extra "Url", titled by "Title"; "Task" says which entry opened it.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val webView = WebView(this)
        // A plain WebViewClient keeps links loading inside this view instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Without a Url extra, nothing loads and the page stays blank.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    companion object {
        /** Opens the page at url titled title; task says whether a task entry opened it. */
        @JvmStatic
        fun start(context: Context, url: String, title: String, task: Boolean) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", title)
                    .putExtra("Task", task)
            )
        }
    }
}
