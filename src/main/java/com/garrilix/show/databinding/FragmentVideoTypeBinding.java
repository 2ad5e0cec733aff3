/*
 * Holds two typed views for a video type layout, a frame layout and a recycler view, and declares
 * the VideoTypeViewModel setter that a subclass implements; the constructor passes the slot count
 * to the base class and stores those two views.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flFragment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVideoType;

    protected FragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flFragment, android.widget.FrameLayout flTranslucent
        , android.widget.LinearLayout nslVideo, androidx.recyclerview.widget.RecyclerView rvVideoType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragment = flFragment;
        this.rvVideoType = rvVideoType;
    }
    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoTypeViewModel viewModel);
}
