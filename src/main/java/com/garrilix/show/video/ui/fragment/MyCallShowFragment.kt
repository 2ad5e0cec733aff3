/*
 * Shows the call show and ringtone the user has set by copying their stored names into the view
 * model's two status values, which the bound layout displays. The two buttons close the page and
 * record in SpHelper which main type the app should switch to. The title bar's back button also
 * closes the host activity. initData copies a name only when it is non-empty, so an unset name
 * leaves the view model's starting value in place.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.hjq.bar.OnTitleBarListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCallShowBinding
import com.garrilix.show.video.viewmodel.MyCallShowViewModel

import unnamed.SpHelper

/**
 * @description:我的来电秀
 */
class MyCallShowFragment : BaseDbFragment<MyCallShowViewModel, FragmentMyCallShowBinding>() {

    /**
     * 点击事件代理
     */
    inner class CallShowClickHandler {
        fun switchToVideo() {
            // finish() only asks the activity to close, so the SpHelper write below still runs in
            // this same call.
            activity?.finish()
            SpHelper.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO")
        }

        fun switchToSound() {
            activity?.finish()
            SpHelper.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND")
        }

    }

    override fun layoutId() = R.layout.fragment_my_call_show

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = CallShowClickHandler()
        // Binding the view model lets the layout read ringtoneStatus and wallpaperStatus directly.
        mDatabind.viewModel = this@MyCallShowFragment.mViewModel
        mDatabind.includeTitle.titleBar.setTitle("我的来电秀")
        mDatabind.includeTitle.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

        })
    }

    override fun initData() {
        if (!TextUtils.isEmpty(SpHelper.getString("SET_CALL_SHOW_NAME"))) {
            // The page shows ringtoneStatus as the call show's name and wallpaperStatus (below) as
            // the ringtone's.
            mViewModel.ringtoneStatus.value = SpHelper.getString("SET_CALL_SHOW_NAME")
        }
        // If the ringtone name is missing or empty, wallpaperStatus keeps its current value.
        if (!TextUtils.isEmpty(SpHelper.getString("SET_SOUND_NAME"))) {
            mViewModel.wallpaperStatus.value = SpHelper.getString("SET_SOUND_NAME")
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
