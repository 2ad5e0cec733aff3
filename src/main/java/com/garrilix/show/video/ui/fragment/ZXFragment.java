package com.garrilix.show.video.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.show.R;
import com.garrilix.show.databinding.FragmentZxBinding;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

import unnamed.AppComponentHolder;
import unnamed.LogoutHelper;
import unnamed.SpHelper;
import unnamed.ToastUtil;
import unnamed.WebLoadingListener;

public class ZXFragment extends BaseDbFragment<UserMeSettingModel, FragmentZxBinding> implements WebLoadingListener {

    private Activity activity;

    @Override
    public void createObserver() {
        super.createObserver();
        mViewModel.getClearResult().observe(getViewLifecycleOwner(), objects -> onLogoutResult(objects));
    }

    private void onLogoutResult(Object result) {
        if (isActivityInvalid()) return;
        ToastUtil.showToast("注销成功，退出App");
        AppComponentHolder.getInstance().exitApp();
        LogoutHelper.getInstance().logout();
    }

    private boolean isActivityInvalid() {
        return (activity == null || activity.isDestroyed() || activity.isFinishing());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_zx;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        mDatabind.setUserMeSettingModel(mViewModel);
        mDatabind.setFragment(this);
        setupStatusBar();
    }

    @Override
    public void initData() {
        super.initData();
        mDatabind.webView.loadUrl(SpHelper.INSTANCE.getString("注销", ""));
        mDatabind.webView.setWebLoadingListener(this);
    }

    public void finishActivity() {
        activity.finish();
    }

    protected void setupStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.transparentStatusBar();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(false, 0.6f);
        immersionBar.init();
    }

    public void refreshData() {
        mViewModel.requestClearUser();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onLoadError() {

    }

}
