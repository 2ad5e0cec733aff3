/*
 * Shows a full-screen incoming-call overlay above other apps, with caller details, a looping
 * background video and two controls that react to a slide or a tap, one to answer and one to
 * decline. The constructor inflates the layout, starts the button's shake and binds both controls.
 * show picks the video path from saved preferences, resets both controls, adds the inflated root
 * view to the WindowManager and starts playback. Each control action calls dismiss before
 * notifying the CallListener, with onGet for answer and onEnd for decline.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class FloatingView extends FrameLayout {
    private Context context;

    private View rootView;

    private WindowManager windowManager;

    private LockSlidingView getCallView;
    private LockSlidingView endCallView;
    private ImageView callButton;
    private TextView nameText;
    private TextView numberText;
    private ImageView headIcon;

    private Animation shakeAnimation;

    private VideoView videoView;
    private boolean isShowing = false;
    private CallListener listener;

    public FloatingView(Context context) {
        super(context);
        this.context = context;
        //代码生成获取XML获取布局
        rootView = LayoutInflater.from(context).inflate(R.layout.floating_view, null);
        getCallView = rootView.findViewById(R.id.get_call);
        endCallView = rootView.findViewById(R.id.end_call);
        callButton = rootView.findViewById(R.id.call_btn);
        nameText = rootView.findViewById(R.id.name_tv);
        numberText = rootView.findViewById(R.id.number_tv);
        headIcon = rootView.findViewById(R.id.head_icon);

        if (shakeAnimation == null) {
            // Same shake as the in-call view: the Y offset runs 0, -60, 0, +60, 0 px every 500 ms,
            // repeating without end.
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
        getCallView.setListener(() -> getCall());
        //设置点按状态的监听状态
        getCallView.setOnSingleTapListener(event -> getCallOnTap(event));
        //设置监听
        endCallView.setListener(() -> endCall());
        //设置点按状态的监听状态
        endCallView.setOnSingleTapListener(event -> endCallOnTap(event));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        videoView = rootView.findViewById(R.id.video_view);

        // show keeps this listener, so here the video plays with sound and loops once prepared.
        videoView.setOnPreparedListener(mp -> {
            if (mp == null) {
                return;
            }
            mp.start();
            mp.setLooping(true);
        });

    }

    /**
     * Decline path: the overlay is removed before onEnd runs, and onEnd fires even when nothing
     * was showing.
     */
    private void endCall() {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Same result as endCall, for a single tap; the event is not read.
     */
    private void endCallOnTap(MotionEvent event) {
        dismiss();
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Answer path: the overlay is removed before onGet runs, and onGet fires even when nothing was
     * showing.
     */
    private void getCall() {
        dismiss();
        if (listener != null) {
            listener.onGet();
        }
    }

    /**
     * Same result as getCall, for a single tap on the answer control.
     */
    private void getCallOnTap(MotionEvent event) {
        dismiss();
        if (listener != null) {
            listener.onGet();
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

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    public void showNumberError() {
        if (numberText == null) {
            return;
        }
        numberText.setText("获取号码失败\n请手动开启联系人权限");
        // Besides the hint, a click on the number field opens the app settings screen.
        numberText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.getInstance().openAppSettings(context);
            }
        });
    }

    /**
     * An empty name or number shows a hint to grant the contacts permission in its own field.
     */
    public void setCaller(String name, String num) {
        Log.e("TAG", "来电人：" + name + "，来电号码：" + num);

        if (numberText == null) {
            return;
        }

        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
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
     * 用于返回事件的接口回调
     */
    public interface CallListener {
        /**
         * Called after the overlay is dismissed, when the answer control is slid or tapped.
         */
        void onGet();

        /**
         * Called after the overlay is dismissed, when the decline control is slid or tapped.
         */
        void onEnd();
    }

    /**
     * Acts once per show. A throw inside the try leaves isShowing true.
     */
    public void dismiss() {
        if (isShowing) {

            try {
                // Texts, avatar and video are cleared only after removeView succeeds.
                windowManager.removeView(rootView);
                isShowing = false;
                nameText.setText("");
                numberText.setText("");
                headIcon.setImageDrawable(null);
                // The VideoView is paused but kept, so a later show can set a new path on it.
                videoView.pause();
            } catch (Exception e) {

            }
        }
    }

    public void show() {

        String videoPath = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH","");
        String videoPath2 = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2","");
        String trimmedPath = videoPath.trim();
        // fileName is the text after the last '/' of the trimmed saved path: "/a/b/c.mp4" gives
        // "c.mp4", while "" or "/a/b/" gives "". Only an empty name falls back to the second saved
        // path, or to the built-in default; otherwise the untrimmed saved value is played.
        String fileName = trimmedPath.substring(trimmedPath.lastIndexOf("/") + 1);
        if(fileName.equals("")) {
            if(videoPath2.equals("")) {
                videoPath = "http://v.cdn.video.example/source/b3c79478-8013-428e-905b-d41c56d255c1.mp4";
            }else{
                //如果接口提供视频为空
                videoPath = videoPath2;
            }
        }

        // Returns before any window work when any of these views is missing from the layout.
        if (videoView == null || getCallView == null || endCallView == null) {
            return;
        }

        videoView.setVideoPath(videoPath);

        getCallView.reset();
        endCallView.reset();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases take
        // the phone type (a system overlay gets no touches).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL lets touches outside the window pass to
        // windows behind it and keeps key input away from it; FLAG_SHOW_WHEN_LOCKED places the
        // overlay above the lock screen.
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
        // Reached only after addView succeeded, so dismiss removes only an attached view.
        isShowing = true;

            // The saved flag defaults to true, so the video is shown and started unless the flag
            // was stored as false.
            if (SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true)) {
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
            }
    }
}
