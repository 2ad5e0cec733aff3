/*
 * Lists the user's collected videos in a three-column grid, where tapping an item plays it and a
 * delete icon removes it from the collection. Each time the fragment resumes, it asks the view
 * model for the list. The list observer feeds the adapter and rebuilds videoList, a parallel list
 * in the shape VideoPlayActivity takes. A removal goes through cancelTheVideo, and its result
 * observer requests the list again, so the grid refreshes after each removal. Adapter positions
 * and videoList indexes match because both are built from the same list in the same order.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMyCollectBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.MyCollectAdapter
import com.garrilix.show.video.viewmodel.MyCollectViewModel

import unnamed.ToastUtil

/**
 * 功能　:我的收藏
 */
open class MyCollectFragment :
    BaseDbFragment<MyCollectViewModel, FragmentMyCollectBinding>() {

    /**
     * 视频列表
     */
    private val videoList = mutableListOf<VideoTypeListBean.Result.Data.Data_2>()

    //适配器
    private val myCollectAdapter by lazy { MyCollectAdapter() }


    /** 触发创建页面数据变化的观察者 */
    override fun createObserver() {
        //创建观察者，监听收藏列表和取消收藏结果
        mViewModel.videoTypeList.observe(viewLifecycleOwner) {
            onVideoListChanged(it)
        }
        mViewModel.storeVideoResult.observe(viewLifecycleOwner) {
            onCollectRemoved(it)
        }
    }

    /**
     * Reloads the list so the removed video drops out of both the grid and videoList.
     */
    private fun onCollectRemoved(bean: StoreVideoBean) {
        // 成功取消收藏
        mViewModel.requestVideoTypeList()
        ToastUtil.showToast("取消收藏成功")
    }

    private fun onVideoListChanged(list: List<CollectVideoTypeListBean.Result.St>) {
        // videoList is cleared and rebuilt on every emission so it stays index-aligned with the
        // adapter; for an empty list both end up empty and the adapter shows the empty layout.
        videoList.clear()
        myCollectAdapter.setList(list)
        list.indices.forEach {
            val collectVideoBean = VideoTypeListBean.Result.Data.Data_2()
            //拿到数据后，整理videoList数据，才能进行full
            collectVideoBean.id = list[it].vedioData.id
            collectVideoBean.url = list[it].vedioData.url
            collectVideoBean.pvurl = list[it].vedioData.pvurl
            collectVideoBean.store_num = list[it].vedioData.storeNum
            // Every entry here comes from the collection, so _store is set to "1" on each
            // converted item.
            collectVideoBean._store = "1"
            collectVideoBean.nm = list[it].vedioData.nm
            collectVideoBean.song.name = list[it].vedioData.song.name
            collectVideoBean.song.singer = list[it].vedioData.song.singer
            videoList.add(collectVideoBean)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume instead of once in initData means the list is loaded again whenever
        // the page comes back into view.
        mViewModel.requestVideoTypeList()
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // A grid with three items per row.
        initRecyclerView(
            mDatabind.rvMyCollect, GridLayoutManager(context, 3),
            myCollectAdapter, false
        )
        myCollectAdapter.setEmptyView(R.layout.empty_my_collect)
        myCollectAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        myCollectAdapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
    }

    /**
     * The clicked position is valid for videoList because that list is rebuilt in adapter order.
     */
    private fun onItemClick(position: Int) {
        VideoPlayActivity.start(
            activity,
            position,
            videoList, -2
        )
    }

    private fun onItemChildClick(view: View, position: Int) {
        // Only the delete icon inside an item triggers removal; other child clicks do nothing.
        if (view.id == R.id.ivDel) {
            //取消收藏
            mViewModel.cancelTheVideo(myCollectAdapter.data[position].vedioId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel

        // The grid is set up before any list arrives, because the observer only pushes data into
        // this adapter.
        setupRecyclerView()

        mDatabind.includeTitle.titleBar.setTitle("我的收藏")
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

    override fun layoutId(): Int {
        return R.layout.fragment_my_collect
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
