/*
 * Holds the views of the withdrawals-record layout (a title bar binding, a record list and a
 * submit button) and declares the setters for a finish handler and a view model. The concrete
 * subclass maps these views and wires the button to the handler.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment;
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel;

public abstract class FragmentWithDrawalsRecordBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final BaseRecyclerView recordList;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * Set through setHandler; the subclass reads it only when the submit button is clicked.
   */
  @Bindable
  protected WithdrawalsRecordFragment.FinishHandler handler;

  protected FragmentWithDrawalsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarWhiteBinding titleBar, BaseRecyclerView recordList, ShapeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.recordList = recordList;
    this.submitButton = submitButton;
  }

  public abstract void setHandler(@Nullable WithdrawalsRecordFragment.FinishHandler handler);

  public abstract void setViewModel(@Nullable WithdrawalsRecordViewModel viewModel);
}
