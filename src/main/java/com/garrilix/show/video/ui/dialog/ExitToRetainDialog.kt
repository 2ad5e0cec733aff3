/*
 * Asks the user to confirm leaving through an XPopup confirm popup; only the confirm button has a
 * handler, and it runs confirmCallback.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class ExitToRetainDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // With null as the cancel listener, cancelling runs no callback from this class. The
        // builder is used without options, so back press and outside taps keep the library
        // defaults.
        return XPopup.Builder(context).asConfirm(
            "确定要退出吗？",
            "退出可能会错过重要来点哦~",
            "",
            "",
            { onConfirmClick() },
            null,
            false,
            R.layout.dialog_challenge_success
        ).show()
    }

    /**
     * dismiss() runs before confirmCallback, so the callback always runs after it.
     */
    private fun onConfirmClick() {
        dismiss()
        confirmCallback()
    }
}
