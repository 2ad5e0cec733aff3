package com.garrilix.show.video.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user that a permission was refused for good and must be granted in the settings.
 */
public class PermissionTipUtil {
    public static void showDeniedTip(Context context) {
        if (context != null) {
            Toast.makeText(context, "权限已被拒绝，请到设置中手动开启", Toast.LENGTH_SHORT).show();
        }
    }
}
