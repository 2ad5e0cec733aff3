/*
 * Shows a two-column grid of videos for one type, with pull-to-refresh and load-more paging. The
 * type id comes from the "VIDEO_TYPE" value that VideoTypeFragment writes when a tab is selected.
 * Each result updates the stored page and fills the adapter. Tapping a video opens the player with
 * a copy of the loaded list, the tapped position and that page.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeListBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import unnamed.SpHelper

class VideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, FragmentVideoTypeListBinding>() {

    /**
     * Holds the page from the latest result and is passed to VideoPlayActivity, so the player
     * knows how far the list has loaded.
     */
    private var page = 0

    private val videoTypeListAdapter: VideoTypeListAdapter by lazy { VideoTypeListAdapter() }

    /**
     * Replaced in initView by the stored value, so this default does not reach a request from
     * initView onward.
     */
    private var typeId = "315873"

    private fun initVideoList() {
        mDatabind.rvVideoList.init(GridLayoutManager(context, 2), videoTypeListAdapter, false)
        // toList hands the player a snapshot, so later loads into the adapter do not change the
        // list it got.
        videoTypeListAdapter.setOnItemClickListener { _, _, position ->
            VideoPlayActivity.start(activity, position, videoTypeListAdapter.data.toList(), page)
        }

    }

    override fun createObserver() {
        mViewModel.videoListResult.observe(viewLifecycleOwner) {
            page = it.page
            loadListData(it, videoTypeListAdapter, mDatabind.refreshLayout)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // Read once when the view is created, so this fragment keeps the type that was current
        // then.
        typeId = SpHelper.getString("VIDEO_TYPE")
        initVideoList()
        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Limits the refresh or load-more indicator to 8000 ms; on refresh it is marked
        // unsuccessful if it ends this way.
        if(isRefresh) mDatabind.refreshLayout.finishRefresh(8000, false, null) else mDatabind.refreshLayout.finishLoadMore(8000)
        mViewModel.requestVideoList(isRefresh, typeId, "20")
    }

    override fun layoutId(): Int = R.layout.fragment_video_type_list
}
