package com.garrilix.show.video.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

import unnamed.AppLog;
import unnamed.SpHelper;

/**
 * The live wallpaper: loops the stored wallpaper video on the home screen, with sound only when
 * the wallpaper-audio switch is on.
 */
public class LiveWallpaperService extends WallpaperService {

    /** Whether the phone's current wallpaper is this service of the given package. */
    public static boolean isLiveWallpaperRunning(Context context, String packageName) {
        // getWallpaperInfo is null while a static image is the wallpaper, so the null check is
        // what makes that case false.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(packageName)
                && info.getServiceName().equals(LiveWallpaperService.class.getName());
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "");
            // With no stored path the player stays null, and the visibility and destroy callbacks
            // then do nothing.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Volume is all or nothing: 1 with the audio switch on, 0 otherwise. It is read only
            // when a surface is created, so a changed switch takes effect on the next surface.
            float volume = SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false) ? 1f : 0f;
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(volume, volume);
                player.prepare();
                player.start();
            } catch (IOException | RuntimeException e) {
                AppLog.error("LiveWallpaperService", "cannot play " + path + ": " + e);
                player.release();
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player != null) {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Releasing and nulling lets the next onSurfaceCreated start a fresh player.
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
