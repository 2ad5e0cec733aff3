package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.video.ui.fragment.MyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

/**
 * Binding of fragment_my_call_show: the included title bar, the names of the call show and the
 * ringtone that are set, and the two buttons to the video and the ringtone tab.
 */
public abstract class FragmentMyCallShowBinding extends ViewDataBinding {
  /**
   * Binding of the included title_bar layout.
   */
  @NonNull
  public final TitleBarBinding includeTitle;

  /**
   * Shows the name the view model holds in ringtoneStatus.
   */
  @NonNull
  public final TextView tvCallShowName;

  /**
   * Shows the name the view model holds in wallpaperStatus.
   */
  @NonNull
  public final TextView tvSoundName;

  /**
   * Read at click time, so changing it needs no rebind.
   */
  @Bindable
  protected MyCallShowFragment.CallShowClickHandler mClick;

  /**
   * Its two LiveData feed the name texts.
   */
  @Bindable
  protected MyCallShowViewModel mViewModel;

  protected FragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding includeTitle, TextView tvCallShowName, TextView tvSoundName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.tvCallShowName = tvCallShowName;
    this.tvSoundName = tvSoundName;
  }

  public abstract void setClick(@Nullable MyCallShowFragment.CallShowClickHandler click);

  /**
   * Setting it rebinds both texts.
   */
  public abstract void setViewModel(@Nullable MyCallShowViewModel viewModel);

  @Nullable
  public MyCallShowFragment.CallShowClickHandler getClick() {
    return mClick;
  }

  @Nullable
  public MyCallShowViewModel getViewModel() {
    return mViewModel;
  }
}
