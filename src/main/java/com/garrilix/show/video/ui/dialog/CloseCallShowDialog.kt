/*
 * Shows a confirmation popup about turning off the call show, built with XPopup's asConfirm on the
 * dialog_close_call_show layout. Confirming runs confirmCallback, and cancelling runs
 * cancelCallback.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CloseCallShowDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Neither a back press nor a tap outside closes this popup, so the user has to choose one
        // of its buttons.
        return XPopup.Builder(context).apply {
            dismissOnBackPressed(false)
            dismissOnTouchOutside(false)
        }.asConfirm(
            "关闭之后将不会显示来电秀？",
            "（铃声需要自行设置修改）",
            "",
            "",
            { onConfirmClick() },
            { onCancelClick() },
            false,
            R.layout.dialog_close_call_show
        ).show()
    }

    /**
     * Cancel only forwards to cancelCallback and, unlike confirm, calls no dismiss() of its own.
     */
    private fun onCancelClick() {
        cancelCallback()
    }

    /**
     * dismiss() runs before confirmCallback, so the callback always runs after it.
     */
    private fun onConfirmClick() {
        dismiss()
        confirmCallback()
    }
}
