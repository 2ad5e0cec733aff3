/*
 * A full-screen incoming-call overlay that plays a looping video behind the caller's name, number
 * and photo. showCallView picks the video path from saved preferences, adds the inflated layout to
 * the WindowManager and starts playback. Sliding or tapping either of the two LockSlidingView
 * controls removes the overlay through dismiss and then reports onGet or onEnd to the registered
 * CallPanelListener. The isShowing flag links the two: dismiss only removes the view when a
 * previous addView succeeded.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrilix.show.R;

import unnamed.SpHelper;

public class CallPanel extends FrameLayout {

    /**
     * Set only after addView succeeds and cleared only after removeView succeeds, so dismiss never
     * removes a view that was never added.
     */
    private boolean isShowing = false;

    private Animation shakeAnimation;

    private ImageView callButton;
    private WindowManager windowManager;
    private LockSlidingView getCallView;
    private LockSlidingView endCallView;
    private View rootView;
    private Context context;
    private TextView nameText;
    private TextView numberText;
    private ImageView headIcon;
    private VideoView videoView;

    public CallPanel(Context context) {
        super(context);
        this.context = context;
        // Inflated without a parent; the layout is never placed inside this FrameLayout, it goes
        // straight to the WindowManager as its own window.
        rootView = LayoutInflater.from(context).inflate(R.layout.floating_view, null);
        getCallView = rootView.findViewById(R.id.get_call);
        endCallView = rootView.findViewById(R.id.end_call);
        callButton = rootView.findViewById(R.id.call_btn);
        nameText = rootView.findViewById(R.id.name_tv);
        numberText = rootView.findViewById(R.id.number_tv);
        headIcon = rootView.findViewById(R.id.head_icon);

        if (this.shakeAnimation == null) {
            // CycleInterpolator(1) runs one sine wave per 500 ms run, so the button moves 0 → -60
            // → 0 → +60 → 0 pixels on the y axis and repeats forever, giving a shaking call
            // button.
            this.shakeAnimation = new TranslateAnimation(0f, 0f, 0f, -60f);
            shakeAnimation.setInterpolator(new CycleInterpolator(1));
            shakeAnimation.setRepeatCount(Animation.INFINITE);
            shakeAnimation.setDuration(500);
        }

        if (callButton != null) {
            callButton.startAnimation(this.shakeAnimation);
        }

        // Slide and single tap lead to the same result on each control: the accept control reports
        // onGet and the reject control reports onEnd.
        getCallView.setListener(() -> {
            onGetCallSlid();
        });
        getCallView.setOnSingleTapListener(event -> {
            onGetCallTapped(event);
        });

        endCallView.setListener(() -> {
            onEndCallSlid();
        });
        endCallView.setOnSingleTapListener(event -> {
            onEndCallTapped(event);
        });

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);


        videoView = rootView.findViewById(R.id.video_view);
        // Playback starts as soon as the video is prepared, with looping turned on so a short clip
        // plays continuously until dismiss pauses it.
        videoView.setOnPreparedListener(player -> {
            //开始重复播放
            player.start();
            player.setLooping(true);//开始重复播放
        });
    }

    /**
     * Each handler dismisses first, so the overlay is already gone when the listener runs; the
     * listener may be null, and then only the overlay closes.
     */
    private void onEndCallTapped(MotionEvent event) {
            dismiss();
            if(listener != null)
                listener.onEnd();
    }

    private void onGetCallTapped(MotionEvent event)
    {
        dismiss();
        if(listener != null)
            listener.onGet();
    }

    private void onEndCallSlid() {

        dismiss();
        if(listener != null)
            listener.onEnd();
    }

    private void onGetCallSlid() {

        dismiss();
        if(listener != null)
            listener.onGet();
    }

    public void setHead(Drawable icon)
    {
        if(icon != null)
            headIcon.setImageDrawable(icon);
    }

    public void setListener(CallPanelListener listener) {
        this.listener = listener;
    }

    private CallPanelListener listener;

    public interface CallPanelListener {
        void onGet();

        void onEnd();
    }

    /**
     * Clears the caller text and photo, so a later showCallView shows them blank unless
     * setCallerInfo and setHead are called again. If removeView throws, the error is swallowed and
     * isShowing stays true.
     */
    public void dismiss() {
        if (isShowing) {
            try {
                windowManager.removeView(rootView);
                isShowing = false;
                nameText.setText("");
                numberText.setText("");
                headIcon.setImageDrawable(null);
                videoView.pause();
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * An empty or null name or number is replaced by a message asking the user to enable contacts
     * permission by hand.
     */
    public void setCallerInfo(String name, String number) {
        Log.e("TAG", "来电人：" + name + "，来电号码：" + number);

        if (!TextUtils.isEmpty(name))
            nameText.setText(name);
        else {
            nameText.setText("获联系人失败\n请手动开启联系人权限");
        }

        if(!TextUtils.isEmpty(number))
            numberText.setText(number);
        else {
            numberText.setText("获取号码失败\n请手动开启联系人权限");
        }
    }

    public void showCallView() {
        String savePath = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
        String trimmedPath = savePath.trim();
        // Takes the part after the last '/', e.g. "/sdcard/v/clip.mp4" gives "clip.mp4"; an empty
        // path or one ending in '/' gives "", which triggers the fallback below.
        String fileName = trimmedPath.substring(trimmedPath.lastIndexOf("/") + 1);

        String savePath2 = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", "");
        // Fallback order: the second saved path if set, otherwise a built-in remote video address.
        if(fileName.equals(""))
            if(!savePath2.equals(""))
                savePath = savePath2;
            else
                savePath = "http://cdn.video.example/source/b3c79478-8013-428e-905b-d41c56d255c1.mp4";

        videoView.setVideoPath(savePath);

        // Both slide controls are reset before the overlay is shown again.
        getCallView.reset();
        endCallView.reset();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // From API 26, apps must use TYPE_APPLICATION_OVERLAY for overlays; older releases take
        // the phone type (a system overlay gets no touches). Both need the draw-over-other-apps
        // permission.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable and not touch-modal, so key input stays with other windows;
        // show-when-locked lets the panel appear over the lock screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        try {
            windowManager.addView(rootView, params);
        }
        catch (Exception e)
        {
            // If the window cannot be added, for example without overlay permission, the panel
            // stays hidden and the video is not started.
            return;
        }
        isShowing = true;

        // Video playback defaults to on when the preference was never saved.
        boolean showVideo = SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true);
        if(showVideo)
        {
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

}
