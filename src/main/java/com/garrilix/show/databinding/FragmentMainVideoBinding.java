package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.video.viewmodel.VideoMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding of the home tab (fragment_main_video): the tab indicator over the pager. */
public abstract class FragmentMainVideoBinding extends ViewDataBinding {
    /**
     * Tab indicator over the pager.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Pager of the video pages.
     */
    @NonNull
    public final ViewPager2 vpVideo;

    protected FragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MagicIndicator magicIndicator, ViewPager2 vpVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.vpVideo = vpVideo;
    }

    /**
     * Set through BindingIds.vm.
     */
    public abstract void setVm(@Nullable VideoMainViewModel vm);
}
