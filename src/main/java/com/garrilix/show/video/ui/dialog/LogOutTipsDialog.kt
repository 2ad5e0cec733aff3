/*
 * Shows the account-deletion warning in an XPopup confirm dialog bound to dialog_log_out_tips, and
 * confirming dismisses and then runs the caller's callback. The warning says deletion completes
 * within 15 days, the device cannot register again and all account data is cleared.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Unlike the success dialog, false keeps the cancel button visible and back press and
        // outside taps keep the builder defaults, so the user can back out.
        val builder = XPopup.Builder(getContext())
            .asConfirm("注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",
                { onConfirmClicked() },
                null,
                false,
                R.layout.dialog_log_out_tips
            )

        builder.show()
        return builder
    }

    private fun onConfirmClicked() {
        dismiss()
        confirmCallback.invoke()
    }
}
