package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** What a JLWebView tells about loading its page. */
public interface WebLoadingListener {
    void onProgressChanged(WebView view, int newProgress);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    /** The page itself failed to load. */
    void onLoadError();
}
