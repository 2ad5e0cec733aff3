/*
 * Hosts a SetPermissFragment in the R.id.content container of the shared fragment layout and
 * passes this activity's intent extras to it as arguments. It keeps the screen on while shown and
 * applies a fade transition when destroyed.
 */
package com.garrilix.show.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.SetPermissFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

@Route(path = "/library_mvvm/SetPermissActivity")
public class SetPermissActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    private void showFragment() {
        // The fragment is created once per activity instance, and its arguments are set only at
        // that moment.
        if (permissFragment == null) {
            permissFragment = new SetPermissFragment();
            permissFragment.setArguments(getIntent().getExtras());
        }
        addFragment(permissFragment, R.id.content);
    }

    /**
     * No extras are added here, so a launch through start gives the fragment null arguments.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetPermissActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }

    private SetPermissFragment permissFragment;

    @Override
    public void initView(Bundle savedInstanceState) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(
                R.anim.anim_fade_in,
                R.anim.anim_fade_out);
    }
}
