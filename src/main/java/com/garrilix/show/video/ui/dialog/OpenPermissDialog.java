/*
 * Shows a centered, non-cancelable permission prompt inflated from dialog_tip_openset, which holds
 * two alternative panels. onResume shows exactly one of them based on the stored PermissDialogType
 * preference. Clicks go to onClick, which forwards close icons to the PermissionCallback's
 * onCancel and open buttons to onConfirm, then dismisses. isShowing runs from bindViews until
 * dismissSafely or onDismiss. show removes this fragment before showing, with a reflective add as
 * the fallback.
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
import unnamed.SpHelper;

/**
 *   权限提示页面
 */
public class OpenPermissDialog extends DialogFragment implements View.OnClickListener {

    private TextView openButton;
    private TextView openButton2;
    /**
     * Alternative panels: onResume sets one VISIBLE and the other GONE on each resume.
     */
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    /**
     * May stay null. Every callback is null-checked, and clicks still dismiss without it.
     */
    private PermissionCallback listener;
    private boolean isShowing;
    private Activity activity;

    private void bindViews(View view) {
        ImageView closeButton;
        ImageView closeButton2;
        // Set when the view is bound, which can be before the window is actually visible.
        isShowing = true;
        closeButton = view.findViewById(R.id.iv_close);
        closeButton2 = view.findViewById(R.id.iv_close2);
        firstLayout= view.findViewById(R.id.openset_layout1);
        secondLayout= view.findViewById(R.id.openset_layout2);
        openButton = view.findViewById(R.id.openset_btn);
        openButton2 = view.findViewById(R.id.openset_btn2);
        // Each id must exist in the layout, or setOnClickListener throws NullPointerException
        // here.
        openButton.setOnClickListener(this);
        openButton2.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeButton2.setOnClickListener(this);
        // The layout's "我已开启" (the phone-maker tip's) just closes this one, like every click.
        view.findViewById(R.id.openset_btn1).setOnClickListener(this);
    }

    public static OpenPermissDialog newInstance() {
        OpenPermissDialog dialog = new OpenPermissDialog();
        Bundle b = new Bundle();
        // The Bundle is empty, and nothing in this class reads arguments.
        dialog.setArguments(b);
        return dialog;
    }

    /**
     *  安全关闭方法
     */
    private void dismissSafely() {
        try {
            // Exceptions from dismissal are printed and swallowed, and isShowing is cleared either
            // way.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isShowing = false;
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog, including clicks on ids not listed here. Close icons
        // report onCancel, and the open buttons report onConfirm.
        int id = v.getId();
        if(id == R.id.iv_close||id == R.id.iv_close2) {
            if (listener!= null){
                listener.onCancel();
            }
        }
        // Separate ifs, but the ids are distinct, so a click fires at most one callback.
        if(id == R.id.openset_btn||id == R.id.openset_btn2){

            if (listener!= null){
                listener.onConfirm();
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
        // Window styling needs both the dialog and the activity. getWindow's result is then used
        // unchecked.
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
        // getDialog() is dereferenced again here, so the view must be created for a shown dialog.
        // Together with setCancelable(false), consuming back means back never closes it.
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
        // Covers dismissal that does not go through dismissSafely.
        isShowing = false;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the literal string "false" selects the second panel. A missing key defaults to
        // "false", so the second panel shows; a stored "true" or "1" gives the first.
        String s = SpHelper.INSTANCE.getString("PermissDialogType", "false");
        boolean res = !s.equals("false");
        if(res){
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        }else {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show(FragmentManager mgr, String tag) {
        try {
            FragmentTransaction transaction = mgr.beginTransaction();
            // Queued asynchronously ahead of super.show's add, so an earlier attachment of this
            // instance is removed first.
            transaction.remove(this).commit(); // 在show之前先移除
            super.show(mgr, tag);
        } catch (Exception e) {
            // Reached when the removal or super.show throws, for example after state is saved.
            showByReflection(mgr, tag);
        }
    }

    /**
     * Forces DialogFragment's private mDismissed false and mShownByMe true, then adds with a
     * state-loss-tolerant commit. Reflection failures are printed and the add still runs.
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
        // Read only at click time, so it can be set before or after show.
        this.listener = listener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Both the text and the AgreementBean are ignored except that s becomes the fragment tag.
     */
    public void showWithAgreement(FragmentManager fragmentManager, String s, AgreementBean agreementBean) {
        show(fragmentManager,s);
    }

}
