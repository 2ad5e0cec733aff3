/*
 * Declares the view references and the bindable click target for the ZX fragment layout, and
 * leaves the variable setters to the concrete binding.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.webview.JLWebView;
import com.garrilix.show.video.ui.fragment.ZXFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

public abstract class FragmentZxBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JLWebView webView;

  /**
   * Click target whose methods the concrete binding calls when the title, text or image is tapped;
   * it may be null.
   */
  @Bindable
  protected ZXFragment mFragment;

  /**
   * Stores the title, image, text and web views in public fields so the fragment can reach them.
   */
  protected FragmentZxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView imageView, TextView textView, TextView usersettingTop,
      JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
    this.textView = textView;
    this.webView = webView;
  }

  public abstract void setUserMeSettingModel(@Nullable UserMeSettingModel userMeSettingModel);

  public abstract void setFragment(@Nullable ZXFragment fragment);
}
