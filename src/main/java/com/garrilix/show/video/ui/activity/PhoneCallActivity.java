/*
 * Shows an in-call screen for an incoming or outgoing call that is described by the launching
 * intent. onCreate registers with EventBus and builds two overlays: a CallPanel for a ringing
 * incoming call and a CallStateView for an active or outgoing call. It wires their answer and end
 * callbacks, then reads the number and call type from the intent and picks which overlay to show.
 * Answering starts a one-second Timer that updates the elapsed-time text on the UI thread. Ending
 * disconnects through PhoneCallManager, stops the timer and finishes, and a posted Message whose
 * arg1 equals endCallCode also finishes the screen.
 */
package com.garrilix.show.video.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallManager;
import com.garrilix.show.video.service.PhoneVideoS2.phonecallui.PhoneCallService;
import com.garrilix.show.video.util.ContactHelper;
import com.garrilix.show.video.widget.CallStateView;
import com.garrilix.show.video.widget.CallPanel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/library_mvvm/PhoneCallActivity")
@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallActivity extends AppCompatActivity {


    /**
     * Holds this instance from onCreate until onDestroy sets it to null, so hasCallPermissions and
     * onContinueEvent treat null as "already destroyed".
     */
    Activity activity;
    CallStateView callStateView;
    CallPanel callPanel;

    /**
     * Set from the intent in initFromIntent; if it is neither CALL_IN nor CALL_OUT (for example
     * null), dispatchCallType shows no overlay but still sets the window flags.
     */
    private PhoneCallService.CallType callType;

    private Timer timer;

    /**
     * Incremented once per timer tick on the UI thread and reset to 0 by stopTimer.
     */
    private int elapsedSeconds;

    private String phoneNumber;

    private PhoneCallManager phoneCallManager;

    /**
     * Value of Message.arg1 that onContinueEvent takes as the signal to close this screen; it is
     * public static so senders can set the same value.
     */
    public static int endCallCode = 8738;


    /**
     * Timer.cancel leaves the Timer unable to schedule again, so startTimer must come before any
     * stopTimer on the same activity instance.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        elapsedSeconds = 0;
    }

    /*判断是否有权限*/
    private boolean hasCallPermissions() {
        // Contact lookup is attempted only when both READ_CALL_LOG and READ_CONTACTS are granted;
        // a destroyed activity (null) counts as not permitted.
        return activity != null && activity.checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    private void dispatchCallType() {

        View decorView = getWindow().getDecorView();
        // Sticky immersive mode keeps the navigation bar hidden again after a transient swipe
        // reveals it.
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(visibility);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // For an incoming call, caller info is filled only with permission, but the panel is shown
        // either way.
        if (callType == PhoneCallService.CallType.CALL_IN) {
            if (hasCallPermissions()) {
                callPanel.setCallerInfo(ContactHelper.getInstance().getContactName(activity, phoneNumber), phoneNumber);
            }
            callPanel.showCallView();
        } else if (callType == PhoneCallService.CallType.CALL_OUT) {
            // Any exception from setting the texts is swallowed, so the speaker is still switched
            // on and the state view is still shown.
            try {
                if (callStateView.timeText != null) {
                    callStateView.timeText.setText("呼叫号码");
                }
                if (hasCallPermissions()) {
                    callStateView.setCallerInfo(ContactHelper.getInstance().getContactName(activity, phoneNumber), phoneNumber);
                }
            }catch (Exception e) {
            }
            phoneCallManager.openSpeaker();
            callStateView.show();
        }

        // Runs after either branch, so the lock-screen and keep-on flags apply to both call types.
        setWindowFlags();
    }

    /**
     * 格式化通话时间
     */
    private String formatDuration() {
        // Example: 125 seconds gives 2 and 5, which gives "02:05"; 6000 seconds gives "100:00"
        // because minutes are not capped at two digits.
        int minutes = elapsedSeconds / 60;
        int seconds = elapsedSeconds % 60;
        String minutesStr = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
        String secondsStr = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);
        return minutesStr + ":" + secondsStr;
    }

    private void initFromIntent() {
        // Both objects are created here in onCreate, which lets startTimer, endCall and onDestroy
        // use them without null checks.
        phoneCallManager = new PhoneCallManager(this);
        timer = new Timer();
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // The call type arrives as a Serializable under the EXTRA_MIME_TYPES key and is cast
            // straight to CallType.
            callType = (PhoneCallService.CallType) getIntent().getSerializableExtra(Intent.EXTRA_MIME_TYPES);
        }
    }

    /**
     * Receives every Message posted on the default EventBus, on the main thread; the activity
     * check skips events that arrive after onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(Message msg) {
        if (msg.arg1 == PhoneCallActivity.endCallCode && activity != null) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first and is undone by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        activity = this;
        callPanel = new CallPanel(this);
        callStateView = new CallStateView(this);
        callPanel.setListener(new CallPanel.CallPanelListener() {
            @Override
            public void onEnd() {
                // Rejecting or ending from the panel disconnects and stops the timer before the
                // screen closes.
                endCall();
                finish();
            }

            @Override
            public void onGet() {
                // Answer path: startTimer answers the call and starts counting, then the panel is
                // swapped for the state view.
                startTimer();
                callPanel.dismiss();
                if (hasCallPermissions()) {
                    callStateView.setCallerInfo(ContactHelper.getInstance().getContactName(activity, phoneNumber), phoneNumber);
                }
                callStateView.show();
            }
        });

        callStateView.setListener(new CallStateView.CallStateListener() {
            @Override
            public void onEnd() {
                endCall();
                finish();
            }
        });

        // Must come before dispatchCallType, which reads callType and phoneNumber and uses
        // phoneCallManager.
        initFromIntent();
        dispatchCallType();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callPanel != null) {
            callPanel.dismiss();
            callPanel = null;
        }

        if (callStateView != null) {
            callStateView.dismiss();
            callStateView = null;
        }

        // phoneCallManager and timer are created in initFromIntent during onCreate, so they are
        // non-null here.
        stopTimer();
        phoneCallManager.destroy();
        EventBus.getDefault().unregister(this);
        activity = null;
    }


    void startTimer() {
        phoneCallManager.answer();
        // With no delay and a 1000 ms period, the first tick runs at once; elapsedSeconds is
        // incremented before formatting, so the first shown time is 00:01.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread posts to the UI thread, so elapsedSeconds and the views are
                // only touched from the main thread.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        elapsedSeconds++;
                        // The catch also absorbs a NullPointerException if a tick queued before
                        // onDestroy runs after callStateView was set to null.
                        try {
                            if (callStateView.timeText != null) {
                                callStateView.timeText.setText("通话中：" + formatDuration());
                            }
                        }catch (Exception e) {
                        }
                    }
                });
            }
        }, 0, 1000L);
    }

    void endCall() {
        phoneCallManager.disconnect();
        stopTimer();
    }

    public void setWindowFlags(){
        // The same bits are passed as value and mask, so only these four flags are turned on: keep
        // screen on, fullscreen, show when locked and turn screen on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

}
