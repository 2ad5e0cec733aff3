/*
 * Declares the views of the 'mine' page layout and its two bindable variables. A user view model
 * feeds the name and detail texts, and a click handler receives taps on the three images. The
 * concrete binding supplies the setters.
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
import com.garrilix.show.video.tool.fragment.ToolMineFragment;
import com.garrilix.show.video.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ShapeRecyclerView settingList;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  /**
   * Supplies the LiveData shown in nameText and detailText. It may be null, which sets both texts
   * to null.
   */
  @Bindable
  protected ToolUserViewModel mToolUserViewModel;

  /**
   * Receives the image clicks. It is read at click time, so a null handler makes the taps do
   * nothing.
   */
  @Bindable
  protected ToolMineFragment.MineClickHandler mPresenter;

  protected ToolFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline3, ImageView firstImage, ImageView imageView2, ImageView secondImage,
      ImageView ivHead, ImageView thirdImage, ShapeRecyclerView rvSetting, TextView detailText,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    // The recycler view arrives as rvSetting and is exposed as settingList.
    this.settingList = rvSetting;
    this.detailText = detailText;
    this.nameText = nameText;
  }

  public abstract void setToolUserViewModel(@Nullable ToolUserViewModel toolUserViewModel);

  public abstract void setPresenter(@Nullable ToolMineFragment.MineClickHandler presenter);
}
