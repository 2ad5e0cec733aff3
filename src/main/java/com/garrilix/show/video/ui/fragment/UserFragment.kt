/*
 * Shows the user settings page, with its switches, a settings list and an optional popup ad. It
 * binds a ClickProxy and the view model to the layout and restores two switches from SpHelper
 * preferences. It fills the list from the view model's aboutList. Each time the page resumes, it
 * counts denied permissions and sets the view model's flags and texts from that count. The
 * permission tip is shown only while the "IS_SHOW_PERMISSIONS_TIPS" preference is true, and
 * onPermissionTipsClosed sets it to false. Tapping a list item opens AboutUsFragment or a
 * WebViewActivity page.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecycler
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentUserBinding
import com.garrilix.show.video.ui.adapter.ToolUserAdapter
import com.garrilix.show.video.ui.dialog.CloseCallShowDialog
import com.garrilix.show.video.util.PermissionHelper
import com.garrilix.show.video.viewmodel.UserViewModel
import unnamed.AdConfig
import unnamed.AdControl
import unnamed.NetworkUtil
import unnamed.PagePopup
import unnamed.SpHelper

class UserFragment : BaseDbFragment<UserViewModel, FragmentUserBinding>() {

    private val toolUserAdapter by lazy { ToolUserAdapter() }
    override fun layoutId() = R.layout.fragment_user

    /**
     * The layout calls these handlers through data binding; each navigation needs the host
     * activity and does nothing while the fragment is detached.
     */
    inner class ClickProxy {
        // 打开选择通话秀
        fun openMyCallShow() {
            activity?.let {
                BaseReplaceFragmentActivity.replaceFragment(MyCallShowFragment(), it)
            }
        }

        // My collection
        fun openMyCollect() {
            activity?.let {
                BaseReplaceFragmentActivity.replaceFragment(MyCollectFragment(), it)
            }
        }

        // Permissions Settings
        fun openPermissionSettings() {
            activity?.let {
                BaseReplaceFragmentActivity.replaceFragment(SetPermissFragment(), it)
            }
        }

        // Permissions Tips Closed
        fun onPermissionTipsClosed() {
            // Hides the tip now and saves false so that later onResume calls do not show it again.
            mViewModel.errorFlag.value = false
            SpHelper.putBoolean("IS_SHOW_PERMISSIONS_TIPS", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Counted again on every resume, so coming back from the permission screen updates the
        // page; for example, a count of 2 sets loadingFlag true, the button to "去开启" and
        // contactText to "2项待开启".
        val count = PermissionHelper.getInstance().countDeniedPermissions(context)
        if(count == 0) {
            mViewModel.loadingFlag.value = false
            mViewModel.errorFlag.value = false
            mViewModel.copyrightText.value = "查看"
        } else if(count > 0){
            mViewModel.copyrightText.value = "去开启"
            mViewModel.loadingFlag.value = true
            mViewModel.contactText.value = "$count" +"项待开启"

            // The default is true, so the tip appears on each resume until the user closes it.
            if (SpHelper.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                mViewModel.errorFlag.value = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setUserFragmentHandler(ClickProxy())
        mDatabind.setUserViewModel(mViewModel)

        // When nothing is saved yet, wallpaper audio starts off and display-to-show starts on.
        mDatabind.switchWallpaperAudio.isChecked = SpHelper.getBoolean("IS_WALLPAPER_AUDIO", false)
        mDatabind.switchDisplayToShow.isChecked = SpHelper.getBoolean("IS_DISPLAY_TO_SHOW", true)
        activity?.let {
            mViewModel.titleText.value = "当前版本 v${NetworkUtil.getAppVersion(it)}"
        }

        // Wallpaper audio
        mDatabind.switchWallpaperAudio.setOnCheckedChangeListener { compoundButton, checked ->
            SpHelper.putBoolean("IS_WALLPAPER_AUDIO", checked)
        }

        // Display to show
        mDatabind.switchDisplayToShow.setOnCheckedChangeListener { compoundButton, checked ->
            if (checked) {
                SpHelper.putBoolean("IS_DISPLAY_TO_SHOW", checked)
            } else {
                // Turning the switch off first asks for confirmation: confirming saves false, and
                // cancelling turns the switch back on, which calls this listener again with true
                // and saves true.
                activity?.let {
                    CloseCallShowDialog(it, {
                        SpHelper.putBoolean("IS_DISPLAY_TO_SHOW", checked)
                    }, {
                        mDatabind.switchDisplayToShow.isChecked = true
                    }).show()
                }
            }
        }
        initRecyclerView()
    }

    /**
     * recyclerview初始化
     */
    private fun initRecyclerView() {
        // A grid with a span count of 1, so the list shows as a single column.
        mDatabind.rvSetting.setupRecycler(GridLayoutManager(context, 1), toolUserAdapter, false)
        // item click event
        toolUserAdapter.setOnItemClickListener { adapter, view, position ->
            if (toolUserAdapter.data[position].text == "关于我们") {
                // The About item is recognised by its displayed text, not by its position; every
                // other item opens its url in a web page.
                BaseReplaceFragmentActivity.replaceFragment(AboutUsFragment(), activity)
            } else {
                openWebPage(
                    toolUserAdapter.data[position].url,
                    toolUserAdapter.data[position].text
                )
            }
        }
    }

    /**
     * 打开html5
     * @param url String html5 url
     * @param title String html5标签
     */
    private fun openWebPage(url: String, title: String) {
        val intent = Intent(mActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", url)
        // Every page opened here gets the same "Login" task value, whatever its url.
        bundle.putString("Task", "Login")
        bundle.putString("Title", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * 创建LiveData数据观察者
     *
     */
    override fun createObserver() {
        super.createObserver()
        // Bound to the view's lifecycle, so no updates arrive after onDestroyView; each emitted
        // list replaces all of the adapter's items.
        mViewModel.aboutList.observe(viewLifecycleOwner) { list ->
            toolUserAdapter.setList(list)
        }
    }

    override fun initData() {
        // The adapter gets its items only through the aboutList observer registered in
        // createObserver.
        mViewModel.requestToolUser()
        mViewModel.appVersion.value =
            "Build:" + NetworkUtil.getVersionCode()
        showPagePopup()
    }

    /**
     * 弹窗广告
     */
    private fun showPagePopup() {
        // When all ads are switched off globally, no popup is built.
        if (AdControl.instance.isCloseAllAd) {
            return
        }
        PagePopup(activity, AdConfig.config, 1)
            .show(
                mDatabind.titleLayout, activity, "我的页面");
    }

}
