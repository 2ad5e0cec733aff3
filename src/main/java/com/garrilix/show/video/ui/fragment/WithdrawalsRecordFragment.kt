/*
 * Shows the user's withdrawal records in a one-column list. initData asks the view model to load
 * the records, and createObserver sends each result to updateRecords, which shows either an
 * empty-state layout or the new list. initView binds a FinishHandler and the view model into the
 * data-binding layout, sets the title bar, and makes its left button close the host activity.
 * FinishHandler also posts true to the app-wide finishEvent.
 */
package com.garrilix.show.video.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecycler
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBinding
import com.garrilix.show.video.ui.adapter.WithdrawalsRecordAdapter
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel
import unnamed.StatusBarUtil

class WithdrawalsRecordFragment : BaseDbFragment<WithdrawalsRecordViewModel, FragmentWithDrawalsRecordBinding>() {

    /**
     * The adapter is held by the fragment rather than the view, so the same instance is reattached
     * if the view is recreated.
     */
    private val recordAdapter by lazy { WithdrawalsRecordAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_with_drawals_record
    }

    override fun initData() {
        mViewModel.requestRecords()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setHandler(FinishHandler())
        mDatabind.setViewModel(mViewModel)

        activity?.let {
            StatusBarUtil.setTransparent(
                it
            )

            // The status bar is forced to white after StatusBarUtil.setTransparent, so this color overrides
            // whatever that call set.
            it.window.statusBarColor =
                Color.parseColor("#FFFFFF")
        }

        mDatabind.titleBar.titleBar.setTitle("提现记录")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
               activity?.finish()
            }

            override fun onTitleClick(v: View?) {}

            override fun onRightClick(v: View?) {}
        })
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A GridLayoutManager with span count 1 lays items out as a plain vertical list.
        mDatabind.recordList.setupRecycler(
            GridLayoutManager(context, 1),
            recordAdapter,
            divider = false
        )

        recordAdapter.setOnItemClickListener { adapter, view, position ->
            onRecordItemClick(adapter, view, position)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Because the observer is bound to viewLifecycleOwner, it stops when the view is destroyed
        // and receives the latest value again when the view is recreated.
        mViewModel.recordsLiveData.observe(viewLifecycleOwner) { result ->
            updateRecords(result)
        }
    }

    private fun updateRecords(result: WithdrawalsRecordModel.Result) {

        // An empty flowList switches the adapter to its empty view rather than loading an empty
        // list.
        if (result.flowList.isEmpty()){
            recordAdapter.isUseEmpty = true

            recordAdapter.setEmptyView(R.layout.empty_withdrawals_record)
        }else{
            recordAdapter.isUseEmpty = false

            // setList replaces the adapter's current data with this result's flowList.
            recordAdapter.setList(result.flowList)
        }

    }

    private fun onRecordItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class FinishHandler {

        /** 返回上一级 */
        fun finishWithResult() {
            activity?.finish()

           // Setting finishEvent after finish() lets other observers of the shared app view model
           // react to this screen closing.
           val appViewModel = appViewModel()

            appViewModel.finishEvent.value = true
        }

    }

}
