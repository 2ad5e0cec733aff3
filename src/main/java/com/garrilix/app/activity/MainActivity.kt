/*
 * Runs a two-tab main screen in which a bottom navigation bar drives a pager, with menu items
 * built at runtime from titles and given their index as both item id and page number. initView
 * wires the bar and Lottie icons, then reports user info, requests an update check, sets up
 * notifications, turns JPush on and clears the badge count. Both selection callbacks go through
 * selectTab, which uses preClickPosition, the only state shared between callbacks, to restore the
 * prior tab's icon before recording the new one. Back is intercepted to show an exit dialog whose
 * confirmation logs out.
 */
package com.garrilix.app.activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.navigation.NavigationBarView
import com.garrilix.app.ext.setupMainPager
import com.garrilix.app.lottie.LottieFileName
import com.garrilix.app.lottie.LottieUtils
import com.garrilix.app.viewmodel.MainViewModel
import com.garrilix.call.show.R
import com.garrilix.call.show.databinding.ActivityMainBinding
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog
import com.garrilix.show.video.util.PermissionHelper
import unnamed.AppComponentHolder
import unnamed.DensityUtil
import unnamed.LDXNotifications
import unnamed.LayoutPaddingHelper
import unnamed.NetworkUtil
import unnamed.LogoutHelper
import unnamed.NotificationChannelHelper
import unnamed.SpHelper
import unnamed.StatusBarUtil

@Route(path = "/library_mvvm/MainActivity")
class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>(),
    NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    /**
     * Each index here becomes a menu item id, a page index in onNavigationItemSelected and an
     * index into the Lottie list, so all three must stay in the same order.
     */
    private val titles = mutableListOf<String>()
    /**
     * Starts at 0 to match the first selection made in initView; resetPreviousIcon also uses it as
     * an index into the Lottie list.
     */
    private var preClickPosition: Int = 0

    /**
     * Assigned to the binding's click variable; it declares no members.
     */
    inner class ClickProxy {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickProxy()
        mDatabind.vm = mViewModel
        titles.add("首页")
        titles.add("我的")
        mDatabind.viewPager.setupMainPager(this)
        val bottomNavigationView = mDatabind.bottomNavigation
        bottomNavigationView.setOnItemSelectedListener(this)
        val menu = bottomNavigationView.menu
        // Gives the items ids 0 and 1, which are exactly the ids handled by
        // onNavigationItemSelected.
        titles.forEachIndexed { index, title ->
            menu.add(0, index, 0, title)
        }

        // Set a Lottie icon for each menu item
        setMenuIcons(menu, LottieUtils.getLottieAnimationList())

        // Disable long presses
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // This lookup relies on each item view carrying its menu item id as its view id.
            val view = bottomNavigationView.findViewById<BottomNavigationItemView>(menuItem.itemId)
            view.setOnLongClickListener { true } // Consume the long press
        }

        // This selection goes through onNavigationItemSelected: selectTab gets id 0 while
        // preClickPosition is already 0, so no icon is swapped, and the pager moves to page 0.
        bottomNavigationView.selectedItemId = 0
        LayoutPaddingHelper.applyPadding(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(this))
        StatusBarUtil.setTransparent(this)

        // Report user info
        reportUserInfo()
        // Sends the same fixed code string that reportUserInfo sends.
        mViewModel.checkUpdate(AppComponentHolder.getInstance().uid, NetworkUtil.getVersionCode().toString(), "60021")

        initNotifications()

        enablePush()

        // Runs on every initView, so the badge count returns to 0 each time this screen is built.
        JPushInterface.setBadgeNumber(this, 0)

    }

    /**
     * On O and above, a channel is created before notifying, since channels exist only from that
     * level; N up to O uses notifyWithChannel with no channel created here; older versions use
     * notifyLegacy.
     */
    private fun initNotifications() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notifications = LDXNotifications.getInstance()

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                NotificationChannelHelper.createChannel(this)
                notifications.notifyWithChannel(this, manager)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> notifications.notifyWithChannel(this, manager)
            else -> notifications.notifyLegacy(this, manager)
        }
    }

    /**
     * preClickPosition must be updated only after resetPreviousIcon, which needs the old value.
     */
    private fun selectTab(menuItem: MenuItem) {
        // Handle the click
        resetPreviousIcon(menuItem) // Reset the previous icon
        preClickPosition = menuItem.itemId // Update the current position
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes back, so the dialog callback decides whether to log out instead
        // of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val dialog = ExitToRetainDialog(this, confirmCallback = {
                LogoutHelper.getInstance().logout()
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
     * Returning true marks the item as selected; any id other than 0 or 1 returns false and the
     * bar keeps its current selection.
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
        }
        return false
    }

    private fun enablePush() {
        // Turn on the JPush push service; the token result is not used
        JPushUPSManager.turnOnPush(this) { }
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // Any non-empty value sends the pager and the bar back to tab 0; the value is not cleared
        // here, so this happens on every resume while it is set.
        val currentMainType = SpHelper.get("SWITCH_MAIN_TYPE")
        if (!(TextUtils.isEmpty(currentMainType))) {
            mDatabind.viewPager.setCurrentItem(0, false)
            mDatabind.bottomNavigation.selectedItemId = 0
        }
        // This is checked on every resume, so permissions granted later take effect on the next
        // resume.
        if (PermissionHelper.getInstance().hasAllPermissions(this)) {
            PhoneListenerService.initSystemCallCore()
        }
    }

    private fun reportUserInfo() {
        val uid: String = AppComponentHolder.getInstance().uid
        // The device id is passed through NetworkUtil.encrypt before upload.
        mViewModel.uploadUserInfo(uid, NetworkUtil.encrypt(DensityUtil.getDeviceId()), "60021")
    }

    /**
     * list is indexed by title position, so it needs at least as many entries as titles.
     */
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
     * Example: with tab 0 current, selecting tab 1 stops tab 1's drawable and gives item 0 a new
     * drawable built from list entry 0; reselecting tab 1 only stops its animation.
     */
    private fun resetPreviousIcon(clickedItem: MenuItem) {
        // Stop the animation of the clicked item's icon
        clickedItem.icon?.let {
            (it as? LottieDrawable)?.stop()
        }
        // Restore the icon of the previously selected item
        if (clickedItem.itemId != preClickPosition) {
            val preItem = mDatabind.bottomNavigation.menu.findItem(preClickPosition)
            val iconLists = LottieUtils.getLottieAnimationList()
            preItem.icon = LottieUtils.getLottieDrawable(iconLists[preClickPosition], mDatabind.bottomNavigation)
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }
}
