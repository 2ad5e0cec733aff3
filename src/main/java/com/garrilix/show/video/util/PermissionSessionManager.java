package com.garrilix.show.video.util;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class PermissionSessionManager {
    public static PermissionSessionManager instance = new PermissionSessionManager();
    WindowManager windowManager;
    View floatView;

    public void removeFloatView() {
        if (windowManager == null) return;
        if (floatView == null) return;
        try {
            windowManager.removeViewImmediate(floatView);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag", "错误" + e.getMessage());
        }
    }
}
