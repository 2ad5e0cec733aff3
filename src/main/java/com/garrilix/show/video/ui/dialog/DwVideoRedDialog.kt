/*
 * Centered popup with two image buttons, each running one caller callback and then dismissing: the
 * open button runs confirmCallback and the close button runs cancelCallback.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView
import android.view.View

class DwVideoRedDialog(
    context: Context,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dw_red
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.openIv).setOnClickListener {
            // On both buttons the callback runs before dismiss is called.
            confirmCallback.invoke()
            dismiss()
        }

        findViewById<View>(R.id.closeIv).setOnClickListener {
            cancelCallback.invoke()
            dismiss()
        }
    }
}
