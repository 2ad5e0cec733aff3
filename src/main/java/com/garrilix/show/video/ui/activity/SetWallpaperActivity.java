/*
 * Runs the flow for setting the live wallpaper. A tap checks WRITE_EXTERNAL_STORAGE: if it is
 * granted, the picker opens at once; otherwise an explanatory PermissionDialog appears, and
 * confirming it starts the system permission request. That request either opens the picker or
 * shows a toast. The back button, the Back key and the Home key all close the screen without
 * setting anything.
 */
package com.garrilix.show.video.ui.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.service.LiveWallpaperService;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.AdControl;
import unnamed.AppLog;
import unnamed.PermissionCallback;
import unnamed.PermissionDialog;
import unnamed.ToastUtil;

/**
 * The step before the system live-wallpaper picker: a tap (with the storage permission) opens the
 * picker for LiveWallpaperService; whatever it returns, this screen closes.
 */
public class SetWallpaperActivity extends BaseNoDbActivity<BaseViewModel> implements View.OnClickListener {
    private TextView setWallpaperButton;
    private ImageView backButton;

    /**
     * Both launchers are registered while fields are initialized, before the activity starts,
     * because registerForActivityResult must be called before the STARTED state.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);
    /**
     * The result code is not inspected; any return from the picker goes to
     * onWallpaperSettingResult.
     */
    ActivityResultLauncher<Intent> settingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onWallpaperSettingResult(result);
    });

    @Override
    public int layoutId() {
        return R.layout.activity_set_wallpaper;
    }

    private void setupStatusBar() {
        // Dark status-bar icons are chosen because both bars are painted white.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * A denial only shows a toast; tapping the button again shows the dialog and can request the
     * permission once more.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            openLiveWallpaperPicker();
        } else {
            ToastUtil.show("需要授权使用存储权限，才能设置壁纸哦");
        }
    }

    private void openLiveWallpaperPicker() {
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The component is built from this app's package and the fully qualified name of
        // LiveWallpaperService, so the picker opens on that service.
        ComponentName componentName = new ComponentName(getApplicationContext().getPackageName(),
                LiveWallpaperService.class.getCanonicalName());
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
        // Ads are blocked while the system picker is in front; this is cleared in
        // onWallpaperSettingResult.
        AdControl.instance.setBlocking(true);
        settingLauncher.launch(intent);
    }

    private void close() {
        finish();
    }

    private PermissionDialog permissionDialog;

    /**
     * One dialog is reused; its callback and texts are reset on each call, and it is shown only if
     * not already showing, so repeated taps don't stack dialogs.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(this);
        }

        permissionDialog.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                if (permissionLauncher != null) {
                    // Confirming the dialog only explains the request; the actual runtime
                    // permission request is made here.
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onDenied() {
                ToastUtil.show("需要授权使用存储权限，才能设置壁纸哦");
            }
        });
        permissionDialog.setTipTitle("是否确认开启权限？");
        permissionDialog.setTipContent("为了能正常设置壁纸到手机上使用，请打开手机的存储权限");

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * Whatever the picker returns, the ad block is cleared and this screen closes.
     */
    private void onWallpaperSettingResult(ActivityResult result) {
        AdControl.instance.setBlocking(false);
        close();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupStatusBar();

        setWallpaperButton = findViewById(R.id.setWallpaperTv);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        WallpaperManager.getInstance(this);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_double_btn_anim);
        setWallpaperButton.setAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both close the screen and consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            close();
        } else if (id == R.id.setWallpaperTv) {
            // The permission is checked on every tap, so a grant made elsewhere skips the dialog.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openLiveWallpaperPicker();
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        AppLog.debug("SetWallpaperActivity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        AppLog.debug("SetWallpaperActivity", "onResume");
        super.onResume();
    }
}
