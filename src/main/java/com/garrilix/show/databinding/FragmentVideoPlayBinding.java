/*
 * Declares the typed views and two bindable variables, a view model and a details fragment, for a
 * video playback layout. A subclass receives the views already located and implements the two
 * setters to store the variables and schedule a rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loadingLottie;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final android.widget.ImageView ivPause;

    @Bindable
    protected com.garrilix.show.video.viewmodel.VideoPlayViewModel mViewModel;
    @Bindable
    protected com.garrilix.show.video.ui.fragment.VideoDetailsFragment mFragment;

    protected FragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView loadingLottie, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.ImageView ivPause
    ) {
        // The local field count tells the base class how many observable slots to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLottie = loadingLottie;
        this.refreshLayout = refreshLayout;
        this.viewPager = viewPager;
        this.ivPause = ivPause;
    }
    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoPlayViewModel viewModel);

    public abstract void setFragment(@Nullable com.garrilix.show.video.ui.fragment.VideoDetailsFragment Fragment);
}
