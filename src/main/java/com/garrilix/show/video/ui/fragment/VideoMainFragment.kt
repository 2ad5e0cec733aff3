/*
 * Shows two tabs in a view pager with a linked indicator: VideoTypeFragment first and
 * SoundTypeFragment second. The pager and the indicator get the title and fragment lists while
 * they are still empty; both lists are filled afterwards, and the notify calls then refresh the
 * pager and the indicator. On each resume, a one-time "SWITCH_MAIN_TYPE" preference picks the tab
 * to show and is then cleared.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindIndicator
import com.garrilix.mvvm.ext.setupViewPager
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMainVideoBinding
import com.garrilix.show.video.viewmodel.VideoMainViewModel
import unnamed.SpHelper

class VideoMainFragment : BaseDbFragment<VideoMainViewModel, FragmentMainVideoBinding>() {

    /**
     * These same list objects are given to the pager and the indicator, so adding to them later
     * changes what those show; titles must stay in the same order as fragments.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun layoutId() = R.layout.fragment_main_video

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        val type = SpHelper.getString("SWITCH_MAIN_TYPE")
        if (type == "MAIN_TYPE_VIDEO") {
            mDatabind.vpVideo.currentItem = 0
        } else if (type == "MAIN_TYPE_SOUND") {
            mDatabind.vpVideo.currentItem = 1
        }
        // Clearing the value makes the request one-time; an empty or unknown value leaves the
        // current tab as it is.
        SpHelper.putString("SWITCH_MAIN_TYPE", "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)

        mDatabind.vpVideo.setupViewPager(this,fragments)
        mDatabind.magicIndicator.bindIndicator(mDatabind.vpVideo,titles,true,1)

        titles.add("分类")
        titles.add("\t\t彩铃\uD83D\uDD25")

        fragments.add(VideoTypeFragment())
        fragments.add(SoundTypeFragment())

        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpVideo.adapter?.notifyDataSetChanged()
        // With two fragments the limit is 1, so the other tab stays loaded when it is off screen.
        mDatabind.vpVideo.offscreenPageLimit = fragments.size - 1
    }


    /**
     * 创建LiveData数据观察者
     *
     */
    override fun createObserver() {
    }

    override fun initData() {}


}
