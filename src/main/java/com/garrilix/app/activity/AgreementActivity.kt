package com.garrilix.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garrilix.app.viewmodel.AgreementViewModel
import com.garrilix.call.show.R
import com.garrilix.mvvm.base.BaseNoDbActivity
import unnamed.AdControl
import unnamed.SpHelper

/**
 * The user agreement and privacy policy on first launch: agreeing goes on to the splash, declining
 * closes the app.
 */
class AgreementActivity : BaseNoDbActivity<AgreementViewModel>() {

    override fun layoutId() = R.layout.activity_agreement

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.agreement_agree).setOnClickListener {
            // Storing false stops HomeSplashActivity from opening this screen again.
            SpHelper.putBoolean("KEY_SHOW_GUIDE", false)
            // Push starts only after the user agrees.
            AdControl.instance.initPush()
            startActivity(Intent(this, HomeSplashActivity::class.java))
            finish()
        }
        // Nothing is stored on decline, so the agreement shows again on the next launch.
        findViewById<View>(R.id.agreement_decline).setOnClickListener { finishAffinity() }
    }
}
