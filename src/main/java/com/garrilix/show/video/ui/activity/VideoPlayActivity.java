/*
 * Hosts a VideoDetailsFragment in the shared fragment layout and passes this activity's intent
 * extras to it as arguments. start packs the selected index, the current page and the video list
 * into the intent. The screen stays on while shown, and back handling may open the main route
 * before this screen closes.
 */
package com.garrilix.show.video.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import java.io.Serializable;
import java.util.List;

import unnamed.ArouterNavigator;
import unnamed.LogoutHelper;

@Route(path = "/library_mvvm/VideoPlayActivity")
public class VideoPlayActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    private VideoDetailsFragment detailsFragment;

    private void showFragment() {
        // The fragment is created once per activity instance, and its arguments are set only then.
        if (detailsFragment == null) {
            detailsFragment = new VideoDetailsFragment();
            detailsFragment.setArguments(getIntent().getExtras());
        }
        addFragment(detailsFragment, R.id.content);
    }

    /**
     * The list is cast to Serializable to travel as the "bean" extra, so callers must pass a List
     * implementation that is Serializable, such as ArrayList.
     */
    public static void start(Context context, int index, List<VideoTypeListBean.Result.Data.Data_2> beans, int currentPage) {
        Intent intent = new Intent(context, VideoPlayActivity.class);

        intent.putExtra("index", index);
        intent.putExtra("currentPage", currentPage);
        intent.putExtra("bean", (Serializable) beans);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }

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

    @Override
    public void onBackPressed() {
        // When the tracked top activity is missing or is a VideoPlayActivity, the main route is
        // opened before the default back handling finishes this screen; in other cases back only
        // finishes it.
        Activity topActivity = LogoutHelper.getInstance().getTopActivity();
        if (topActivity == null
                || topActivity instanceof VideoPlayActivity) {
            ArouterNavigator.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
        super.onBackPressed();
    }
}
