package com.garrilix.common.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.WebLoadingListener;

/** A WebView that loads its pages in place and reports their loading to a WebLoadingListener. */
public class JLWebView extends WebView {
    private WebLoadingListener listener;

    public JLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each callback checks the listener first, so the view works before setWebLoadingListener
        // is called, or without it.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame failure counts as a load error; a failed image or script
                // inside the page does not.
                if (listener != null && request.isForMainFrame()) listener.onLoadError();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) listener.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setWebLoadingListener(WebLoadingListener listener) {
        this.listener = listener;
    }
}
