/*
 * Abstract binding for a user profile layout. It exposes the title bar, avatar and background
 * images, settings icon, a settings list, two switches and four text views as final fields.
 * Subclasses supply every view of the layout in a fixed constructor order, and only the fields
 * listed are kept. Two bindable variables, a click proxy and a view model, are declared here.
 * Their setters are left abstract for the subclass.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.UserFragment;
import com.garrilix.show.video.viewmodel.UserViewModel;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ShapeRecyclerView rvSetting;

  @NonNull
  public final SwitchCompat switchDisplayToShow;

  @NonNull
  public final SwitchCompat switchWallpaperAudio;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ShapeTextView descriptionText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView fansText;

  /**
   * Click handler type nested in UserFragment; stored here so subclass bindings can route clicks
   * to it, and null until set.
   */
  @Bindable
  protected UserFragment.ClickProxy mUserFragmentHandler;

  /**
   * Source of the profile data that subclass bindings can read into the views; null until
   * setUserViewModel runs.
   */
  @Bindable
  protected UserViewModel mUserViewModel;

  /**
   * Subclasses must pass views in this order; the guideline, unnamed image and text views and the
   * shape layout are accepted only to fill their positions and are not stored.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout titleLayout, Guideline guideline, ImageView imageView, ImageView imageView2,
      ImageView avatarImage, ImageView backgroundImage, ImageView imageView5, ImageView settingsIcon,
      ShapeRecyclerView rvSetting, ShapeConstraintLayout shapeConstraintLayout,
      SwitchCompat switchDisplayToShow, SwitchCompat switchWallpaperAudio, TextView textView,
      TextView textView2, TextView nameText, ShapeTextView descriptionText, TextView followText,
      TextView fansText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.settingsIcon = settingsIcon;
    this.rvSetting = rvSetting;
    this.switchDisplayToShow = switchDisplayToShow;
    this.switchWallpaperAudio = switchWallpaperAudio;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.followText = followText;
    this.fansText = fansText;
  }

  /**
   * Subclasses decide whether setting the model also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setUserViewModel(@Nullable UserViewModel userViewModel);

  public abstract void setUserFragmentHandler(@Nullable UserFragment.ClickProxy userFragmentHandler);
}
