package com.garrilix.show.video.service.PhoneVideoS2.phonecallui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.telecom.Call;
import android.telecom.InCallService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.show.video.ui.activity.PhoneCallActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The in-call service the system binds while the app is the phone's dialer: each new call opens
 * PhoneCallActivity (incoming or outgoing), and a disconnected call posts the end-call event.
 */
public class PhoneCallService extends InCallService {
    public enum CallType {CALL_IN, CALL_OUT}

    /**
     * Set in onCallAdded and cleared in onDestroy; PhoneCallManager reads it to pick the speaker
     * route.
     */
    static PhoneCallService instance;

    /**
     * One callback is shared by all calls. It is registered per call in onCallAdded and removed in
     * onCallRemoved.
     */
    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            if (state == Call.STATE_DISCONNECTED) {
                postEndCall();
            }
        }
    };

    /** Opens the call screen for a number; the direction travels as the screen reads it. */
    public static void showCall(Context context, String phoneNumber, CallType callType) {
        // EXTRA_MIME_TYPES carries the CallType here, not a MIME type. NEW_TASK is needed because
        // context may be a service.
        ARouter.getInstance().build("/library_mvvm/PhoneCallActivity")
                .withString(Intent.EXTRA_PHONE_NUMBER, phoneNumber)
                .withSerializable(Intent.EXTRA_MIME_TYPES, callType)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }

    public static void postEndCall() {
        Message msg = Message.obtain();
        // The end-call event is a Message told apart only by arg1 being endCallCode.
        msg.arg1 = PhoneCallActivity.endCallCode;
        EventBus.getDefault().post(msg);
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        instance = this;
        // With several calls, the most recently added one is the one answered or hung up.
        PhoneCallManager.call = call;
        call.registerCallback(callback);
        // The handle can be null, and then the screen gets a null number.
        Uri handle = call.getDetails().getHandle();
        showCall(this, handle == null ? null : handle.getSchemeSpecificPart(),
                call.getState() == Call.STATE_RINGING ? CallType.CALL_IN : CallType.CALL_OUT);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        call.unregisterCallback(callback);
        // Cleared only if the removed call is still the current one, so removing an older call
        // keeps a newer one.
        if (PhoneCallManager.call == call) {
            PhoneCallManager.call = null;
        }
    }

    @Override
    public void onDestroy() {
        instance = null;
        PhoneCallManager.call = null;
        super.onDestroy();
    }
}
