package com.garrilix.app.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.garrilix.app.viewmodel.HomeSplashViewModel
import com.garrilix.call.show.R
import com.garrilix.mvvm.base.BaseNoDbActivity
import unnamed.ActivityCallback
import unnamed.AdConfig
import unnamed.ArouterNavigator
import unnamed.HomeSplashPresenter
import unnamed.SpHelper
import unnamed.SplashCallback

/**
 * Launcher: the agreement on first launch, then the app config, the splash ad, and the main
 * screen that the config's tool switch picks.
 */
class HomeSplashActivity : BaseNoDbActivity<HomeSplashViewModel>(), ActivityCallback, SplashCallback {

    private var splashPresenter: HomeSplashPresenter? = null

    override fun layoutId() = R.layout.activity_home_splash

    override fun initView(savedInstanceState: Bundle?) {
        // With no stored value the default is true, which is the case on a first launch.
        if (SpHelper.getBoolean("KEY_SHOW_GUIDE", true)) {
            startActivity(Intent(this, AgreementActivity::class.java))
            // Finished so that Back cannot return to an empty launcher.
            finish()
            return
        }
        // The config result arrives through one of the onResult callbacks.
        AdConfig(this).requestConfig()
    }

    override fun onResult(result: String?) {
        // "exit" and "reLoad" must match exactly. Any other text, including null, is shown as a
        // toast and then the splash starts.
        when (result) {
            "exit" -> finish()
            "reLoad" -> AdConfig(this).requestConfig()
            else -> {
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show()
                showSplash()
            }
        }
    }

    override fun onResult(code: Int, msg: String?) {
        // The code and message are ignored. Every result of this kind goes on to the splash.
        showSplash()
    }

    private fun showSplash() {
        // Stops a late callback from building a presenter for an activity that is already closing.
        if (isFinishing) return
        splashPresenter = HomeSplashPresenter(
            this,
            findViewById<FrameLayout>(R.id.splash_container),
            this,
            findViewById<TextView>(R.id.splash_wrong_click)
        ).also { it.loadSplashAd() }
    }

    override fun onAdLoaded() {}

    override fun onAdDismiss() {
        // Only the value 1 picks the tool screen. Any other value, including the unset default of
        // 0, picks MainActivity.
        val toMain = if (SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 0) == 1) {
            "/library_mvvm/ToolMainActivity"
        } else {
            "/library_mvvm/MainActivity"
        }
        ArouterNavigator.navigate(toMain)
        finish()
    }

    override fun onResume() {
        super.onResume()
        splashPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        splashPresenter?.onPause()
    }

    override fun onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        splashPresenter?.onDestroy()
        super.onDestroy()
    }
}
