/*
 * Declares the binding for the sound search screen. It holds two bindable variables, a
 * SearchSoundViewModel and a SearchSoundFragment.ClickHandler, and public final references to the
 * views that callers work with. The constructor receives every view the layout binds and passes
 * the local field count on to ViewDataBinding. FragmentSearchSoundBindingImpl supplies those views
 * and implements the two setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;

public abstract class FragmentSearchSoundBinding extends ViewDataBinding {
  /**
   * Set through setViewModel. The implementation reads four LiveData values from it when binding.
   */
  @Bindable
  protected SearchSoundViewModel mViewModel;

  /**
   * The implementation reads this on each click, not when binding, so replacing it changes no
   * view.
   */
  @Bindable
  protected SearchSoundFragment.ClickHandler mClickHandler;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ShapeRecyclerView rvSoundHot;

  @NonNull
  public final RecyclerView rvSoundSearch;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Of the views passed in, clSearchEdit, ivSearch and tvTitle are not kept as fields, so they can
   * be reached only through the view tree.
   */
  protected FragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clSearchEdit, ConstraintLayout contentLayout, EditText etSearch,
      ImageView clearButton, ImageView ivSearch, ShapeRecyclerView rvSoundHot,
      RecyclerView rvSoundSearch, TitleBar titleBar, TextView tvTitle) {
    // _localFieldCount is the number of observable slots the subclass registers.
    // FragmentSearchSoundBindingImpl passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.etSearch = etSearch;
    this.clearButton = clearButton;
    this.rvSoundHot = rvSoundHot;
    this.rvSoundSearch = rvSoundSearch;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  public abstract void setClickHandler(@Nullable SearchSoundFragment.ClickHandler clickHandler);
}
