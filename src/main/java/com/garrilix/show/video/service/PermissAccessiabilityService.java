package com.garrilix.show.video.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service, the permission page's "保持来电秀正常启动": once the user turns it
 * on, the system keeps it bound. isOpenAccessibi tells whether it is on.
 */
public class PermissAccessiabilityService extends AccessibilityService {

    public static boolean isOpenAccessibi(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is null while no service is enabled. Otherwise it lists "package/class"
        // entries, and a plain substring match on that pair decides.
        return enabled != null && enabled.contains(context.getPackageName() + "/" + PermissAccessiabilityService.class.getName());
    }

    /**
     * Events are ignored; only being enabled matters here.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
