/*
 * Declares the binding for the settings screen. It holds one bindable SettingFragment variable and
 * keeps the five views that take click listeners as public final fields. The constructor also
 * receives the layout's label and container views but stores only those five.
 * FragmentSettingBindingImpl fills them in and implements both setters.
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

import com.garrilix.show.video.ui.fragment.SettingFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Filled by setFragment. The implementation reads it on each click to choose which fragment
   * method to call.
   */
  @Bindable
  protected SettingFragment mFragment;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Switch wallpaperAudioSwitch;

  @NonNull
  public final Switch displayToShowSwitch;

  @NonNull
  public final RelativeLayout settingRowOne;

  @NonNull
  public final RelativeLayout settingRowTwo;

  /**
   * The implementation passes 0 as the local field count, since nothing in this layout is
   * observed.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView oneworldLeftName2, TextView oneworldLeftName22,
      TextView oneworldLeftName223, RelativeLayout settingTopbar, Switch wallpaperAudioSwitch,
      Switch displayToShowSwitch, RelativeLayout settingRowOne, RelativeLayout settingRowTwo,
      RelativeLayout topLayout2, RelativeLayout topLayout23,
      AppCompatTextView usersettingTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.wallpaperAudioSwitch = wallpaperAudioSwitch;
    this.displayToShowSwitch = displayToShowSwitch;
    this.settingRowOne = settingRowOne;
    this.settingRowTwo = settingRowTwo;
  }

  public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

  public abstract void setFragment(@Nullable SettingFragment fragment);
}
