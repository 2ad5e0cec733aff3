/*
 * Declares the call show page's included title bar binding, two texts and two shape buttons. It
 * also holds bindable slots for a click handler and a view model, whose setters the concrete
 * binding provides.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

public abstract class ToolFragmentMyCallShowBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ShapeTextView firstButton;

  @NonNull
  public final ShapeTextView secondButton;

  @Bindable
  protected ToolMyCallShowFragment.CallShowClickHandler mPresenter;

  /**
   * Bindable view model, set through setMyCallShowViewModel; it may be null.
   */
  @Bindable
  protected MyCallShowViewModel mMyCallShowViewModel;

  /**
   * Takes eleven views from the concrete binding and keeps the title bar, the two texts and the
   * two buttons as public fields for the fragment.
   */
  protected ToolFragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView3, ImageView imageView13, ImageView imageView15,
      TitleBarBinding titleBar, TextView textView5, TextView textView6, TextView firstText,
      TextView secondText, ShapeTextView firstButton, ShapeTextView secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  public abstract void setPresenter(@Nullable ToolMyCallShowFragment.CallShowClickHandler presenter);

  public abstract void setMyCallShowViewModel(@Nullable MyCallShowViewModel myCallShowViewModel);
}
