// Stand-in for the update_app library's HttpManager (com.vector.update_app, not served): the
// callback of a file download.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
