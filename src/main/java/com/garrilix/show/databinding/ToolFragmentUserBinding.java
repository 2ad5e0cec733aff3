/*
 * Exposes the views of the tool user screen: three clickable images, a settings list and two text
 * views. It also holds the menu-action handler and the view model as bindable state, which the
 * subclass reads to fill the texts and route the clicks.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.show.video.tool.fragment.ToolUserFragment;
import com.garrilix.show.video.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ShapeRecyclerView settingList;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView primaryText;

  /**
   * Read by the subclass when one of the three images is clicked.
   */
  @Bindable
  protected ToolUserFragment.ToolMenuActions handler;

  /**
   * Source of both text values; replacing it makes the next pass re-read both.
   */
  @Bindable
  protected ToolUserViewModel viewModel;

  /**
   * Receives nine views in the order the subclass maps them, of which six are stored as fields.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, ImageView firstImage, ImageView imageView2, ImageView secondImage,
      ImageView ivHead, ImageView thirdImage, ShapeRecyclerView settingList,
      TextView secondaryText, TextView primaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.settingList = settingList;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }

  public abstract void setHandler(@Nullable ToolUserFragment.ToolMenuActions handler);

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);
}
