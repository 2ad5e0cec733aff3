/*
 * Base class for ad dialogs. onCreateView pins the window to the top at full width with a
 * transparent background and makes it non-cancelable. It then inflates the subclass layout and
 * runs onPreCreate, initView, loadExpressAd and onDialogViewCreated in that order. isAttached
 * marks the dialog as up from just after initView until onDismiss or dismissDialog. A feed ad
 * fills the layout's express container unless AdControl reports all ads closed. show removes this
 * fragment first and falls back to showByReflection if the normal show throws.
 */
package com.garrilix.show.video.ui.dialog;

import android.app.Activity;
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.AppLog;
import unnamed.AdControl;
import unnamed.ResultListener;
import unnamed.RewardVideoPresenter;
import unnamed.RewardListener;
import unnamed.FeedAdSinglePresenter;

/*
 *
 * 期望给所有广告弹框提供公用功能
 *
 * */
public abstract class BaseAdDialogFragment extends DialogFragment implements RewardListener
{

    /**
     * posId and codeId go to the feed presenter's setStatConfig in loadExpressAd, so set them
     * before the view is created or nulls are passed.
     */
    protected String posId;
    protected String codeId;
    /**
     * Read by isDialogShowing. It becomes true before loadExpressAd runs, so onAdReady already
     * sees the dialog as attached.
     */
    protected boolean isAttached;
    /**
     * Subclasses may assign this. dismissDialog cancels its animation and drops the reference.
     */
    protected LottieAnimationView lottieView;
    /**
     * Defaults to false, so the back key is swallowed without closing the dialog.
     */
    protected boolean dismissOnBack;
    protected String logTag = "BaseDialogFragment";
    protected Activity activity;
    protected View rootView;
    private CountDownTimer timer;
    private ResultListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // dialog is used below without a null check, so this fragment must be shown as a dialog
        // and not embedded as a plain fragment.
        Dialog dialog = getDialog();
        activity = getActivity();
        Window window = dialog.getWindow();
        // When the activity or window is missing, styling is skipped but the layout still inflates
        // and the hooks still run.
        if(activity != null && window != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT); //去除背景阴影
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        onPreCreate();
        initView(rootView);
        isAttached = true;
        // Runs after initView, so a subclass's onAdReady finds its views already bound.
        loadExpressAd(rootView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode,
                                 KeyEvent event) { // 监听返回键
                boolean result = false;
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    // With dismissOnBack false the event is still consumed, so back does nothing
                    // at all.
                    if(dismissOnBack) {
                        dismissAllowingStateLoss();
                    }
                    result = true; // true消费了该事件，不要再传递给更多View
                }
                return result;
            }
        });
        onDialogViewCreated();
        // The returned instance is discarded; only whatever getInstance does for this activity
        // matters here.
        RewardVideoPresenter.getInstance(activity);
        onInitFinished();
        return rootView;
    }

    private void loadExpressAd(View view) {
        FrameLayout expressContainer = view.findViewById(R.id.tt_express_container);
        // Layouts without this id get no feed ad, and onAdReady is never called.
        if(expressContainer == null) return;
        if(AdControl.instance.isCloseAllAd()) {
            // INVISIBLE keeps the container's space in the layout. onAdReady is skipped on this
            // branch.
            expressContainer.setVisibility(View.INVISIBLE);
        } else {
            FeedAdSinglePresenter instance = FeedAdSinglePresenter.getInstance(activity);
            instance.setStatConfig(true, codeId, posId);
            instance.showFeedAd(expressContainer, activity);
            // Called as soon as showFeedAd returns, not from any ad-loaded callback.
            onAdReady(); // 子类需要完成的功能
        }
    }

    private void onInitFinished() {  }

    // 子类可在视图创建完成后进行处理
    protected void onDialogViewCreated() {  }

    // 布局加载后、initView之前调用
    protected void onPreCreate() { }

    /**
     * Bind views here. It runs after onPreCreate and before the ad loads.
     */
    protected abstract void initView(View root);

    /**
     * A feed ad appears only if this layout contains tt_express_container.
     */
    protected abstract int getLayoutId();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared on every dismissal route, including those that bypass dismissDialog.
        isAttached = false;
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onAdReady() { }

    @Override
    public void onReward(float adProgress, String text) { }

    @Override
    public void onFailed(String event) {
        // Only the exact event RewardVideoErrorFull closes the dialog, passing alreadyDone true so
        // a listener gets onResult(0). Other events are ignored.
        boolean adRewardErrorFull = "RewardVideoErrorFull".equals(event);
        if(adRewardErrorFull) {
            dismissDialog(true);
        }
    }

    @Override
    public void show(FragmentManager mgr, String tag) {
        AppLog.info(tag, "===上报模块===");
        try {
            FragmentTransaction transaction = mgr.beginTransaction();
            // commit() is asynchronous, so this removal is queued ahead of the add that super.show
            // commits.
            transaction.remove(this).commit(); // 在show之前先移除
            super.show(mgr, tag);
        } catch (Exception e) {
            // Any exception from the removal or from super.show, such as one from committing after
            // state is saved, routes to the reflective path, which commits with state loss
            // allowed.
            showByReflection(mgr, tag);
        }
    }

    /**
     * alreadyDone only decides whether the listener hears onResult(0); the rest of the teardown
     * runs either way. A failing dismiss is printed, not rethrown, and by then isAttached is
     * already false.
     */
    protected void dismissDialog(boolean alreadyDone) {
        if(listener != null && alreadyDone) listener.onResult(0);
        if(lottieView != null) {
            lottieView.cancelAnimation();
            lottieView = null;
        }
        cancelTimer();
        isAttached = false;
        try {
             dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDialogShowing() {
        // Reports the flag, not the window's actual visibility.
        return isAttached;
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true, the state show()
     * would have set, then adds the fragment itself. A missing field is only printed, and the add
     * still happens.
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

    private void cancelTimer() {
        AppLog.debug(logTag ,"cancelTimerOut");
        // Repeat calls only log, since timer is nulled after the first cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
