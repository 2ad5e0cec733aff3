package com.garrilix.show.video.tool.fragment

import android.os.Bundle
import android.view.View
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentAboutUsBinding
import com.garrilix.show.video.viewmodel.UserViewModel
import com.hjq.bar.OnTitleBarListener
import unnamed.NetworkUtil

/** The tool edition's "关于我们" (tool_fragment_about_us): the app and its version. */
class ToolAboutUsFragment : BaseDbFragment<UserViewModel, ToolFragmentAboutUsBinding>() {

    override fun layoutId() = R.layout.tool_fragment_about_us

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setUserViewModel(mViewModel)
        // titleText holds the version line, not the page title; the title bar gets its own text
        // below.
        mViewModel.titleText.value = "当前版本 v${NetworkUtil.getAppVersion(mActivity)}"
        mDatabind.titleBar.titleBar.setTitle("关于我们")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                // Back closes the whole host activity, not just this fragment.
                activity?.finish()
            }

            override fun onTitleClick(v: View?) {}

            override fun onRightClick(v: View?) {}
        })
    }
}
