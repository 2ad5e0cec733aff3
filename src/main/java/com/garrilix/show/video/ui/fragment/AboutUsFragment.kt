/*
 * Shows the about-us page with a title bar whose back button closes the host activity, and binds a
 * click handler to the layout. The agreement and privacy actions read a URL from SpHelper under a
 * fixed key and pass it through openWebView to WebViewActivity, while the third action opens
 * ZXFragment inside BaseReplaceFragmentActivity.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentAboutUsBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.SpHelper

/**
 * @description:关于我们
 */
class AboutUsFragment : BaseDbFragment<BaseViewModel, FragmentAboutUsBinding>() {

    inner class PolicyClickHandler {

        fun openUserAgreement() {
            // An empty string is the fallback when the key is unset, and openWebView then starts
            // nothing.
            openWebView(SpHelper.getString("用户协议", ""), "用户协议")
        }

        fun openPrivacyPolicy() {
            openWebView(SpHelper.getString("隐私政策", ""), "隐私政策")
        }

        fun openZxPage() {
            BaseReplaceFragmentActivity.start(ZXFragment(), activity)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_about_us
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The handler is assigned here so that the layout's bound click expressions have an object
        // to call.
        mDatabind.clickHandler = PolicyClickHandler()
        mDatabind.includeTitle.titleBar.setTitle("关于我们")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View?) {}
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }

            override fun onRightClick(v: View?) {}
        })
    }


    /**
     * 打开网页
     */
    private fun openWebView(url: String, title: String) {
        if (activity != null) {
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            // The check runs after the intent and bundle are built, so an empty URL only returns
            // early and no page opens.
            if (TextUtils.isEmpty(url)) {
                return
            }
            bundle.putString("Url", url)
            // Task is the same fixed value for both pages; only Url and Title change per call.
            bundle.putString("Task", "Login")
            bundle.putString("Title", title)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
