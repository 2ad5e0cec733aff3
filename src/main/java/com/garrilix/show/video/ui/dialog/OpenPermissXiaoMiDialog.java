/*
 * Shows a permission tutorial dialog that reuses the dialog_tip_openset layout but always shows
 * its first panel, headed by topTextValue. Clicks route to a DefaultOpenPermissListener: close
 * icons call onCancel, openset_btn1 calls onOpenPermission(true), the two open buttons call
 * onConfirm, and every click then dismisses. showWithAgreement stores its string as the heading
 * before showing, and onResume writes it into the view. Window setup, back-key handling and the
 * show fallback are the same as in the plain permission dialog.
 */
package com.garrilix.show.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.bean.AgreementBean;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.PermissionCallback;

/**
 *   小米权限教程提示页面
 */
public class OpenPermissXiaoMiDialog extends DialogFragment implements View.OnClickListener {

    private TextView openButton;
    private TextView openButton1;
    private TextView openButton2;
    private TextView topText;
    /**
     * Default heading. showWithAgreement replaces it, and each onResume writes it into topText.
     */
    String topTextValue = "权限开启提示";
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    /**
     * Typed as the nested listener class so onClick can call onOpenPermission. It may be null, and
     * each callback is null-checked.
     */
    private DefaultOpenPermissListener callback;
    private boolean isShowing;
    private Activity activity;

    private void bindViews(View view) {
        ImageView closeButton;
        ImageView closeButton2;
        // True from view binding, which is not yet the moment the window appears.
        isShowing = true;
        closeButton = view.findViewById(R.id.iv_close);
        closeButton2 = view.findViewById(R.id.iv_close2);
        firstLayout= view.findViewById(R.id.openset_layout1);
        secondLayout= view.findViewById(R.id.openset_layout2);
        openButton = view.findViewById(R.id.openset_btn);
        openButton2 = view.findViewById(R.id.openset_btn2);
        // This button gets its own callback here, unlike in the plain permission dialog.
        openButton1 = view.findViewById(R.id.openset_btn1);
        topText = view.findViewById(R.id.openset_top_text);
        // Every id looked up above must exist in the layout, or these calls throw
        // NullPointerException.
        openButton.setOnClickListener(this);
        openButton1.setOnClickListener(this);
        openButton2.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeButton2.setOnClickListener(this);
    }

    public static OpenPermissXiaoMiDialog newInstance() {
        OpenPermissXiaoMiDialog dialog = new OpenPermissXiaoMiDialog();
        Bundle b = new Bundle();
        // The Bundle is empty, and nothing here reads arguments.
        dialog.setArguments(b);
        return dialog;
    }

    /**
     *  安全关闭方法
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismissAllowingStateLoss threw and was swallowed.
        isShowing = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Independent ifs on distinct ids, so each click fires at most one callback before the
        // dismiss.
        if(id == R.id.iv_close||id == R.id.iv_close2) {
            if (callback!= null){
                callback.onCancel();
            }
        }
        if(id == R.id.openset_btn1){
            if (callback!= null){
                // Always passes true.
                callback.onOpenPermission(true);
            }
        }
        if(id == R.id.openset_btn||id == R.id.openset_btn2){
            if (callback!= null){
                callback.onConfirm();
            }
        }
        dismissSafely();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        // Styling requires both the dialog and the activity; the window itself is not
        // null-checked.
        if (null != dialog && activity != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_tip_openset, container, false);
        bindViews(view);
        // Unchecked getDialog(): this fragment must be shown as a dialog. Back is consumed, and
        // with setCancelable(false) it cannot close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return view;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Catches dismissals that bypass dismissSafely.
        isShowing = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Ignores the PermissDialogType preference that the plain dialog reads, and shows the
        // first panel on every resume.
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
        // Applied on every resume, so a heading changed while paused appears on the next resume.
        topText.setText(topTextValue);
    }

    @Override
    public void show(FragmentManager mgr, String tag) {
        try {
            FragmentTransaction transaction = mgr.beginTransaction();
            // The removal is queued before super.show's add, so a prior attachment of this
            // instance is cleared first.
            transaction.remove(this).commit(); // 在show之前先移除
            super.show(mgr, tag);
        } catch (Exception e) {
            // Taken when the removal or super.show throws.
            showByReflection(mgr, tag);
        }
    }

    /**
     * Writes DialogFragment's private mDismissed false and mShownByMe true, then adds with
     * commitAllowingStateLoss. Reflection errors are printed, and the add proceeds regardless.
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

    public void setListener(PermissionCallback listener) {
        // Declared as the interface, but the cast needs a DefaultOpenPermissListener or subclass;
        // any other implementation throws ClassCastException here. null passes and leaves
        // callbacks off.
        this.callback = (DefaultOpenPermissListener) listener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void showWithAgreement(FragmentManager fragmentManager, String s, AgreementBean agreementBean) {
        // Example: showWithAgreement(fm, "X", bean) makes "X" both the heading and the fragment
        // tag, and bean is ignored.
        topTextValue = s;
        show(fragmentManager,s);
    }

    //权限指导页面的回调
    public static class DefaultOpenPermissListener implements PermissionCallback{
        /**
         * 权限开启回调
         */
        public void onOpenPermission(Boolean needRequestPermission){

        }
        /**
         * 确认
         */
        @Override
        public void onConfirm(){

        }
        /*
        * 关闭
         */
        @Override
        public void onCancel(){

        }
    }
}
