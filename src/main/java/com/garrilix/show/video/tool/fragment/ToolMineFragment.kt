package com.garrilix.show.video.tool.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentMineBinding
import com.garrilix.show.video.viewmodel.ToolUserViewModel
import unnamed.NetworkUtil

/**
 * The tool edition's "我的" tab (tool_fragment_mine): the user and the version, and the settings,
 * collection and permission pages.
 */
class ToolMineFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentMineBinding>() {

    inner class MineClickHandler {
        fun navigateSetting() = BaseReplaceFragmentActivity.start(ToolSettingFragment(), activity)

        fun navigateMyCollect() = BaseReplaceFragmentActivity.start(ToolMyCollectFragment(), activity)

        fun navigatePermission() = BaseReplaceFragmentActivity.start(ToolSetPermissFragment(), activity)
    }

    override fun layoutId() = R.layout.tool_fragment_mine

    override fun initView(savedInstanceState: Bundle?) {
        // The click handler and view model are bound before the version line is set, so the
        // binding sees the value as it changes.
        mDatabind.setPresenter(MineClickHandler())
        mDatabind.setToolUserViewModel(mViewModel)
        mViewModel.titleText.value = "当前版本 v${NetworkUtil.getAppVersion(mActivity)}"
    }

    /** The user's name, and the agreements' pages that the settings open. */
    override fun initData() {
        // Runs on every view creation, so returning to this tab requests the user again.
        mViewModel.requestToolUser()
    }
}
