/*
 * Declares the about-us layout's included title bar binding, its text view and the bindable user
 * view model, and leaves the model setter to the concrete binding.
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
import com.garrilix.show.video.viewmodel.UserViewModel;

public abstract class ToolFragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView textView;

  /**
   * The model whose title text the concrete binding shows in textView; it may be null.
   */
  @Bindable
  protected UserViewModel mUserViewModel;

  protected ToolFragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView2, TitleBarBinding titleBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.textView = textView;
  }

  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);
}
