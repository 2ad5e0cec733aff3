// Stand-in for XPopup's confirm popup (com.lxj.xpopup, not served): see XPopup.Builder.asConfirm.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private static final String[] IDS = {"tv_title", "tv_content", "tv_cancel", "tv_confirm"};
    private final int layoutId;
    private final CharSequence[] texts;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, int layoutId, CharSequence[] texts, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.layoutId = layoutId;
        this.texts = texts;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate() {
        TextView[] views = new TextView[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = findViewById(getResources().getIdentifier(IDS[i], "id", getContext().getPackageName()));
            if (views[i] != null && !TextUtils.isEmpty(texts[i])) {
                views[i].setText(texts[i]);
            }
        }
        if (views[2] != null) {
            views[2].setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            views[2].setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        if (views[3] != null) {
            views[3].setOnClickListener(v -> {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            });
        }
    }
}
