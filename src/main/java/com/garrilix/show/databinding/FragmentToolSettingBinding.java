/*
 * Abstract binding for a settings screen that exposes the back icon, two switches and four row
 * layouts as final fields. Concrete subclasses supply the views and implement the two variable
 * setters. The constructor receives every view in the layout in a fixed order but keeps only those
 * that need click wiring. The bindable mFragment field holds the object that clicks are routed to.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.video.tool.fragment.ToolSettingFragment;
import com.garrilix.show.video.viewmodel.UserMeToolSettingModel;

public abstract class FragmentToolSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Switch displayToShowSwitch;

  @NonNull
  public final Switch wallpaperAudioSwitch;

  @NonNull
  public final RelativeLayout firstItemLayout;

  @NonNull
  public final RelativeLayout secondItemLayout;

  @NonNull
  public final RelativeLayout thirdItemLayout;

  @NonNull
  public final RelativeLayout fourthItemLayout;

  /**
   * Written by the subclass's setFragment and read at click time, so it may still be null when the
   * user taps.
   */
  @Bindable
  protected ToolSettingFragment mFragment;

  /**
   * Subclasses must pass views in exactly this parameter order; the label TextViews, top bar,
   * inner layouts and title view are accepted only to satisfy that order and are not stored.
   */
  protected FragmentToolSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView oneworldLeftName2, TextView oneworldLeftName22,
      TextView oneworldLeftName223, TextView oneworldLeftName233, TextView oneworldLeftName24,
      RelativeLayout settingTopbar, Switch displayToShowSwitch, Switch wallpaperAudioSwitch,
      RelativeLayout firstItemLayout, RelativeLayout secondItemLayout, RelativeLayout topLayout2,
      RelativeLayout topLayout23, RelativeLayout thirdItemLayout, RelativeLayout fourthItemLayout,
      AppCompatTextView usersettingTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.displayToShowSwitch = displayToShowSwitch;
    this.wallpaperAudioSwitch = wallpaperAudioSwitch;
    this.firstItemLayout = firstItemLayout;
    this.secondItemLayout = secondItemLayout;
    this.thirdItemLayout = thirdItemLayout;
    this.fourthItemLayout = fourthItemLayout;
  }

  /**
   * Receives the settings model; the subclass shown here accepts it without storing it.
   */
  public abstract void setUserMeModel(@Nullable UserMeToolSettingModel userMeModel);

  /**
   * Sets the fragment that receives click callbacks; implementations also mark the binding dirty.
   */
  public abstract void setFragment(@Nullable ToolSettingFragment fragment);
}
