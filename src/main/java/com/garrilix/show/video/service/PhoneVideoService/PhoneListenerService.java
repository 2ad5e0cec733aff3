package com.garrilix.show.video.service.PhoneVideoService;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallService;

import unnamed.AdControl;
import unnamed.SpHelper;

/**
 * The call listener. As the app's notification listener the system keeps it bound (the permission
 * check asks for that); {@link #initSystemCallCore()} listens for the phone's call state and shows
 * the call show on an incoming call, unless the app is the phone's dialer (then PhoneCallService
 * shows it) or the call show is switched off.
 */
public class PhoneListenerService extends NotificationListenerService {
    /**
     * Static so the next initSystemCallCore can unregister it; at most one listener is registered
     * at a time.
     */
    private static PhoneStateListener listener;

    /** Each call (the main screen calls it on every resume) replaces the previous registration. */
    public static void initSystemCallCore() {
        Context context = AdControl.instance;
        // Without READ_PHONE_STATE it returns early, and any listener already registered stays in
        // place.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        // Unregistering first keeps repeated calls from stacking listeners, which would open the
        // call screen once per listener on a single ring.
        if (listener != null) {
            telephony.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
        listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    String dialer = context.getSystemService(TelecomManager.class).getDefaultDialerPackage();
                    // When the app is the default dialer, PhoneCallService.onCallAdded already
                    // opens the screen, so skipping here avoids two screens. The call show switch
                    // defaults to on.
                    if (!context.getPackageName().equals(dialer) && SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true)) {
                        PhoneCallService.showCall(context, phoneNumber, PhoneCallService.CallType.CALL_IN);
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // Every return to idle posts the end-call event, whether or not a call screen
                    // is open.
                    PhoneCallService.postEndCall();
                }
            }
        };
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onListenerConnected() {
        initSystemCallCore();
    }
}
