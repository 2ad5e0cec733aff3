package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Pauses music that plays elsewhere: it takes the audio focus for a while, so players that follow
 * the focus stop while an ad is shown.
 */
public class MusicManager {
    private static final MusicManager INSTANCE = new MusicManager();

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        AudioManager audioManager = (AudioManager) AdControl.instance.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // A transient gain: players that follow focus pause. A null listener means later focus
            // changes go unheard.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
