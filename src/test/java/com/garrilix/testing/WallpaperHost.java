package com.garrilix.testing;

import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's wallpaper manager under Robolectric (its own shadow cannot load at SDK 35, it names
 * a class of API 36): the live wallpaper that the system picker sets, read from the manifest.
 */
@Implements(WallpaperManager.class)
public class WallpaperHost {
    /**
     * Both fields are static and outlive a test, so a component set under an earlier test's
     * Application reads as null here.
     */
    private static Application owner;
    private static WallpaperInfo current;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return owner == RuntimeEnvironment.getApplication() ? current : null;
    }

    @Implementation
    protected boolean setWallpaperComponent(ComponentName component) throws Exception {
        owner = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component);
        // WallpaperInfo reads the wallpaper's description from the service's meta-data, so the
        // lookup has to ask for it.
        current = new WallpaperInfo(owner, owner.getPackageManager().resolveService(intent, PackageManager.GET_META_DATA));
        return true;
    }
}
