// Stand-in for the GroMore SDK (not served): callback of the "dislike" menu of a feed ad
// (the stand-in ads have no dislike menu, so it is never called).
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
