/*
 * Abstract binding for the draw-video layout. It exposes seven views as public fields and holds
 * two bindable variables, a DrawVideoViewModel and the DrawVideoFragment that handles clicks. The
 * subclass sets both through the abstract setters and reads them when it rebinds or when a tap
 * arrives. The constructor takes ten views from the subclass and keeps the seven that are exposed.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

public abstract class FragmentDrawVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addAnimContentLay;

  @NonNull
  public final FrameLayout addAnimLay;

  @NonNull
  public final TextView animTextTv;

  @NonNull
  public final ImageView addImageIv;

  @NonNull
  public final FrameLayout animRedLay;

  @NonNull
  public final TextView tipsTextTv;

  @NonNull
  public final FrameLayout txClickLay;

  /**
   * Set through setViewModel. The subclass reads its LiveData fields on each rebind, and null
   * leaves every value it reads null or false.
   */
  @Bindable
  protected DrawVideoViewModel viewModel;

  /**
   * The subclass forwards taps on tipsTv to this fragment, and ignores them while it is null.
   */
  @Bindable
  protected DrawVideoFragment fragment;

  protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addAnimContentLay, FrameLayout addAnimLay, TextView animTextTv,
      ImageView addImageIv, FrameLayout animRedLay, FrameLayout drawVideoLay, TextView tipsTextTv,
      FrameLayout txClickLay, TextView tipsTv, LottieAnimationView txClickLav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimContentLay = addAnimContentLay;
    this.addAnimLay = addAnimLay;
    this.animTextTv = animTextTv;
    this.addImageIv = addImageIv;
    this.animRedLay = animRedLay;
    this.tipsTextTv = tipsTextTv;
    this.txClickLay = txClickLay;
  }

  public abstract void setViewModel(@Nullable DrawVideoViewModel viewModel);

  /**
   * The subclass dispatches to this setter under the variable id BR.click, not under an id named
   * after the fragment.
   */
  public abstract void setFragment(@Nullable DrawVideoFragment fragment);
}
