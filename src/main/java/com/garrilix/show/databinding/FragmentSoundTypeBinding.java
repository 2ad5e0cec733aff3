/*
 * Declares the binding for the sound-type screen. It holds a bindable click handler and the views
 * callers need: the search area, the fragment container, the tab indicator and the pager.
 * FragmentSoundTypeBindingImpl supplies those views and implements both setters.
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
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.ui.fragment.SoundTypeFragment;
import com.garrilix.show.video.viewmodel.SoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentSoundTypeBinding extends ViewDataBinding {
  /**
   * Read by the implementation on each click of soundTypeLayout, not when binding.
   */
  @Bindable
  protected SoundTypeFragment.SoundTypeClickHandler mClickHandler;

  @NonNull
  public final ShapeConstraintLayout soundTypeLayout;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * Parameter and field names differ: fragmentContainer is stored as flFragment and viewPager as
   * vpNews. ivSearch and tvSearch are not kept as fields.
   */
  protected FragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout soundTypeLayout, FrameLayout fragmentContainer, ImageView ivSearch,
      MagicIndicator magicIndicator, TextView tvSearch, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundTypeLayout = soundTypeLayout;
    this.flFragment = fragmentContainer;
    this.magicIndicator = magicIndicator;
    this.vpNews = viewPager;
  }

  public abstract void setViewModel(@Nullable SoundTypeViewModel viewModel);

  public abstract void setClickHandler(@Nullable SoundTypeFragment.SoundTypeClickHandler clickHandler);
}
