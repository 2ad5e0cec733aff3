package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.app.shared
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.dialog_deposit_success.view.*

@SuppressLint("ViewConstructor")
class DepositSuccessDialog(context: FragmentActivity,private val depositAmount:Double) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success
    }

    override fun onCreate() {
        super.onCreate()
        // Above 1 the default layout text is replaced with the review-time notice; amounts of 1 or
        // less keep whatever the layout shows.
        if (depositAmount > 1) {
            tvDepositContent.text = "审核需1~3个工作日，如有疑问请联系客服"
        }
        ivClose.setOnClickListener {
            dismiss()
        }

        tvToVideo.setOnClickListener {
            // Setting the shared tab index to 0 switches the host to the first tab before the
            // popup closes.
            shared().tabIndex().value = 0
            dismiss()
        }
    }
}
