/*
 * Holds the two typed views of a video list layout, a refresh layout and a recycler view, and
 * declares the VideoTypeListViewModel setter that a subclass implements; the constructor passes
 * the slot count to the base class and stores the views it is given.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoTypeListBinding extends ViewDataBinding {
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVideoList;

    protected FragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvVideoList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvVideoList = rvVideoList;
    }
    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoTypeListViewModel viewModel);
}
