/*
 * Shows sound categories as tabs over a ViewPager2, with one SoundTypeListFragment per category
 * and a search button that opens SearchSoundFragment. initView binds the pager and MagicIndicator
 * to the shared titles and fragments lists and places a retry view in flFragment. initData
 * requests the categories, and the soundType observer refills both lists and then notifies the
 * pager and the indicator. The first non-empty result removes the retry view, and the retry action
 * sends the same request again.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupMagicIndicator
import com.garrilix.mvvm.ext.setupViewPager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeBinding
import com.garrilix.show.video.viewmodel.SoundTypeViewModel

import unnamed.RetryViewHelper

/*
* 声音分类
* */
open class SoundTypeFragment : BaseDbFragment<SoundTypeViewModel, FragmentSoundTypeBinding>() {
    /**
     * Filled by the soundType observer; the ViewPager and indicator are bound to these same list
     * instances in initView, so they are cleared and filled again, never replaced.
     */
    private val titles: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()

    inner class SoundTypeClickHandler {
        fun openSearch() {
            activity?.let {
                BaseReplaceFragmentActivity.start(SearchSoundFragment(), it)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sound_type
    }

    override fun initData() {
        // These are the same two arguments that the retry action sends.
        mViewModel.requestSoundType("0", "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.soundType.observe(viewLifecycleOwner) { result: SoundTypeBean.Result ->
            val cols = result.data.data.cols
            // An empty cols list leaves the tabs and the retry view unchanged.
            if (cols.size > 0) {
                // A new view gets the last result again and asks again: each result fills the
                // lists anew.
                titles.clear()
                fragments.clear()
                for (i in cols.indices) {
                    // A category with an empty targetid is skipped, so titles and fragments always
                    // grow together and stay the same length; for example, 5 cols with one blank
                    // targetid give 4 tabs.
                    if (!TextUtils.isEmpty(cols[i].targetid)) {
                        titles.add(cols[i].name)
                        fragments.add(SoundTypeListFragment.newInstance(cols[i].targetid))
                    }
                }
                // Both views hold the lists by reference, so they must be told that the contents
                // changed.
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                // If the pager has no adapter, only the indicator is refreshed.
                mDatabind.vpNews.adapter?.let { adapter ->
                    adapter.notifyDataSetChanged()
                }
                // Keeps two pages on each side of the current one alive.
                mDatabind.vpNews.offscreenPageLimit = 2
                // Removes the retry view that initView placed in flFragment, now that categories
                // are available.
                mDatabind.flFragment.removeAllViews()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickHandler(SoundTypeClickHandler())
        //MagicIndicator+ViewPager2
        mDatabind.vpNews.setupViewPager(this, fragments)
        mDatabind.magicIndicator.setupMagicIndicator(mDatabind.vpNews, titles, false, 2)
        //状态页配置
        RetryViewHelper.showRetry(activity, mDatabind.flFragment) {
            // Tapping retry repeats the initial request, and the observer handles the result in
            // the usual way.
            mViewModel.requestSoundType("0", "12")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
