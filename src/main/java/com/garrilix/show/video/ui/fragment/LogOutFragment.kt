/*
 * Runs the account-deletion screen. It loads a URL stored in SpHelper into a WebView, and each
 * finished page load sets logOutState to true in the view model. A switch flips clearUserState,
 * and the deletion button opens a warning dialog whose confirm calls requestClearUser. When
 * clearUserData then emits, a success dialog appears, and its confirm exits the app and logs out.
 * The fragment is its own WebView loading listener, and only the page-finished callback does
 * anything.
 */
package com.garrilix.show.video.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentLogOutBinding
import com.garrilix.show.video.ui.dialog.LogOutSuccessDialog
import com.garrilix.show.video.ui.dialog.LogOutTipsDialog
import com.garrilix.show.video.viewmodel.LogOutViewModel
import unnamed.AppComponentHolder
import unnamed.LogoutHelper
import unnamed.SpHelper
import unnamed.WebLoadingListener

// 注销账户
class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener {

    override fun onPageFinished(view: WebView?, s: String?) {
        // This runs on every finished load, so a reload or redirect sets it again, and nothing
        // here sets it back to false.
        mViewModel.logOutState.value = true
    }

    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
    }

    override fun onLoadError() {
    }

    override fun onProgressChanged(view: WebView?, i: Int) {
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with viewLifecycleOwner, so emissions stop reaching it once the view is
        // destroyed; any emitted value, null included, shows the success dialog.
        mViewModel.clearUserData.observe(viewLifecycleOwner, Observer {
            onLogOutSuccess(it)
        })
    }

    override fun initData() {
        super.initData()
        mDatabind.webView.loadUrl(SpHelper.getString(
            "注销",
            ""
        ))
        mDatabind.webView.setWebLoadingListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())

        mDatabind.titleBarBinding.titleBar.setTitle("注销提醒")

        mDatabind.titleBarBinding.titleBar.setOnTitleBarListener(titleBarListener)

    }

    override fun layoutId(): Int = R.layout.fragment_log_out

    inner class ProxyClick {
        fun toggleSwitch() {
            // A null or false state becomes true and true becomes false, so the first tap on an
            // unset switch turns it on.
            mViewModel.clearUserState.value = mViewModel.clearUserState.value != true
        }

        fun showLogOutTips() {
            activity?.let {
                LogOutTipsDialog(it) {
                    mViewModel.requestClearUser()
                }.show()
            }
        }
    }


    /**
     * Once the success popup is confirmed, the user session is cleared and then the app closes.
     */
    private fun onLogOutSuccess(it: Any?) {
        activity?.let {
            LogOutSuccessDialog(it) {
                AppComponentHolder.getInstance().exitApp()
                LogoutHelper.getInstance().logout()
            }.show()
        }

    }

    private val titleBarListener = object : OnTitleBarListener {
        override fun onLeftClick(v: View) {
            activity?.finish()
        }

        override fun onTitleClick(v: View) {
        }

        override fun onRightClick(v: View) {
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
