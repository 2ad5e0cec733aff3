package com.garrilix.show.video.tool.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentToolSettingBinding
import com.garrilix.show.video.ui.fragment.ZXFragment
import com.garrilix.show.video.viewmodel.UserMeToolSettingModel
import unnamed.SpHelper

/**
 * The tool edition's settings (fragment_tool_setting): the same two switches as SettingFragment,
 * the agreements the "我的" entries stored, account cancel and permissions.
 */
class ToolSettingFragment : BaseDbFragment<UserMeToolSettingModel, FragmentToolSettingBinding>() {

    override fun layoutId() = R.layout.fragment_tool_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(this)
        // The defaults must match the readers: wallpaper audio off in LiveWallpaperService, and
        // call show on in PhoneListenerService.
        mDatabind.wallpaperAudioSwitch.isChecked = SpHelper.getBoolean("IS_WALLPAPER_AUDIO", false)
        mDatabind.displayToShowSwitch.isChecked = SpHelper.getBoolean("IS_DISPLAY_TO_SHOW", true)
    }

    fun closePage() {
        activity?.finish()
    }

    /**
     * Stores the switch as shown. The wallpaper reads it only when its next surface is created.
     */
    fun saveWallpaperAudioSwitch() = SpHelper.putBoolean("IS_WALLPAPER_AUDIO", mDatabind.wallpaperAudioSwitch.isChecked)

    fun saveDisplayToShowSwitch() = SpHelper.putBoolean("IS_DISPLAY_TO_SHOW", mDatabind.displayToShowSwitch.isChecked)

    fun openPrivacyPolicy() = openWebView("隐私政策")

    fun openUserAgreement() = openWebView("用户协议")

    fun openZxFragment() = BaseReplaceFragmentActivity.start(ZXFragment(), activity)

    fun openPermissFragment() = BaseReplaceFragmentActivity.start(ToolSetPermissFragment(), activity)

    /** The page stored under its title; nothing opens while none is stored. */
    private fun openWebView(title: String) {
        // The agreement URLs are stored under their Chinese titles, so the title passed in must be
        // exactly the stored key.
        val url = SpHelper.getString(title)
        if (TextUtils.isEmpty(url)) return
        startActivity(Intent(activity, WebViewActivity::class.java)
            .putExtra("Url", url).putExtra("Task", "Login").putExtra("Title", title))
    }
}
