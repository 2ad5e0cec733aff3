package com.garrilix.show.video.util;

import android.app.Activity;

import xyz.doikki.videoplayer.player.VideoView;

/** The video feed's player (one at a time): made for the feed, then played, paused and released by the page around it. */
public final class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();
    private VideoView player;

    private VideoManager() {
    }

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    /** A new player for a feed; it is the one this manager plays from now on. */
    public VideoView newPlayer(Activity activity) {
        player = new VideoView(activity);
        return player;
    }

    public void play() {
        if (player != null) {
            player.resume();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
