/*
 * Wraps an XPopup confirm dialog announcing that the account was deleted. The overridden show
 * builds and shows a separate confirm popup bound to dialog_log_out_success and returns it, and
 * that popup's confirm dismisses and then runs the caller's callback.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit,
) :
    CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Back press and outside taps are turned off, and the true argument hides the cancel
        // button, so confirming is the only way to close it.
        val builder = XPopup.Builder(getContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "注销成功",
                "",
                "",
                "",
                { onConfirmClicked() },
                null,
                true,
                R.layout.dialog_log_out_success
            )

        builder.show()
        return builder
    }

    private fun onConfirmClicked() {
        dismiss()
        confirmCallback.invoke()
    }
}
