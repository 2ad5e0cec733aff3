/*
 * Runs a three-tab screen built the same way as MainActivity, with a bottom navigation bar driving
 * a pager and runtime menu items whose ids equal their indexes, but using the tool pager and the
 * tool Lottie list. initView sets up the bar and icons, reports user info and turns JPush off;
 * there is no update check and no notification setup. selectTab shares preClickPosition across
 * callbacks to restore the previous icon. onResume maps a stored switch value to a tab once and
 * then clears it. Confirming the back dialog finishes the activity.
 */
package com.garrilix.app.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import cn.jpush.android.ups.JPushUPSManager
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.app.ext.setupToolPager
import com.garrilix.app.lottie.LottieFileName
import com.garrilix.app.lottie.LottieUtils
import com.garrilix.app.viewmodel.MainViewModel
import com.garrilix.call.show.R
import com.garrilix.call.show.databinding.ActivityToolMainBinding
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog
import unnamed.AppComponentHolder
import unnamed.DensityUtil
import unnamed.LayoutPaddingHelper
import unnamed.NetworkUtil
import unnamed.SpHelper
import unnamed.StatusBarUtil

@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : BaseDbActivity<MainViewModel, ActivityToolMainBinding>(),
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    /**
     * Order gives ids and page indexes 0, 1 and 2, which must line up with the tool Lottie list.
     */
    private val titles = mutableListOf<String>()
    /**
     * Holds the id of the last tab handled; starts at 0 to match the initial selection.
     */
    private var preClickPosition: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // ClickProxy is declared at the end of this class and has no members.
        mDatabind.click = ClickProxy()
        mDatabind.vm = mViewModel
        titles.add("首页")
        titles.add("铃声")
        titles.add("我的")
        mDatabind.viewPager.setupToolPager(this)
        val bottomNavigationView = mDatabind.bottomNavigation
        bottomNavigationView.setOnItemSelectedListener(this)
        val menu = bottomNavigationView.menu
        titles.forEachIndexed { index, title ->
            menu.add(0, index, 0, title)
        }

        // Set a Lottie icon for each menu item
        setMenuIcons(menu, LottieUtils.getToolLottieAnimationList())

        // Disable long presses
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val view = bottomNavigationView.findViewById<BottomNavigationItemView>(menuItem.itemId)
            // Consuming the long press means no default long-press handling runs on any tab.
            view.setOnLongClickListener { true } // Consume the long press
        }

        // Goes through onNavigationItemSelected with id 0; because preClickPosition is already 0,
        // no icon is swapped.
        bottomNavigationView.selectedItemId = 0
        LayoutPaddingHelper.applyPadding(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(this))
        StatusBarUtil.setTransparent(this)

        reportUserInfo()
        // Turns push off on each initView, the reverse of what MainActivity does.
        disablePush()

    }

    private fun selectTab(menuItem: MenuItem) {
        // Handle the click
        resetPreviousIcon(menuItem) // Reset the previous icon
        preClickPosition = menuItem.itemId // Update the current position
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The back press is consumed, and finishing happens only from the dialog callback.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val dialog = ExitToRetainDialog(this, confirmCallback = {
                finish()
            })
            dialog.show()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        selectTab(item)
    }

    /**
     * Ids 0 to 2 select a page with no scroll animation; any other id returns false and the
     * selection stays unchanged.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        selectTab(item)
        when (item.itemId) {
            0 -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                return true
            }

            1 -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                return true
            }

            2 -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                return true
            }
        }
        return false
    }

    private fun disablePush() {
        // Turn off the JPush push service; the token result is not used
        JPushUPSManager.turnOffPush(this) { }
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        val currentMainType = SpHelper.get("SWITCH_MAIN_TYPE")
        if (!(TextUtils.isEmpty(currentMainType))) {
            // "MAIN_TYPE_VIDEO" selects tab 0 and "MAIN_TYPE_SOUND" selects tab 1; any other
            // non-empty value selects nothing and is only cleared.
            if (currentMainType == "MAIN_TYPE_VIDEO") {
                mDatabind.viewPager.setCurrentItem(0, false)
                mDatabind.bottomNavigation.selectedItemId = 0
            } else if (currentMainType == "MAIN_TYPE_SOUND") {
                mDatabind.viewPager.setCurrentItem(1, false)
                mDatabind.bottomNavigation.selectedItemId = 1
            }

            // Clearing after the switch means a stored value is applied on one resume only.
            SpHelper.put("SWITCH_MAIN_TYPE", "")

        }
    }

    private fun reportUserInfo() {
        val uid: String = AppComponentHolder.getInstance().uid
        mViewModel.uploadUserInfo(uid, NetworkUtil.encrypt(DensityUtil.getDeviceId()), "60021")
    }

    private fun setMenuIcons(menu: Menu, list: ArrayList<LottieFileName>) {
        for (index in titles.indices) {
            val menuItem = menu.findItem(index)
            // Check that the menu item exists
            if (menuItem != null) {
                val lottieFileName = list[index]
                menuItem.icon = LottieUtils.getLottieDrawable(lottieFileName, mDatabind.bottomNavigation)
            }
        }

    }

    /**
     * Example: going from tab 2 to tab 0 stops tab 0's drawable and replaces item 2's icon with
     * one built from tool list entry 2.
     */
    private fun resetPreviousIcon(clickedItem: MenuItem) {
        // Stop the animation of the clicked item's icon
        clickedItem.icon?.let {
            (it as? LottieDrawable)?.stop()
        }
        // Restore the icon of the previously selected item
        if (clickedItem.itemId != preClickPosition) {
            val preItem = mDatabind.bottomNavigation.menu.findItem(preClickPosition)
            val iconLists = LottieUtils.getToolLottieAnimationList()
            preItem.icon = LottieUtils.getLottieDrawable(iconLists[preClickPosition], mDatabind.bottomNavigation)
        }

    }

    inner class ClickProxy {
    }

    override fun layoutId(): Int {
        return R.layout.activity_tool_main
    }
}
