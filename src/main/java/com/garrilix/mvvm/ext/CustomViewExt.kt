package com.garrilix.mvvm.ext

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.PagedResult

/** Gives the list its layout manager and adapter, with a divider between rows if asked. */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    divider: Boolean = false
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    // Each call adds another divider, so calling init twice on one list draws two.
    if (divider) addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    return this
}

fun RecyclerView.initRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, divider: Boolean = false) =
    init(layoutManager, adapter, divider)

fun RecyclerView.setupRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, divider: Boolean = false) =
    init(layoutManager, adapter, divider)

fun RecyclerView.setupList(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, divider: Boolean = false) =
    init(layoutManager, adapter, divider)

fun initRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, divider: Boolean = false) =
    recyclerView.init(layoutManager, adapter, divider)

fun setup(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, divider: Boolean = false) =
    recyclerView.init(layoutManager, adapter, divider)

/** Pages over the given fragments; the list is kept, so callers may add to it and notify. */
fun ViewPager2.setupViewPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        // The list is read live; callers who change it must notify the adapter, and because
        // FragmentStateAdapter keys pages by position by default, replacing the fragment at a
        // position may keep the old one.
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/**
 * Tabs for the pager's pages from the titles (kept, so callers may add to them and notify the
 * navigator): a tap turns the pager, a turn selects the tab. adjustMode shares the width instead
 * of scrolling; lineMode is CommonNavigator's underline width.
 */
fun MagicIndicator.setupMagicIndicator(viewPager: ViewPager2, titles: ArrayList<String>, adjustMode: Boolean, lineMode: Int) {
    val navigator = CommonNavigator(context)
    navigator.setAdjustMode(adjustMode)
    navigator.setLineMode(lineMode)
    navigator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getTitleView(context: android.content.Context, index: Int) = TextView(context).apply {
            text = titles[index]
            gravity = Gravity.CENTER
            textSize = 16f
            // 14 dp of side padding in pixels, e.g. 42 px at density 3.0.
            val pad = (14 * resources.displayMetrics.density).toInt()
            setPadding(pad, 0, pad, 0)
            // The selected state comes first: ColorStateList takes the first state that matches,
            // and the empty set matches any state.
            setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#FF4D6A"), Color.parseColor("#666666"))))
            setOnClickListener { viewPager.currentItem = index }
        }
    })
    this.navigator = navigator
    // Only the selection is passed on, not scroll offsets, so the indicator jumps rather than
    // follows a swipe; each call registers one more callback on the pager.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@setupMagicIndicator.onPageSelected(position)
        }
    })
}

fun MagicIndicator.bindIndicator(viewPager: ViewPager2, titles: ArrayList<String>, adjustMode: Boolean, lineMode: Int) =
    setupMagicIndicator(viewPager, titles, adjustMode, lineMode)

/**
 * Shows a page in the list: a refresh replaces the rows, a further page adds to them; an empty
 * page ends loading more. A failed load only ends the refresh or load-more as failed.
 */
fun <T> PagedResult<T>.loadListData(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    if (!isSuccess) {
        // On failure, the rows already shown stay as they are.
        if (isRefresh) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMore(false)
        return
    }
    val rows = listData.orEmpty()
    // A page with no rows ends loading more even when noMoreData is false.
    val end = noMoreData || rows.isEmpty()
    if (isRefresh) {
        adapter.setList(rows)
        refreshLayout.finishRefresh()
        // Set after finishRefresh, so a refresh turns loading more back on when the new first page
        // has rows.
        refreshLayout.setNoMoreData(end)
    } else {
        adapter.addData(rows)
        if (end) refreshLayout.finishLoadMoreWithNoMoreData() else refreshLayout.finishLoadMore()
    }
}

@JvmName("loadListDataOf")
fun <T> loadListData(result: PagedResult<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    result.loadListData(adapter, refreshLayout)

fun <T> PagedResult<T>.showPageData(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    loadListData(adapter, refreshLayout)
