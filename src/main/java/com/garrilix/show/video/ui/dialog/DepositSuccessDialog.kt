/*
 * Shows a centered popup after a deposit. Its close button only dismisses it, and its other button
 * sets the shared app tabIndex to 0 and then dismisses. The deposit amount only decides which body
 * text is shown.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.garrilix.common.app.appViewModel
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class DepositSuccessDialog(context: FragmentActivity,private val depositAmount:Double) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success
    }

    override fun onCreate() {
        super.onCreate()
        // Amounts above 1 replace the layout's text with a notice that review takes 1 to 3 working
        // days. For example, 1.0 keeps the layout text and 1.5 replaces it.
        if (depositAmount > 1) {
            findViewById<TextView>(R.id.tvDepositContent).text = "审核需1~3个工作日，如有疑问请联系客服"
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tvToVideo).setOnClickListener {
            appViewModel().tabIndex.value = 0
            dismiss()
        }
    }
}
