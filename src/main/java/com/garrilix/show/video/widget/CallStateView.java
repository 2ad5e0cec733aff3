/*
 * Builds a full-screen call overlay from an inflated layout and adds that layout straight to the
 * WindowManager, so the inflated rootView, not this FrameLayout, is what appears on screen. show()
 * picks a video path from stored preferences, adds the overlay and starts looping, muted playback.
 * dismiss() removes the overlay and clears its fields. A finished slide or a single tap on the
 * end-call control both dismiss the overlay and then notify the CallStateListener, while
 * setCallerInfo and setHead fill in the labels and the icon. The attached flag links show and
 * dismiss, so removal is attempted only after an add has succeeded.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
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

public class CallStateView extends FrameLayout {
    public TextView timeText;
    private Context context;
    private View rootView;
    private LockSlidingView endCallView;
    private ImageView callButton;
    private TextView nameText;
    private TextView numberText;
    private ImageView headIcon;

    private CallStateListener listener;

    private WindowManager windowManager;

    /**
     * True only from a successful addView in show() until removeView succeeds in dismiss(); while
     * it is false, dismiss() does nothing.
     */
    private boolean attached = false;
    private VideoView videoView;

    private Animation shakeAnimation;

    public CallStateView(Context context) {
        super(context);
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.calling_view, null);
        endCallView = rootView.findViewById(R.id.end_call);
        callButton = rootView.findViewById(R.id.call_btn);
        nameText = rootView.findViewById(R.id.name_tv);
        timeText = rootView.findViewById(R.id.tv_phone_calling_time);
        numberText = rootView.findViewById(R.id.number_tv);
        headIcon = rootView.findViewById(R.id.head_icon);
        // CycleInterpolator(1) traces one sine period per 500 ms cycle, so the button swings up to
        // 60 px up, down to 60 px down, and back to rest, repeating forever.
        if (shakeAnimation == null) {
            shakeAnimation = new TranslateAnimation(0, 0, 0, -60);
            shakeAnimation.setInterpolator(new CycleInterpolator(1));
            shakeAnimation.setRepeatCount(Animation.INFINITE);
            shakeAnimation.setDuration(500);
        }
        if (callButton != null) {
            callButton.startAnimation(shakeAnimation);
        }

        // Both ways of ending run the same steps: remove the overlay first, then tell the
        // listener.
        endCallView.setListener(() -> handleSlideEnd());
        endCallView.setOnSingleTapListener((event) -> handleSingleTap(event));

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        videoView = rootView.findViewById(R.id.video_view);

        videoView.setOnPreparedListener(mp -> {
            mp.start();//开始播放
            mp.setLooping(true);//循环播放
        });
    }

    private void handleSingleTap(MotionEvent event) {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }

    private void handleSlideEnd() {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * A null drawable leaves the current icon as it is; it does not clear it.
     */
    public void setHead(Drawable drawable) {
        if (drawable != null) {
            headIcon.setImageDrawable(drawable);
        }
    }

    public void setListener(CallStateListener listener) {
        this.listener = listener;
    }

    public interface CallStateListener {
        void onEnd();
    }

    /**
     * Steps run in order inside one try block whose exceptions are swallowed. If removeView
     * throws, attached stays true and the labels, icon and video are left untouched.
     */
    public void dismiss() {
        if (attached) {
            try {
                timeText = null;
                windowManager.removeView(rootView);
                attached = false;
                nameText.setText("");
                numberText.setText("");
                headIcon.setImageDrawable(null);
                videoView.pause();
                videoView = null;
            } catch (Exception e) {

            }
        }
    }

    public void show() {

        String videoPath = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
        String trimmedPath = videoPath.trim();
        // The last path segment decides which source is used. For example, "/sdcard/a.mp4" gives
        // "a.mp4" and the saved path is kept. A path ending in "/", or a blank one, gives "". With
        // no "/" at all, lastIndexOf returns -1, so the whole trimmed string becomes the name.
        String nameVideo = trimmedPath.substring(trimmedPath.lastIndexOf("/") + 1);

        String default_video = "http://video.cdn.example/source/b3c79478-8013-428e-905b-d41c56d255c1.mp4";
        String local_video = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", "");

        // With an empty name, the second stored path is used when set, otherwise the built-in
        // remote default. A non-empty name keeps the saved path in its untrimmed form.
        if (nameVideo.equals("")&&local_video.equals("")) {
            videoPath = default_video;
        } else if (nameVideo.equals("")) {
            videoPath = local_video;
        }
        videoView.setVideoPath(videoPath);
        // Replaces the constructor's listener: playback is muted and still loops.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });

        // Puts the slide control back in its starting state before the overlay is shown again.
        endCallView.reset();
        timeText.setVisibility(VISIBLE);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older releases use the phone
        // type (a system overlay gets no touches).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The window takes no key focus and lets touches outside it pass through to other windows.
        // It may extend past the screen insets and is shown above the lock screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            return;
        }
        // Set only once addView succeeds; a failed add shows and plays nothing.
        attached = true;
        // The video view is made visible and started only when this preference is on, which it is
        // by default. Otherwise the overlay appears with whatever visibility the layout gives the
        // video.
        boolean isDisplay = SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true);
        if (isDisplay) {
            videoView.setVisibility(VISIBLE);
            videoView.start();
        }
    }

    public void setCallerInfo(String name, String number) {
        // Logs the caller details at error level under a fixed tag.
        Log.e("TAG", "联系人：" + name + "，通电号码：" + number);
        // An empty or null name or number shows fallback text asking the user to enable the
        // contacts permission by hand, instead of a blank label.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setText("获联系人失败\n请手动开启联系人权限");
        }
        if (!TextUtils.isEmpty(number)) {
            numberText.setText(number);
        } else {
            numberText.setText("获取号码失败\n请手动开启联系人权限");
        }
    }
}
