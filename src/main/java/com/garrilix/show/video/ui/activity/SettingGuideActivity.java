/*
 * Shows a guide tip as a full screen that closes on any tap on its root layout. The tip text is
 * reloaded from SpHelper on each resume, and closing the screen sets the ad-blocking flag.
 */
package com.garrilix.show.video.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import unnamed.AdControl;
import unnamed.SpHelper;

/**
 * 引导设置界面
 */
public class SettingGuideActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    private RelativeLayout rootLayout;

    private TextView tipText;

    @Override
    public int layoutId() {
        return R.layout.dialog_tip_openset_startup;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.root_lay);
        tipText = findViewById(R.id.openset_top_text);
        // The whole root layout is the click target, so a tap anywhere on the guide dismisses it.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sets the blocking flag when the guide closes; nothing in this class clears it.
        AdControl.instance.setBlocking(true);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The text is re-read on every resume rather than once in initView, so a changed stored
        // value shows when the user returns.
        tipText.setText(SpHelper.INSTANCE.getString("权限说明", "找到【吉星来电秀】，开启通话权限"));
    }


}
