package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;

/** Binding of fragment_about_us: the included title bar, and rows that call the click handler. */
public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  /**
   * Binding of the included title_bar layout, bound along with this one.
   */
  @NonNull
  public final TitleBarBinding includeTitle;

  /**
   * Set through setClickHandler (BR.click). Read when a row is clicked, so changing it needs no
   * rebind.
   */
  @Bindable
  protected AboutUsFragment.PolicyClickHandler mClickHandler;

  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
  }

  /**
   * The implementation notifies BR.click.
   */
  public abstract void setClickHandler(@Nullable AboutUsFragment.PolicyClickHandler clickHandler);

  @Nullable
  public AboutUsFragment.PolicyClickHandler getClickHandler() {
    return mClickHandler;
  }
}
