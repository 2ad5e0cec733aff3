/*
 * Abstract binding for a layout with a single title bar view. The subclass passes that view in,
 * and it is kept as the public titleBar field.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class TitleBarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  protected TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
