package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;

/** Binding of fragment_my_collect: the included title bar and the grid of collected videos. */
public abstract class FragmentMyCollectBinding extends ViewDataBinding {
  /**
   * Binding of the included title_bar layout.
   */
  @NonNull
  public final TitleBarBinding includeTitle;

  /**
   * Grid of collected videos; its content is set from code.
   */
  @NonNull
  public final RecyclerView rvMyCollect;

  /**
   * Stored only; no expression in this layout reads it.
   */
  @Bindable
  protected MyCollectViewModel mViewModel;

  protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding includeTitle, RecyclerView rvMyCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvMyCollect = rvMyCollect;
  }

  public abstract void setViewModel(@Nullable MyCollectViewModel viewModel);

  @Nullable
  public MyCollectViewModel getViewModel() {
    return mViewModel;
  }
}
