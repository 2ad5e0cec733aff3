/*
 * Abstract binding for the log-out layout. It exposes the included title bar's binding, the
 * content container, the submit button and the web view. It also holds a LogOutViewModel and a
 * LogOutFragment.ProxyClick handler, which the subclass sets through the abstract setters and
 * reads when binding or handling taps.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.show.video.ui.fragment.LogOutFragment;
import com.garrilix.show.video.viewmodel.LogOutViewModel;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included title-bar layout, not a view. The subclass forwards
   * invalidation, lifecycle owner and execution to it.
   */
  @NonNull
  public final TitleBarBinding titleBarBinding;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final JLWebView webView;

  @Bindable
  protected LogOutViewModel viewModel;

  /**
   * Read by the subclass only when tvCancel or tvSubmit is tapped; while it is null, taps do
   * nothing.
   */
  @Bindable
  protected LogOutFragment.ProxyClick proxyClick;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBarBinding, LinearLayout contentLay, TextView tvSubmit,
      JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarBinding = titleBarBinding;
    this.contentLay = contentLay;
    this.tvSubmit = tvSubmit;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  public abstract void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick);
}
