/*
 * Shows a horizontal strip of video categories above a frame that holds one list page per
 * category, and switches the page when a category is tapped. The categories are requested in
 * initData and again by the retry action set up in initView. Results reach showVideoTypes through
 * the observer in createObserver. showVideoTypes fills the strip, registers one
 * ToolVideoTypeListFragment per category under its index, and shows index 0. This fragment is
 * passed to NavHelper as its tab listener, and onTabSelected stores the shown item's target id
 * under "VIDEO_TYPE" for the list page to read.
 */
package com.garrilix.show.video.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupList
import com.garrilix.mvvm.magic.NavHelper
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeBinding
import com.garrilix.show.video.tool.adapter.ToolVideoTypeAdapter
import com.garrilix.show.video.viewmodel.VideoTypeViewModel
import unnamed.SpHelper
import unnamed.RetryViewHelper

class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, FragmentVideoTypeBinding>(),
    NavHelper.OnTabSelectedListener<String> {

    /**
     * Assigned in initView; showVideoTypes and onColumnClick both depend on it, so they must not
     * run before initView.
     */
    private lateinit var mNavHelper: NavHelper<String>

    //视频分类
    private val videoTypeAdapterDelegate by lazy { ToolVideoTypeAdapter() }

    private fun getVideoTypeAdapter(): ToolVideoTypeAdapter {
        return videoTypeAdapterDelegate
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        //视频分类
        mDatabind.rvVideoType.setupList(
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            getVideoTypeAdapter(),
            false
        )
        // The tapped position is used both as the adapter index and as the NavHelper key
        // registered in showVideoTypes.
        getVideoTypeAdapter().setOnItemClickListener { adapter, view, position ->

            onColumnClick(adapter, view, position)
        }

        mNavHelper = NavHelper(
            mActivity,
            R.id.flFragment,
            childFragmentManager,
            this
        )

        //加载页面
        RetryViewHelper.showRetry(activity, mDatabind.flFragment) {
            // The retry action sends the same request as initData, with "0" and "12" as strings.
            mViewModel.requestVideoTypes(
                0.toString(),
                12.toString()
            )
        }
    }

    private fun onColumnClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {

        // Switches the page before updating the tab highlight; the position indexes both the
        // adapter data and the fragments added in showVideoTypes.
        mNavHelper.showFragment(position)

        //视频分类
        for (i in 0 until getVideoTypeAdapter().data.size) {
            // Clearing every flag first leaves only the tapped item selected once the next line
            // runs.
            getVideoTypeAdapter().data[i].setSelect(false)
        }

        getVideoTypeAdapter().data[position].setSelect(true)

        // The whole list is refreshed because any item's flag may have changed.
        getVideoTypeAdapter().notifyDataSetChanged()
    }

    override fun createObserver() {
        mViewModel.videoTypeResult.observe(viewLifecycleOwner) {

            showVideoTypes(it)
        }
    }

    private fun showVideoTypes(it: VideoTypeBean.Result) {

        // An empty category list changes nothing: the strip, the pages and the frame are left as
        // they were.
        if (it.getData().getData().getCols().size > 0) {

            //视频分类
            getVideoTypeAdapter().setList(it.getData().getData().getCols())

            //按分类动态创建fragment
            for (i in 0 until it.getData().getData().getCols().size) {

                // Index i matches the adapter position. For example, tapping the third chip
                // (position 2) shows the page added with key 2, whose extra is the target id of
                // cols[2].
                mNavHelper.addFragment(
                    i,
                    NavHelper.NavItem<String>(
                        ToolVideoTypeListFragment::class.java,
                        it.getData().getData().getCols().get(i).getTargetid()
                    )
                )
            }

            // Clears whatever views the frame still holds, such as the retry view, before the
            // first page is shown in it.
            mDatabind.flFragment.removeAllViews()

            mNavHelper.showFragment(0)

            // Marks the first category as selected, to match page 0 shown above.
            getVideoTypeAdapter().data[0].setSelect(true)
        }
    }

    override fun initData() {
        mViewModel.requestVideoTypes(
            0.toString(),
            12.toString()
        )
    }

    override fun lazyLoadData() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Saves the extra of the item being shown under the same key the list fragment reads when it
     * starts.
     */
    override fun onTabSelected(oldItem: NavHelper.NavItem<String>?, newItem: NavHelper.NavItem<String>?) {
        // A null new item is ignored, so the stored category stays the same.
        newItem?.let {

            SpHelper.put("VIDEO_TYPE", it.extra)
        }
    }
}
