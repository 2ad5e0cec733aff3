// Stand-in for XPopup (com.lxj.xpopup, not served): the builder of popups, with the members the
// app calls: whether Back and a touch outside close the popup, a custom popup, a confirm popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** The popup, with this builder's options; show() shows it. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.setDismissOptions(dismissOnBackPressed, dismissOnTouchOutside);
            return popup;
        }

        /**
         * A confirm popup from the layout, whose views tv_title, tv_content, tv_cancel and
         * tv_confirm get the texts that are not empty; a button calls its listener and closes it.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            // A layoutId of 0 inflates nothing here, so the popup has no views; XPopup itself
            // falls back to its own confirm layout.
            return asCustom(new ConfirmPopupView(context, layoutId, new CharSequence[]{title, content, cancelText, confirmText},
                    confirmListener, cancelListener, isHideCancel));
        }
    }
}
