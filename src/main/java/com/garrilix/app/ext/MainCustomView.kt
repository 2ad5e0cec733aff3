/*
 * Extension functions that configure a ViewPager2 as a non-swipeable host for either the main
 * screen's two fragments or the tool screen's three. Each returns the same pager so calls can be
 * chained.
 */
package com.garrilix.app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment
import com.garrilix.show.video.tool.fragment.ToolUserFragment
import com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoMainFragment

fun ViewPager2.setupMainPager(activity: FragmentActivity): ViewPager2 {
    this.apply {
        // With swiping off, pages change only when code sets the current item.
        setUserInputEnabled(false)
        // The limit equals the page count, so once the other page is created it stays alive
        // instead of being destroyed off screen.
        offscreenPageLimit = 2
        adapter = object : FragmentStateAdapter(activity) {
            // Indexes 0 and 1 line up with MAIN and PROFILE in LottieUtils.getLottieAnimationList.
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> VideoMainFragment()
                1 -> UserFragment()
                else -> VideoMainFragment()
            }
        }
    }
    return this
}

fun ViewPager2.setupToolPager(activity: FragmentActivity): ViewPager2 {
    this.apply {
        setUserInputEnabled(false)
        // Keeps all three tool pages alive after first creation.
        offscreenPageLimit = 3
        adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = 3
            // Position order must match the tab order in getToolLottieAnimationList.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> ToolVideoTypeFragment()
                1 -> ToolSoundTypeFragment()
                2 -> ToolUserFragment()
                else -> ToolVideoTypeFragment()
            }
        }
    }
    return this
}
