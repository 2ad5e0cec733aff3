package com.garrilix.show.video.service.PhoneVideoS2.phonecallui;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;

/**
 * Answers, hangs up and turns on the speaker for the current call: through the call that
 * PhoneCallService holds while the app is the dialer, else through the system's TelecomManager.
 */
public class PhoneCallManager {
    /**
     * Set and cleared by PhoneCallService. It is null while the app is not the dialer or no call
     * is held, and then the TelecomManager path is used.
     */
    static Call call;

    private Context context;

    public PhoneCallManager(Context context) {
        this.context = context;
    }

    public void answer() {
        if (call != null) {
            call.answer(VideoProfile.STATE_AUDIO_ONLY);
        } else {
            context.getSystemService(TelecomManager.class).acceptRingingCall();
        }
    }

    public void disconnect() {
        if (call != null) {
            call.disconnect();
        } else {
            context.getSystemService(TelecomManager.class).endCall();
        }
    }

    public void openSpeaker() {
        // The speaker route can only be set through the bound in-call service; otherwise the audio
        // mode is switched to in-call before turning on the speakerphone.
        if (PhoneCallService.instance != null) {
            PhoneCallService.instance.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
        } else {
            AudioManager audioManager = context.getSystemService(AudioManager.class);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * The fallback paths use context, so after destroy only calls that go through the held call
     * still work.
     */
    public void destroy() {
        context = null;
    }
}
