package com.garrilix.show.video.util;

import android.view.ViewGroup;

import xyz.doikki.videoplayer.player.BaseVideoView;

/** Moves the one shared player between video pages. */
public final class PlayerHelper {
    private PlayerHelper() {
    }

    /** Takes the player out of the page that held it, so another page can take it. */
    public static void prepare(BaseVideoView<?> player) {
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }
}
