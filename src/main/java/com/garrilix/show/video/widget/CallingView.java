/*
 * Shows a full-screen in-call overlay above other apps, with caller name, number, avatar, a
 * call-time label and a background video, and closes it when the user slides or taps the end
 * control. The constructor inflates the layout, starts the button's shake and wires the end
 * control. show picks a video path from saved preferences, adds the inflated root view to the
 * WindowManager and starts playback. Both end paths call dismiss first and then notify the
 * EndListener given to setListener. isShowing is set only after a successful addView, and dismiss
 * acts only while it is true.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrilix.show.R;
import com.garrilix.show.video.util.PermissionHelper;

import unnamed.SpHelper;

public class CallingView  extends FrameLayout {
    private Context context;

    private View rootView;

    private LockSlidingView endCallView;
    private ImageView callButton;
    private TextView nameText;
    public TextView callingTimeText;
    private TextView numberText;
    private ImageView headIcon;

    private Animation shakeAnimation;

    private VideoView videoView;
    private boolean isShowing = false;
    private EndListener listener;
    private WindowManager windowManager;


    public CallingView(Context context) {
        super(context);
        this.context = context;
        //代码生成获取XML获取布局
        rootView = LayoutInflater.from(context).inflate(R.layout.calling_view, null);
        endCallView = rootView.findViewById(R.id.end_call);
        callButton = rootView.findViewById(R.id.call_btn);
        nameText = rootView.findViewById(R.id.name_tv);
        callingTimeText = rootView.findViewById(R.id.tv_phone_calling_time);
        numberText = rootView.findViewById(R.id.number_tv);
        headIcon = rootView.findViewById(R.id.head_icon);

        if (shakeAnimation == null) {
            // The button moves on Y between 0 and -60 px; CycleInterpolator(1.0f) makes each 500
            // ms pass one sine cycle, so the offset runs 0, -60, 0, +60, 0 and repeats without
            // end.
            shakeAnimation = new TranslateAnimation(0, 0, 0, -60);
            shakeAnimation.setInterpolator(new CycleInterpolator(1.0f));//设置动画效果周期为1.0f
            shakeAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数  -1为继续动画
            shakeAnimation.setDuration(500);//设置动画持续周期
        }

        if (callButton != null) {
            //设置动画效果
            callButton.startAnimation(shakeAnimation);
        }

        //设置监听
        endCallView.setListener(() -> endCall());
        //设置点按状态的监听状态
        endCallView.setOnSingleTapListener(event -> endCallOnTap(event));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        videoView = rootView.findViewById(R.id.video_view);

        // Starts and loops the video once it is prepared; show later replaces this listener with
        // one that mutes the sound and sets no looping.
        videoView.setOnPreparedListener(mp -> {
            if (mp == null) {
                return;
            }
            mp.start();
            mp.setLooping(true);
        });

    }

    /**
     * Runs when the end control reports a finished slide. dismiss comes first so the overlay is
     * gone before onEnd runs, and onEnd fires even when nothing was showing.
     */
    private void endCall() {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Same result as endCall, for a single tap on the end control; the event itself is not read.
     */
    private void endCallOnTap(MotionEvent event) {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * A null drawable keeps whatever image the icon already shows.
     */
    public void setHead(Drawable drawable) {
        if (headIcon == null) {
            return;
        }
        if (drawable != null) {
            headIcon.setImageDrawable(drawable);
        }
    }

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    public void show() {

        String videoPath = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH","");
        String videoPath2 = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2","");
        String trimmedPath = videoPath.trim();
        // fileName is the text after the last '/' of the trimmed saved path, so "/a/b/c.mp4" gives
        // "c.mp4" while "" or "/a/b/" gives "". Only an empty name switches to the second saved
        // path, or to the built-in default when that is empty too; otherwise the untrimmed saved
        // value is played.
        String fileName = trimmedPath.substring(trimmedPath.lastIndexOf("/") + 1);
        if(fileName.equals("")) {
            if(videoPath2.equals("")) {
                videoPath = "http://v.cdn.video.example/source/b3c79478-8013-428e-905b-d41c56d255c1.mp4";
            }else{
                //如果接口提供视频为空
                videoPath = videoPath2;
            }
        }

        if (videoView == null || endCallView == null || callingTimeText == null) {
            return;
        }

        videoView.setVideoPath(videoPath);

        // Replaces the constructor's listener: playback starts with volume 0 on both channels, and
        // no looping is set.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == null) {
                    return;
                }
                mp.setVolume(0, 0);
                mp.start();
            }
        });

        endCallView.reset();
        callingTimeText.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases take
        // the phone type (a system overlay gets no touches).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL lets touches outside the window reach
        // windows behind it and keeps key input away from it; FLAG_SHOW_WHEN_LOCKED places the
        // overlay above the lock screen, and FLAG_DIM_BEHIND dims what lies beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_DITHER
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // On an addView failure, such as a missing overlay permission, nothing is shown or played.
        try {
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            return;
        }
        // Reached only when addView succeeded, so dismiss removes only a view that is attached.
        isShowing = true;

            // The saved flag defaults to true, so the video is shown and started unless the flag
            // was stored as false.
            if (SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true)) {
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
    }

    /**
     * Puts only the hint text in the number field; unlike the incoming-call view, no click handler
     * is attached.
     */
    public void showNumberError() {
        if (numberText == null) {
            return;
        }
        numberText.setText("获取号码失败\n请手动开启联系人权限");
    }

    /**
     * Removes rootView, then clears the texts and the avatar, pauses the video and sets
     * callingTimeText and videoView to null. Any exception is swallowed, and if removeView throws,
     * isShowing stays true.
     */
    public void dismiss() {
        if (isShowing) {

            try {
                callingTimeText = null;
                windowManager.removeView(rootView);
                isShowing = false;
                nameText.setText("");
                numberText.setText("");
                headIcon.setImageDrawable(null);
                videoView.pause();
                videoView = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * An empty name or number shows a hint to grant the contacts permission in its own field.
     */
    public void setCaller(String name, String num) {
        Log.e("TAG", "联系人：" + name + "，通电号码：" + num);

        if (numberText == null) {
            return;
        }

        // A non-empty name also makes the number field open the app settings screen when clicked.
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
            numberText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionHelper.getInstance().openAppSettings(context);
                }
            });
        } else {
            nameText.setText("获联系人失败\n请手动开启联系人权限");
        }

        if (!TextUtils.isEmpty(num)) {
            numberText.setText(num);
        } else {
            numberText.setText("获取号码失败\n请手动开启联系人权限");
        }
    }

    /**
     * Notified after the overlay is dismissed, from either a slide or a single tap on the end
     * control.
     */
    public interface EndListener {
        void onEnd();
    }

}
