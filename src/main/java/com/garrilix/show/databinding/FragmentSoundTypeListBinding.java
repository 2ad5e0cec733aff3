/*
 * Declares the binding for a sound list screen. It keeps a SmartRefreshLayout and a RecyclerView
 * as public fields and leaves setting a SoundTypeListViewModel to a subclass.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.video.viewmodel.SoundTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSoundTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSound;

  /**
   * The recyclerView parameter is stored as rvSound.
   */
  protected FragmentSoundTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = recyclerView;
  }

  public abstract void setViewModel(@Nullable SoundTypeListViewModel viewModel);
}
