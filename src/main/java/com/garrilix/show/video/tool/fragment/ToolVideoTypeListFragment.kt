/*
 * Shows a two-column grid of videos for one category, with pull-to-refresh and load-more. The
 * category id is read once from SpHelper "VIDEO_TYPE" when the view is created, so it reflects
 * whatever the parent stored at that moment. Both gestures go through loadVideos, which asks the
 * view model for data with a refresh flag. Results come back through videoListResult, and
 * showPageData applies them to the adapter and the refresh layout. Tapping a video opens the
 * player with the tapped position and a copy of the loaded items.
 */
package com.garrilix.show.video.tool.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.showPageData
import com.garrilix.mvvm.ext.setupList
import com.garrilix.show.R
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.databinding.FragmentVideoTypeListBinding
import com.garrilix.show.video.tool.activity.ToolVideoPlayActivity
import com.garrilix.show.video.tool.adapter.ToolVideoTypeListAdapter
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.PagedResult
import unnamed.SpHelper

class ToolVideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, FragmentVideoTypeListBinding>() {

    //视频分类
    private val videoTypeListAdapterDelegate by lazy { ToolVideoTypeListAdapter() }

    private fun getVideoTypeListAdapter(): ToolVideoTypeListAdapter {
        return videoTypeListAdapterDelegate
    }

    /**
     * This default is replaced in initView by the stored value, so it only shows up if initView
     * has not run.
     */
    private var videoTypeId = "315873"

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        // Read only here, so a later change to the stored key does not reach a page whose view
        // already exists.
        videoTypeId = SpHelper.getString("VIDEO_TYPE")

        //视频分类
        mDatabind.rvVideoList.setupList(
        GridLayoutManager(context, 2),
        videoTypeListAdapterDelegate,
        false
        )
        getVideoTypeListAdapter().setOnItemClickListener { adapter, view, position ->

            onVideoItemClick(adapter, view, position)
        }

        // Starts the first refresh; the refresh listener set on the next line turns it into
        // loadVideos(true).
        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener { refreshlayout ->

            onRefresh(refreshlayout)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener { refreshlayout ->

            onLoadMore(refreshlayout)
        }
    }

    private fun onLoadMore(refreshlayout: RefreshLayout) {
        loadVideos(false)
    }

    private fun onRefresh(refreshlayout: RefreshLayout) {
        loadVideos(true)
    }

    private fun onVideoItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // toMutableList hands the player a new list, so later paging in this adapter does not
        // change what the player received.
        ToolVideoPlayActivity.start(activity, position, getVideoTypeListAdapter().data.toMutableList())
    }

    override fun createObserver() {
        mViewModel.videoListResult.observe(viewLifecycleOwner) {

            showVideoList(it)
        }
    }

    private fun showVideoList(it: PagedResult<VideoTypeListBean.Result.Data.Data_2>) {

        //视频分类列表
        it.showPageData(videoTypeListAdapterDelegate, mDatabind.refreshLayout)
    }

    private fun loadVideos(isRefresh: Boolean) {
        if (isRefresh) {

            // Both branches schedule the indicator to finish after 10000 ms and be marked
            // unsuccessful, so it cannot spin without end if no result arrives.
            mDatabind.refreshLayout.finishRefresh(10000, false, null)
        } else mDatabind.refreshLayout.finishLoadMore(10000, false, false)

        //视频分类列表
        mViewModel.requestVideoList(isRefresh, videoTypeId, 20.toString())
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_type_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
