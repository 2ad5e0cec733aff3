/*
 * Shows a horizontal strip of video types and, under it, one VideoTypeListFragment per type,
 * hosted in flFragment through NavHelper. When the type list arrives, each column becomes both an
 * adapter item and a NavHelper tab at the same index, and the first tab is selected.
 * onNavTabChanged stores the selected tab's targetid under "VIDEO_TYPE", which the list fragment
 * reads as its type id. On the first load of each calendar day, a banner dialog listing all type
 * ids opens after a delay.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.magic.NavHelper
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeBinding
import com.garrilix.show.video.ui.adapter.VideoTypeAdapter
import com.garrilix.show.video.ui.dialog.VideoLoopBannerDialog
import com.garrilix.show.video.viewmodel.VideoTypeViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DateUtils
import unnamed.RetryViewHelper
import unnamed.SpHelper

class VideoTypeFragment : BaseDbFragment<VideoTypeViewModel, FragmentVideoTypeBinding>(),NavHelper.OnTabChangedListener<String> {

    private val videoTypeAdapter: VideoTypeAdapter by lazy { VideoTypeAdapter() }
    /**
     * Assigned at the end of initTypeList; the click listener reaches it only when a click
     * happens, by which time it is set.
     */
    private lateinit var mNavHelper: NavHelper<String>

    @SuppressLint("NotifyDataSetChanged")
    private fun initTypeList() {
        mDatabind.rvVideoType.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), videoTypeAdapter, false)
        // Clicking selects the NavHelper tab with the same index as the clicked item, since tabs
        // are added by adapter position.
        videoTypeAdapter.setOnItemClickListener { _, view, position ->
            mNavHelper.select(position)
            // Clears every item's flag before setting the clicked one, so exactly one item is
            // marked; notifyDataSetChanged then redraws all items.
            for(i in 0 until videoTypeAdapter.data.size){
                videoTypeAdapter.data[i].select = false
            }
            videoTypeAdapter.data[position].select = true
            videoTypeAdapter.notifyDataSetChanged()
        }
        mNavHelper = NavHelper(activity, R.id.flFragment, childFragmentManager, this)
    }

    /**
     * The stored extra is the tab's targetid, which VideoTypeListFragment reads from "VIDEO_TYPE"
     * in initView.
     */
    override fun onNavTabChanged(tab: NavHelper.Tab<String>?, oldTab: NavHelper.Tab<String>?) {
        //当前页面选中的 actionid
        tab?.let { SpHelper.putString("VIDEO_TYPE", it.extra) }
    }

    override fun createObserver() {
        mViewModel.videoTypeResult.observe(viewLifecycleOwner) {
            // An empty column list adds no tabs, selects nothing and shows no dialog.
            if(it.data.data.cols.size > 0){
                val typeList = mutableListOf<String>()
                videoTypeAdapter.setList(it.data.data.cols)
                for (i in 0 until it.data.data.cols.size){
                    // The loop index is both the tab key and the adapter position, which keeps
                    // clicks and tabs aligned.
                    mNavHelper.add(i, NavHelper.Tab(
                        VideoTypeListFragment::class.java, it.data.data.cols[i].targetid)
                    )
                    typeList.add(it.data.data.cols[i].targetid)
                }
                // Clears whatever views flFragment holds before the first tab is shown in it.
                mDatabind.flFragment.removeAllViews()
                mNavHelper.select(0)
                videoTypeAdapter.data[0].select = true

                // Both times are reduced to date strings, so any stored time on an earlier day
                // gives a mismatch: last shown yesterday at 23:50 and now 00:10 today means
                // different strings and the dialog is scheduled.
                val today = DateUtils.format(System.currentTimeMillis(), DateUtils.DATE_FORMAT)
                val lastShown = DateUtils.format(SpHelper.getLong("SHOW_SWIPER_VIDEO"), DateUtils.DATE_FORMAT)
                if(today != lastShown){
                    SpHelper.putLong("SHOW_SWIPER_VIDEO",System.currentTimeMillis())
                    // The 3000 ms delay starts after the stored time is updated, so that date
                    // counts as used even if the dialog never opens. It ends with this page's
                    // view, and the dialog waits until this page is in front.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(3000)
                        whenResumed { loopBannerDialog(typeList) }
                    }
                }
            }
        }
    }

    /**
     * Loading starts here; lazyLoadData below does nothing.
     */
    override fun initData() {
        // 获取分类标签
        mViewModel.requestVideoTypes("0", "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        initTypeList()

        // 状态页配置，重试时重新获取分类标签
        RetryViewHelper.showRetry(activity, mDatabind.flFragment){
            mViewModel.requestVideoTypes("0","12")
        }


    }

    override fun layoutId(): Int = R.layout.fragment_video_type

    override fun lazyLoadData() {}


    /**
     * The dialog gets its own copy of the list. It cannot be closed with the back key or by
     * tapping outside it.
     */
    private fun loopBannerDialog(typeList: MutableList<String>){
        if (typeList.isNotEmpty()) {
            activity?.let {
                XPopup.Builder(it)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        VideoLoopBannerDialog(it, typeList.toMutableList())
                    ).show()
            }
        }
    }
}
