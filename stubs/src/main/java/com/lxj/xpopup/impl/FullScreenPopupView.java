// Stand-in for XPopup's full-screen popup (com.lxj.xpopup, not served): its content fills the
// screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void layoutWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
