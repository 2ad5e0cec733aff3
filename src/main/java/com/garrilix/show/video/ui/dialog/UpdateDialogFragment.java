/*
 * Presents an app-update prompt whose texts and close button depend on an UpdateInfoBean. A forced
 * update (is_force == 1) hides the close button, ignores outside taps and swallows Back. Callers
 * use showWithInfo; the view is built later, when onCreateView runs initView and onResume fills
 * the version title and message. Button taps are forwarded to a PermissionCallback rather than
 * handled here, and showing falls back to a reflection-based add when a normal show throws.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.show.R;

import java.lang.reflect.Field;

import unnamed.AdControl;
import unnamed.PermissionCallback;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;

    LinearLayout okButtonLayout;

    private Activity activity;

    private boolean showing;
    TextView exitAppText;
    TextView messageText;
    private ImageView closeButton;
    private UpdateInfoBean updateInfo;

    public static UpdateDialogFragment newInstance() {
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return  dialogFragment;
    }

    private void hideTitleDivider() {
        if (dialog == null) {
            return;
        }

        try {
            // getIdentifier returns 0 when no such id exists; the lookup then yields null, and the
            // resulting exception is caught and printed, leaving the divider untouched.
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View view = dialog.findViewById(dividerId);
            view.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View contentView) {
        hideTitleDivider();
        showing = true;
        okButtonLayout = contentView.findViewById(R.id.ok_btn_layout);
        exitAppText = contentView.findViewById(R.id.exit_app_str);
        messageText = contentView.findViewById(R.id.exit_app_str2);
        okButtonLayout.setOnClickListener(this);
        closeButton = contentView.findViewById(R.id.closeIv);
        closeButton.setOnClickListener(this);
        // A forced update hides the close button
        if (updateInfo != null && updateInfo.getIs_force() != 1) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Neither branch dismisses the dialog; closing after confirm or cancel is left to the
        // listener, and with no listener the taps do nothing.
        if (id == R.id.ok_btn_layout) {
            if (listener != null) {
                listener.onConfirm();
            }
        }

        if (id == R.id.closeIv) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        dialog = getDialog();

        activity = getActivity();

        if (dialog != null && activity != null) {
            // A forced update cannot be tapped away.
            dialog.setCanceledOnTouchOutside(updateInfo == null || updateInfo.getIs_force() != 1);
            // Cancelable stays true even for a forced update; Back is blocked instead by the key
            // listener set below.
            dialog.setCancelable(true);

            Window window = dialog.getWindow();

            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.CENTER;
            window.setDimAmount(0.4f);
            window.setAttributes(attrs);
            // The transparent window background means only the inflated layout is drawn, over a
            // screen dimmed to 40 percent.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.dialog_update_app, container, false);

        initView(view);

        // Back is consumed here and routed through dismissSafely so the showing flag is cleared
        // even if state is already saved; a forced update stays.
        getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (updateInfo == null || updateInfo.getIs_force() != 1) {
                        dismissSafely();
                    }
                    // Back is consumed in both cases, so for a forced update the key does nothing
                    // instead of falling through to the default cancel.
                    return true;
                } else
                    return false;
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag however the dialog closed, including outside taps that never pass
        // through dismissSafely.
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Texts are filled only when version name and message are both present; for example,
        // version name "2.1" gives the app name followed by 新版2.1. Otherwise the layout's default
        // texts remain.
        if (updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage()
                != null) {
            exitAppText.setText(AdControl.instance.getString(R.string.app_name) + "新版"
                    + updateInfo.getVersionname());
            messageText.setText(updateInfo.getMessage());
        }
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            // The remove is committed before super.show, so a previously added instance is taken
            // out first. Any exception from either step, such as IllegalStateException after state
            // is saved, falls through to showAllowingStateLoss.
            ft.remove(this).commit();
            super.show(fm,tag);
        } catch (Exception e) {
            showAllowingStateLoss(fm,tag);
        }
    }

    public void showWithInfo(FragmentManager fm,String tag, UpdateInfoBean updateInfo) {
        show(fm, tag);
        // Assigning after show still works because show only commits a transaction that runs
        // later; onCreateView, initView and onResume then read this value.
        this.updateInfo = updateInfo;
    }

    public void dismissSafely() {
        // The flag is cleared before dismissing. dismissAllowingStateLoss does not throw once
        // state is saved, and anything else thrown is printed.
        showing = false;

        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getShowing() {
        return showing;
    }

    private PermissionCallback listener;

    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    // Marks the fragment as shown via reflection so it can be added after state is saved
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Each reflected field is set in its own try block, so a missing or inaccessible field is
        // printed and skipped while the other field and the add below still run.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, Boolean.FALSE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, Boolean.TRUE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss does not throw when state is already saved, which is why this
        // path serves as the fallback in show.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
