/*
 * Settings page that reads two boolean switches from SpHelper, writes each one back when its save
 * method runs, and opens the ZX page or the tool permission page inside
 * BaseReplaceFragmentActivity. The host activity is captured in initView, and the navigation
 * methods check it for null.
 */
package com.garrilix.show.video.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentSettingBinding;
import com.garrilix.show.video.tool.fragment.ToolSetPermissFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

import unnamed.SpHelper;
import unnamed.StatusBarUtil;

/**
 * Settings page. The two switches are stored as booleans under the keys IS_DISPLAY_TO_SHOW
 * (default true, as the call screens read it) and IS_WALLPAPER_AUDIO (default false).
 */
public class SettingFragment extends BaseDbFragment<UserMeSettingModel, FragmentSettingBinding> {
    private FragmentActivity activity;

    @Override
    public void initData() {
        super.initData();
        mDatabind.displayToShowSwitch.setChecked(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));
        mDatabind.wallpaperAudioSwitch.setChecked(SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        mDatabind.setViewModel(mViewModel);
        // Gives the layout binding this fragment as a variable, so the layout can reach the public
        // save and open methods.
        mDatabind.setFragment(this);
        StatusBarUtil.setTransparent(getActivity());
    }

    public void saveWallpaperAudioSetting() {
        // Writes the switch's current state on each call, so the stored value matches the switch
        // only after this method has run.
        if (mDatabind.wallpaperAudioSwitch.isChecked()) {
            SpHelper.INSTANCE.putBoolean("IS_WALLPAPER_AUDIO", true);
        } else {
            SpHelper.INSTANCE.putBoolean("IS_WALLPAPER_AUDIO", false);
        }
    }

    public void saveDisplayToShowSetting() {
        if (mDatabind.displayToShowSwitch.isChecked()) {
            SpHelper.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", true);
        } else {
            SpHelper.INSTANCE.putBoolean("IS_DISPLAY_TO_SHOW", false);
        }
    }

    public void openZxFragment() {
        if (activity != null) {
            // A new ZXFragment is created on every call and hosted by BaseReplaceFragmentActivity.
            BaseReplaceFragmentActivity.Companion.startFragment(new ZXFragment(), activity);
        }

    }

    public void finishActivity() {
        activity.finish();
    }

    public void openPermissFragment() {
        if (activity != null) {
            BaseReplaceFragmentActivity.Companion.startFragment(new ToolSetPermissFragment(), activity);
        }

    }



}
