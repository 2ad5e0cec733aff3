package com.garrilix.show.video.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.UserSessionManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentLogOutBinding
import com.garrilix.show.video.ui.dialog.LogOutSuccessDialog
import com.garrilix.show.video.ui.dialog.LogOutTipsDialog
import com.garrilix.show.video.viewmodel.LogOutViewModel
import java.util.Objects
import unnamed.ClientManager
import unnamed.SpUtils
import unnamed.WebLoadingListener

// 注销账户
class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>(), WebLoadingListener {

    /**
     * Each finished page load sets logOutState to true, so a page that fails to finish never sets
     * it.
     */
    override fun onPageFinished(view: WebView?, s: String?) {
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
        // Bound to viewLifecycleOwner so a result arriving after the view is gone is not
        // delivered.
        mViewModel.clearUserData.observe(viewLifecycleOwner, Observer {
            onLogOutSuccess(it)
        })
    }

    override fun initData() {
        super.initData()
        // The page address is read from stored preferences under the key 注销; an empty default
        // loads an empty address.
        mDatabind.webView.loadUrl(SpUtils.getString(
            "注销",
            ""
        ))
        // The listener is set after loadUrl was called, so early callbacks could come before it is
        // attached.
        mDatabind.webView.setWebLoadingListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        mDatabind.titleLayout.titleBar.ჳ("注销提醒")

        mDatabind.titleLayout.titleBar.setOnTitleBarListener(titleBarListener)

    }

    override fun layoutId(): Int = R.layout.fragment_log_out

    inner class ProxyClick {
        fun toggleSwitch() {
            // A null state counts as off, so the first toggle makes it true.
            mViewModel.clearUserState.value = mViewModel.clearUserState.value != true
        }

        fun toClearUser() {
            activity?.let {
                // Clearing the user is only requested after the warning popup is confirmed.
                LogOutTipsDialog(it) {
                    mViewModel.requestClearUser()
                }.show()
            }
        }
    }


    /**
     * Once the success popup is confirmed, the client is released first and then the user session
     * is cleared.
     */
    private fun onLogOutSuccess(it: Objects?) {
        activity?.let {
            LogOutSuccessDialog(it) {
                ClientManager.getInstance().release()
                UserSessionManager.getInstance().clear()
            }.show()
        }

    }

    private val titleBarListener = object : OnTitleBarListener {
        // The left title action closes the hosting activity; the other two actions do nothing.
        override fun ᝉ(v: View) {
            activity?.finish()
        }

        override fun ᐆ(v: View) {
        }

        override fun ᕣ(v: View) {
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
