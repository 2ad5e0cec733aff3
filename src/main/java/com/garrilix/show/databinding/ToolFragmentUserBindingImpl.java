/*
 * Binds the tool user layout. The three images forward clicks to the handler's menu actions, and
 * the two text views show strings taken from LiveData on the view model. Setters and LiveData
 * callbacks set bits in mDirtyFlags under a lock on this. executeBindings takes those bits,
 * re-reads only the values they cover, re-registers the observed LiveData and then writes the
 * views. LiveData changes come back through local field slots 0 and 1, so both slots are
 * re-pointed whenever the view model changes.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BR;

import unnamed.PositionClickListener;

public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts; the four views below have no expressions and are found by id
    // in slots 6 to 9, while the bound views sit in slots 1 to 5.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivHead, 6);
    sViewsWithIds.put(R.id.imageView2, 7);
    sViewsWithIds.put(R.id.rvSetting, 8);
    sViewsWithIds.put(R.id.guideline3, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are observed: slot 0 for the primary-text LiveData and slot 1 for the
    // secondary-text LiveData, as dispatched in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.hjq.shape.layout.ShapeRecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.secondaryText.setTag(null);
    this.primaryText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new PositionClickListener(this, 3);
    mCallback2 = new PositionClickListener(this, 1);
    mCallback3 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit: it reattaches all three listeners and, since masks 0x15
        // and 0x16 both contain it, forces both texts to be re-read.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    if (BR.viewModel == variableId) {
      setViewModel((com.garrilix.show.video.viewmodel.ToolUserViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((com.garrilix.show.video.tool.fragment.ToolUserFragment.ToolMenuActions) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.ToolUserViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes the next pass re-read both LiveData from the new view model and move the
      // observations to them.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setHandler(@Nullable com.garrilix.show.video.tool.fragment.ToolUserFragment.ToolMenuActions Handler) {
    this.handler = Handler;
    synchronized(this) {
      // executeBindings never tests 0x8; the handler is looked up at click time, so a new handler
      // takes effect without a rebind.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds the primary-text LiveData; a change sets 0x1, so only that text is
        // refreshed.
        return onChangeViewModelPrimaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPrimaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
    // Only BR._all is handled; other field ids return false and trigger no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are swapped out under the lock so that bits set during this pass survive for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryText = null;
    java.lang.String viewModelSecondaryTextGetValue = null;
    java.lang.String viewModelPrimaryTextGetValue = null;
    com.garrilix.show.video.viewmodel.ToolUserViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryText = null;

    // 0x17 is either LiveData bit, the view-model bit or the full-refresh bit; a pass with only
    // the handler bit 0x8 skips all reads.
    if ((dirtyFlags & 0x17L) != 0) {



        // 0x15 = 0x10|0x4|0x1, so the primary text is re-read on a full refresh, a new view model
        // or a primary-text change. For example, a lone secondary-text change gives dirtyFlags
        // 0x2, so this block and the primaryText write below are skipped.
        if ((dirtyFlags & 0x15L) != 0) {
                // read viewModel.primaryText
                viewModelPrimaryText = null;
            // The primary text comes from getTitleText.
            if (viewModel != null) {
                // read viewModel.primaryText
                viewModelPrimaryText = viewModel.getTitleText();
            }
            // Points slot 0 at the LiveData now in use so its changes arrive as local field 0;
            // with no view model this is null and the value written to the view stays null.
            updateLiveDataRegistration(0, viewModelPrimaryText);


            if (viewModelPrimaryText != null) {
                // read viewModel.primaryText.getValue()
                viewModelPrimaryTextGetValue = viewModelPrimaryText.getValue();
            }
        }
        // 0x16 = 0x10|0x4|0x2 applies the same rule to the secondary text, which comes from
        // getUserName.
        if ((dirtyFlags & 0x16L) != 0) {
                // read viewModel.secondaryText
                viewModelSecondaryText = null;
            if (viewModel != null) {
                // read viewModel.secondaryText
                viewModelSecondaryText = viewModel.getUserName();
            }
            updateLiveDataRegistration(1, viewModelSecondaryText);


            if (viewModelSecondaryText != null) {
                // read viewModel.secondaryText.getValue()
                viewModelSecondaryTextGetValue = viewModelSecondaryText.getValue();
            }
        }
    }
    // Listeners are attached only on a full refresh, since they never change after construction.
    if ((dirtyFlags & 0x10L) != 0) {

      this.firstImage.setOnClickListener(mCallback2);
      this.secondImage.setOnClickListener(mCallback3);
      this.thirdImage.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryTextGetValue);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryTextGetValue);
    }
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Id 1 comes from firstImage and calls openSetPermiss, id 2 from secondImage and calls
    // openMyCollect, and id 3 from thirdImage and calls openSettings.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // handler
        com.garrilix.show.video.tool.fragment.ToolUserFragment.ToolMenuActions handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // The handler was copied to a local so a concurrent setHandler cannot swap it between the
        // check and the call; a null handler makes the click a no-op, and the same holds in the
        // other two cases.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



          handler.openSetPermiss();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // handler
        com.garrilix.show.video.tool.fragment.ToolUserFragment.ToolMenuActions handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



          handler.openMyCollect();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // handler
        com.garrilix.show.video.tool.fragment.ToolUserFragment.ToolMenuActions handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



          handler.openSettings();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.primaryText
      flag 1 (0x2L): viewModel.secondaryText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): handler
      flag 4 (0x10L): null
    flag mapping end*/
}
