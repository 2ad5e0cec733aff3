package com.garrilix.show.video.tool.fragment

import android.os.Bundle
import android.view.View
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentMyCallShowBinding
import com.garrilix.show.video.viewmodel.MyCallShowViewModel
import com.hjq.bar.OnTitleBarListener
import unnamed.SpHelper

/**
 * The tool edition of 我的来电秀 (tool_fragment_my_call_show): the call show and ringtone that are
 * set, and the way back to the video or ringtone tab through SWITCH_MAIN_TYPE.
 */
class ToolMyCallShowFragment : BaseDbFragment<MyCallShowViewModel, ToolFragmentMyCallShowBinding>() {

    inner class CallShowClickHandler {
        fun switchToVideo() = switchTo("MAIN_TYPE_VIDEO")

        fun switchToSound() = switchTo("MAIN_TYPE_SOUND")
    }

    private fun switchTo(type: String) {
        // finish only schedules the close, so SWITCH_MAIN_TYPE is stored before the screen beneath
        // resumes.
        activity?.finish()
        SpHelper.putString("SWITCH_MAIN_TYPE", type)
    }

    override fun layoutId() = R.layout.tool_fragment_my_call_show

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setPresenter(CallShowClickHandler())
        mDatabind.setMyCallShowViewModel(mViewModel)
        mDatabind.titleBar.titleBar.setTitle("我的来电秀")
        // Only the left click is overridden; the other title bar callbacks keep their defaults.
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }
        })
    }

    /** The names the set flows stored; an unset one keeps the view model's initial text. */
    override fun initData() {
        // takeUnless drops null and empty alike, so an empty stored name also keeps the initial
        // text.
        SpHelper.getString("SET_CALL_SHOW_NAME").takeUnless { it.isNullOrEmpty() }?.let { mViewModel.ringtoneStatus.value = it }
        SpHelper.getString("SET_SOUND_NAME").takeUnless { it.isNullOrEmpty() }?.let { mViewModel.wallpaperStatus.value = it }
    }
}
