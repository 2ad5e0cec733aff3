package com.garrilix.show.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;

import com.garrilix.testing.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    /**
     * Each call builds a new service and engine, so settings changed in between are seen. The
     * player is read only after the surface is created.
     */
    private static LiveWallpaperService.VideoEngine startEngine() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void engineLoopsTheStoredVideoWithSoundOnlyWhenTheAudioSwitchIsOn() {
        // The video is stored under the wallpaper path key that the engine plays from.
        String video = Phone.storeVideo("KEY_WALLPAPER_SAVE_PATH");
        android.media.MediaPlayer player = startEngine().player;
        ShadowMediaPlayer muted = shadowOf(player);
        assertEquals(DataSource.toDataSource(video), muted.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, muted.getState());
        assertTrue(player.isLooping());
        // With the audio switch never set, the engine plays muted: left volume 0.
        assertEquals(0f, muted.getLeftVolume(), 0);

        // The engine above was built before this switch was set, so a new engine is needed to hear
        // volume 1.
        SpHelper.INSTANCE.putBoolean("IS_WALLPAPER_AUDIO", true);
        assertEquals(1f, shadowOf(startEngine().player).getLeftVolume(), 0);
    }

    @Test
    public void withoutAStoredVideoTheEnginePlaysNothing() {
        // No stored path gives no player at all, not one without a source.
        assertNull(startEngine().player);
    }

    @Test
    public void runningOnlyOnceTheSystemUsesThisService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // False before any wallpaper is set; true once this package's component is the system's
        // live wallpaper.
        assertFalse(LiveWallpaperService.isLiveWallpaperRunning(context, context.getPackageName()));
        WallpaperManager.getInstance(context).setWallpaperComponent(new ComponentName(context, LiveWallpaperService.class));
        assertTrue(LiveWallpaperService.isLiveWallpaperRunning(context, context.getPackageName()));
    }
}
