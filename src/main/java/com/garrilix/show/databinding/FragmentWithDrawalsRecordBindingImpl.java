/*
 * Binds the withdrawals-record layout. The constructor pulls the root, submit button, included
 * title bar and record list out of the inflated tree, then schedules a first pass that attaches
 * one click listener to the submit button. A click routes back into onItemClick, which calls
 * finishWithResult on whatever handler is set at that moment. Setters and change callbacks set
 * bits in mDirtyFlags under a lock on this, and executeBindings takes and clears them before
 * acting. The included title bar is invalidated, rebound and given the lifecycle owner together
 * with this binding.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;

import unnamed.PositionClickListener;

public class FragmentWithDrawalsRecordBindingImpl extends FragmentWithDrawalsRecordBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The binding array has four slots; slot 0 (the root) includes title_bar_white, whose binding
    // lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"title_bar_white"},
        new int[] {2},
        new int[] {com.example.library_mvvm.R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
    // The record list carries no expression, so it is found by id and placed in slot 3; the submit
    // button is read from slot 1.
    sViewsWithIds.put(com.garrilix.show.R.id.rvRecord, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * The single submit-button listener, built once in the constructor with source id 1 and attached
   * by executeBindings on a full refresh.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public FragmentWithDrawalsRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentWithDrawalsRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: slot 0 is the title bar binding, registered by
    // setContainedBinding below and dispatched in onFieldChange.
    super(bindingComponent, root, 1
        , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
        , (com.garrilix.mvvm.base.BaseRecyclerView) bindings[3]
        , (com.hjq.shape.view.ShapeTextView) bindings[1]
        );
    setContainedBinding(this.titleBar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x8 is the only bit executeBindings acts on for its own
        // views, so a full invalidation just reattaches the click listener, while the title bar is
        // invalidated on its own.
        mDirtyFlags = 0x8L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title bar counts as pending here too.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare, so the caller can tell the variable was
    // not applied.
    if (BR.viewModel == variableId) {
      setViewModel((com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setHandler((com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.FinishHandler) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel ViewModel) {
  }
  @Override
  public void setHandler(@Nullable com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.FinishHandler Handler) {
    // Bit 0x4 only marks the change; executeBindings never tests it, because the handler is looked
    // up at click time.
    this.handler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so the included title bar observes with the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
    // Only a whole-binding change (BR._all) of the title bar counts; returning true asks for a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps any bit set by another thread during this
    // pass for the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.submitButton.setOnClickListener(mCallback2);
    }
    // Runs the title bar's own pending bindings as part of this pass.
    executeBindingsOn(titleBar);
  }

  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // handler
    com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment.FinishHandler handler = this.handler;
    // handler != null
    boolean handlerJavaLangObjectNull = false;



    // The field was copied to a local first, so a concurrent setHandler cannot swap it between the
    // check and the call; with no handler a click does nothing.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {



      handler.finishWithResult();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleBar
      flag 2 (0x4L): handler
      flag 3 (0x8L): null
    flag mapping end*/
}
