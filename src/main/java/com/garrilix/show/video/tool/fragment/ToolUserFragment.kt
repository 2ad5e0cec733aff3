/*
 * Runs the user/tool screen: a one-column list of About entries from ToolUserViewModel, version
 * labels, a permission-status row and menu shortcuts wired through data binding. initData asks the
 * view model for the list, which comes back through aboutList. After the last entry is marked as
 * the end, the list goes to the adapter. A tap on an item, matched by its text, opens an in-app
 * fragment, clears the cache, checks for an update or opens a web page. The update check posts to
 * the view model, and its updateInfo reply is compared with the installed version code. onResume
 * recounts denied permissions each time the screen returns and updates the view model's flags and
 * labels.
 */
package com.garrilix.show.video.tool.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentUserBinding
import com.garrilix.show.video.tool.adapter.ToolUserAdapter
import com.garrilix.show.video.util.PermissionHelper
import com.garrilix.show.video.util.UpdateDialogHelper
import com.garrilix.show.video.viewmodel.ToolUserViewModel
import unnamed.CacheUtils
import unnamed.NetworkUtil
import unnamed.SpHelper
import unnamed.ToastUtil

class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {


    private val toolUserAdapter by lazy {
        ToolUserAdapter()
    }


    override fun createObserver() {
        super.createObserver()
        // Observers are bound to viewLifecycleOwner, so callbacks stop once the view is destroyed
        // and never touch a dead binding.
        mViewModel.aboutList.observe(viewLifecycleOwner) { aboutList ->
            showAboutList(aboutList)
        }
        mViewModel.updateInfo.observe(
            viewLifecycleOwner
        ) { updateInfo -> onUpdateInfoChanged(updateInfo) }
    }

    override fun initData() {
        // The result is delivered through aboutList, observed in createObserver.
        mViewModel.requestToolUser()
        // Prefixes the version code, e.g. code 12 gives "Build:12".
        mViewModel.appVersion.value = "Build:" + NetworkUtil.getVersionCode()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Hands the menu actions and the view model to the data-binding layout as its variables.
        mDatabind.setHandler(ToolMenuActions())
        mDatabind.setViewModel(mViewModel)

        // The version label is only filled while attached to an activity, since
        // NetworkUtil.getAppVersion needs it.
        activity?.let {
            mViewModel.titleText.value = "当前版本 v" + NetworkUtil.getAppVersion(it)
        }

        initRecyclerView()
    }

    override fun layoutId(): Int = R.layout.tool_fragment_user

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    override fun onResume() {
        super.onResume()
        val deniedCount = PermissionHelper.getInstance().countDeniedPermissions(context)
        // countDeniedPermissions gives the number of permissions still to enable. Zero disables the prompt,
        // and a negative value leaves the previous state unchanged.
        if (deniedCount == 0) {
            mViewModel.loadingFlag.value = false
            mViewModel.errorFlag.value = false
            mViewModel.copyrightText.value = "查看"
        } else if (deniedCount > 0) {
            // Some permissions are still denied: switch the label to its call-to-action text and
            // raise the loading flag.
            mViewModel.copyrightText.value = "去开启"
            mViewModel.loadingFlag.value = true
            // e.g. 3 denied permissions give "3项待开启".
            mViewModel.contactText.value = deniedCount.toString() + "项待开启"
            // The error flag is raised only while the stored IS_SHOW_PERMISSIONS_TIPS preference
            // is true, which is the default when it is unset; otherwise it keeps its previous
            // value.
            if (SpHelper.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                mViewModel.errorFlag.value = true
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    //初始化RecyclerView
    private fun initRecyclerView() {
        setup(mDatabind.settingList, GridLayoutManager(context, 1), toolUserAdapter, false)
        // Any text other than the three matched values falls through to the web view, using that
        // item's url and text as title.
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            when (toolUserAdapter.data[position].text) {
                "关于我们" -> {
                    // Each shortcut opens its fragment inside BaseReplaceFragmentActivity, hosted
                    // from this fragment's current activity.
                    BaseReplaceFragmentActivity.startFragment(
                        ToolAboutUsFragment(),
                        activity
                    )
                }
                "清除缓存" -> {
                    clearCache()
                }
                "检测更新" -> {
                    checkUpdate()
                }
                else -> {
                    openWebView(toolUserAdapter.data[position].url, toolUserAdapter.data[position].text)
                }
            }
        }
    }

    /**
     * 加载关于我们列表
     */
    private fun showAboutList(aboutList: List<CallShowToolUserBean.Result.About>) {
        // An empty list is ignored and leaves the adapter's previous rows in place.
        if (aboutList.isNotEmpty()) {
            // Mutates the list object received from LiveData; earlier items keep whatever isEnd
            // value they already had.
            aboutList[aboutList.size-1].isEnd=true
            toolUserAdapter.setList(aboutList)
        }

    }


    /**
     * 菜单功能
     */
    inner class ToolMenuActions {
        //跳转到权限设置页
        fun openSetPermiss() {
            BaseReplaceFragmentActivity.startFragment(ToolSetPermissFragment(), activity)
        }

        //跳转到设置页面
        fun openSettings() {

            BaseReplaceFragmentActivity.startFragment(ToolSettingFragment(), activity)
        }

        //跳转到收藏页面
        fun openMyCollect() {

            BaseReplaceFragmentActivity.startFragment(ToolMyCollectFragment(), activity)
        }
    }


    private fun openWebView(url: String, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        val extras = Bundle()
        // Passes the url and title under the keys Url and Title, with a fixed Task value of Login.
        extras.putString("Url", url)
        extras.putString("Task", "Login")
        extras.putString("Title", title)
        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * 检测更新
     */
    private fun checkUpdate() {
        // Skipped while detached; the reply arrives through updateInfo and is handled by
        // onUpdateInfoChanged.
        if (activity != null) {
            mViewModel.requestNewVersion(NetworkUtil.getVersionCode().toString())
        }
    }

    /**
     * 显示更新信息
     */
    private fun onUpdateInfoChanged(info: UpdateInfoBean?) {
        if (info == null) {
            ToastUtil.showMessage("当前已是最新版本")
        }
        if (info != null) {
            // Any differing version code opens the update dialog, e.g. installed 12 against 13 or
            // 11; only an equal code shows the up-to-date toast.
            if (info.version != NetworkUtil.getVersionCode()) {
                UpdateDialogHelper().checkUpdate(this, info)
            } else {
                ToastUtil.showMessage("当前已是最新版本")
            }
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        try {
            // If clearing throws, the stack trace is printed and no success toast appears.
            CacheUtils.clearAllCache(activity)
            ToastUtil.show("清除成功")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
