/*
 * Shows a short-lived progress dialog while a call show, wallpaper or ringtone is being set.
 * showWithType records the media type, onCreateView builds a top-anchored dimmed window, and
 * bindViews picks the matching Lottie asset and title. The asset loads asynchronously, and its
 * handler plays it in a loop only if isShowing is still true. A 1.5 second CountDownTimer started
 * in onCreateView calls dismissWithResult, which reports onResult(0) and dismisses. timerRunning
 * keeps a second timer from starting while one is pending.
 */
package com.garrilix.show.video.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieCompositionFactory;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.ResultListener;
import unnamed.MediaType;

/**
 *      弹出提示弹框
 */
public class RewardTipsDialogFragment extends DialogFragment implements View.OnClickListener
{

    /**
     * One drawable reused across shows. bindViews stops and clears it before loading a new
     * composition.
     */
    private LottieDrawable lottieDrawable;
    private View rootView;
    /**
     * Set by showWithType before show. A value other than the three MediaType constants loads no
     * animation and leaves the title as laid out.
     */
    private int rewardType;
    private boolean isShowing;
    private ResultListener listener;
    private CountDownTimer timer;
    private FragmentActivity activity;
    private TextView titleView;
    /**
     * Guards startAutoDismissTimer. It is true from start until cancelTimer.
     */
    private boolean timerRunning;

    private void cancelTimer() {
        // Cleared first so a later startAutoDismissTimer is not blocked.
        timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void bindViews(View view) {
        // Set before the asynchronous loads begin, so their handlers will play the composition.
        isShowing = true;
        titleView = view.findViewById(R.id.title);
        TextView descView = view.findViewById(R.id.desc);
        ImageView imageView = view.findViewById(R.id.image);
        ImageView loadingView = view.findViewById(R.id.loadingLav);
        if(lottieDrawable == null) lottieDrawable = new LottieDrawable();
        if(lottieDrawable.isAnimating()) lottieDrawable.cancelAnimation();
        // Until the new asset arrives, the drawable holds nothing from an earlier show.
        lottieDrawable.clearComposition();
        if(rewardType == MediaType.CALL_SHOW) {
            // fromAsset parses in the background, and the listener may run after dismissal, which
            // the handler's isShowing check covers.
            LottieCompositionFactory.fromAsset(activity, "lav_reward_callshow.json")
                         .addListener(composition -> onCallShowComposition(composition));
            titleView.setText("来电秀设置中…");
        } else if(rewardType == MediaType.WALLPAPER) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_wallpaper.json")
                         .addListener(composition -> onWallpaperComposition(composition));
            titleView.setText("壁纸设置中…");
        } else if(rewardType == MediaType.RINGTONE) {
            LottieCompositionFactory.fromAsset(activity, "lav_reward_ring.json")
                         .addListener(composition -> onRingComposition(composition));
            titleView.setText("铃声设置中…");
        }
        // Attached while still empty, and it fills in once a composition is set.
        loadingView.setImageDrawable(lottieDrawable);
    }

    public static RewardTipsDialogFragment newInstance() {
        RewardTipsDialogFragment dialog = new RewardTipsDialogFragment();
        Bundle b = new Bundle();
        dialog.setArguments(b);
        return dialog;
    }

    private void onCallShowComposition(LottieComposition composition) {
        // A dismissed dialog ignores the late composition instead of starting an endless loop.
        if (!isShowing) return;
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        lottieDrawable.playAnimation();
    }

    @Override
    public void onClick(View v) {
    }

    private void onRingComposition(LottieComposition composition) {
        // Same late-load guard as the other composition handlers.
        if (!isShowing) return;
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        lottieDrawable.playAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        // dialog is used without a null check, so this fragment must be shown as a dialog.
        Window window = dialog.getWindow();
        if (activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
            // Dims 80% of the content behind the window.
            window.setDimAmount(0.8f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rootView = inflater.inflate(R.layout.dialog_reward_tips, container, false);
        bindViews(rootView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, so only the timer or a dismissWithResult call closes this
                // dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Started after bindViews, so the countdown runs on every view creation unless one is
        // already pending.
        startAutoDismissTimer();
        return rootView;
    }

    private void startAutoDismissTimer() {
        // An already pending countdown keeps its original deadline instead of restarting.
        if (timerRunning) return;
        cancelTimer();
        timerRunning = true;
        // 1500 ms total with 1000 ms ticks. onTick does nothing, and onFinish fires about 1.5 s
        // after start.
        timer = new CountDownTimer(1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                dismissWithResult();
                // dismissWithResult already cancelled the timer, so this only clears the fields
                // again.
                cancelTimer();
            }
        }.start();
    }

    private void onWallpaperComposition(LottieComposition composition) {
        if (!isShowing) return;
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);
        lottieDrawable.playAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also makes any composition that loads afterwards be ignored.
        super.onDismiss(dialog);
        isShowing = false;
        // The looping animation stops with the dialog; bindViews plays it again on the next show.
        if (lottieDrawable != null) lottieDrawable.cancelAnimation();
    }

    @Override
    public void show(FragmentManager mgr, String tag) {
        try {
            FragmentTransaction transaction = mgr.beginTransaction();
            // Queued before super.show's add, so a prior attachment of this instance is removed
            // first.
            transaction.remove(this).commit(); // 在show之前先移除
            super.show(mgr, tag);
        } catch (Exception e) {
            // Used when the removal or super.show throws, for example after state is saved.
            showByReflection(mgr, tag);
        }
    }

    public void setListener(ResultListener listener) {
        // Read only in dismissWithResult. It may be null, and then nothing is reported.
        this.listener = listener;
    }

    public void dismissWithResult() {
        // Every call notifies the listener, whether the dialog was still up or not. isShowing is
        // cleared first so later composition loads are ignored.
        isShowing = false;
        if(listener != null) listener.onResult(0);
        cancelTimer();
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true, then adds with
     * commitAllowingStateLoss. Reflection errors are printed, and the add still runs.
     */
    public void showByReflection(FragmentManager mgr, String tag) {
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = mgr.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The type must be stored before show because bindViews reads it at view creation. Example:
     * passing MediaType.WALLPAPER loads lav_reward_wallpaper.json and the title 壁纸设置中….
     */
    public void showWithType(FragmentManager supportFragmentManager, String tag, int type) {
        rewardType = type;
        show(supportFragmentManager,tag);
    }
}
