package com.garrilix.show.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garrilix.testing.Phone.overlay;
import static com.garrilix.testing.Phone.tap;
import static com.garrilix.testing.Phone.text;

import android.Manifest;
import android.content.Intent;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.VideoView;

import com.garrilix.show.R;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.testing.Harness;
import com.garrilix.testing.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.HashSet;
import java.util.Set;

import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class PhoneCallActivityTest {
    /**
     * Set only by tests that place a call through Phone. The teardown destroys its service, so no
     * call carries over into the next test.
     */
    private Phone phone;

    @Before
    public void setUp() {
        // The contacts permission and this contact are what let the panel show the caller's name.
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        Phone.addContact(Phone.NUMBER, Phone.NAME);
    }

    @After
    public void tearDown() {
        if (phone != null) {
            phone.service.destroy();
        }
    }

    /** The call screen the call show started, or null. */
    static PhoneCallActivity opened() {
        // Takes the application's next started activity. Tests that expect no call screen get null
        // here rather than an exception.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : (PhoneCallActivity) Harness.open(intent).get();
    }

    @Test
    public void incomingCallPlaysTheCallShowWithTheCallerThenAnswersTimesAndHangsUp() {
        String video = Phone.storeVideo("KEY_CALL_SHOW_VIDEO_SAVE_PATH");
        phone = new Phone();
        phone.call(Phone.NUMBER, Call.STATE_RINGING);
        PhoneCallActivity activity = opened();

        View panel = overlay();
        assertEquals(Phone.NAME, text(panel, R.id.name_tv));
        assertEquals(Phone.NUMBER, text(panel, R.id.number_tv));
        VideoView videoView = panel.findViewById(R.id.video_view);
        assertEquals(video, shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());

        tap(panel.findViewById(R.id.get_call));
        assertEquals(Call.STATE_ACTIVE, phone.state());
        View calling = overlay();
        assertEquals(Phone.NAME, text(calling, R.id.name_tv));
        // The timer reads "通话中：mm:ss"; this waits up to 5 seconds for it to reach 00:02.
        assertTrue(Harness.waitUntil(() -> text(calling, R.id.tv_phone_calling_time).equals("通话中：00:02"), 5000));

        tap(calling.findViewById(R.id.end_call));
        assertEquals(Call.STATE_DISCONNECTED, phone.state());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outgoingCallShowsTheCallingViewOnTheSpeaker() {
        phone = new Phone();
        phone.call(Phone.NUMBER, Call.STATE_DIALING);
        opened();
        assertEquals("呼叫号码", text(overlay(), R.id.tv_phone_calling_time));
        // Lets the posted route change run before the audio state is read.
        Harness.advance(10);
        assertEquals(CallAudioState.ROUTE_SPEAKER, phone.service.get().getCallAudioState().getRoute());
    }

    @Test
    public void listenerShowsTheCallOnRingingAndTheEndEventClosesItWithItsTimer() throws InterruptedException {
        // A snapshot of the threads that exist before the listener starts, so the timer it starts
        // can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        PhoneListenerService.initSystemCallCore();
        Phone.callState(TelephonyManager.CALL_STATE_RINGING, Phone.NUMBER);
        ActivityController<PhoneCallActivity> screen = Harness.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PhoneCallActivity activity = screen.get();
        assertEquals(PhoneCallService.CallType.CALL_IN, activity.getIntent().getSerializableExtra(Intent.EXTRA_MIME_TYPES));
        assertEquals(Phone.NAME, text(overlay(), R.id.name_tv));

        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        // java.util.Timer names its threads "Timer-n". Exactly one new timer is expected per
        // ringing call.
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());

        // Idle ends the call, and the screen finishes. After destroy, its timer thread must end
        // within 2 seconds.
        Phone.callState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        for (Thread timer : timers) {
            timer.join(2000);
            assertFalse(timer.getName() + " still runs", timer.isAlive());
        }
    }

    @Test
    public void listenerShowsNothingWithoutThePhonePermissionOrWhenTheCallShowIsOff() {
        // Without READ_PHONE_STATE a ringing call opens no screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        PhoneListenerService.initSystemCallCore();
        Phone.callState(TelephonyManager.CALL_STATE_RINGING, Phone.NUMBER);
        assertNull(opened());

        Phone.grant(Manifest.permission.READ_PHONE_STATE);
        // Even with the permission, the call-show switch off keeps the screen closed. The listener
        // is set up again after each change.
        SpHelper.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", false);
        PhoneListenerService.initSystemCallCore();
        Phone.callState(TelephonyManager.CALL_STATE_RINGING, Phone.NUMBER);
        assertNull(opened());
    }

    @Test
    public void withoutAStoredVideoOrContactsPermissionThePanelPlaysTheBuiltInVideoWithoutTheCaller() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        phone = new Phone();
        phone.call(Phone.NUMBER, Call.STATE_RINGING);
        opened();
        // Without the contacts permission the name stays empty. With no stored video, the panel
        // plays a remote built-in one.
        assertEquals("", text(overlay(), R.id.name_tv));
        assertTrue(shadowOf((VideoView) overlay().findViewById(R.id.video_view)).getVideoPath().startsWith("http://"));
    }
}
