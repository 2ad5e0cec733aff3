/*
 * Binds the log-out layout to a LogOutViewModel, wires two taps to a ProxyClick and drives an
 * included title-bar binding. logOutState decides whether contentLay and tvSubmit are visible.
 * clearUserState picks the backgrounds of tvCancel and tvSubmit and decides whether tvSubmit is
 * enabled. Changes set bits in mDirtyFlags (0x1 logOutState, 0x2 title bar, 0x4 clearUserState,
 * 0x8 model, 0x10 handler, 0x20 full invalidation). executeBindings consumes them, updates the
 * affected views, then runs the title bar's own pending work.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.garrilix.show.BR;
import com.garrilix.show.video.ui.fragment.LogOutFragment;
import com.garrilix.show.video.viewmodel.LogOutViewModel;

import unnamed.PositionClickListener;

public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots. The title_bar include sits in the root (index 0), and its
        // binding fills slot 4 instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"title_bar"}
            , new int[] {4}
            , new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        // The web view has no expressions, so it is placed by id into slot 5.
        sViewsWithIds.put(com.garrilix.show.R.id.webview_id, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLay;
    @NonNull
    private final android.widget.TextView tvCancel;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * All bits are set until invalidateAll narrows the value to 0x20, so the binding reports
     * pending work from creation.
     */
    private long mDirtyFlags = -1L;

    public FragmentLogOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: slot 0 logOutState, slot 1 the title-bar
        // binding, slot 2 clearUserState.
        super(bindingComponent, root, 3
            , (com.example.library_mvvm.databinding.TitleBarBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.garrilix.common.webview.JLWebView) bindings[5]
            );
        // Links the nested binding to this one, so its rebind requests are routed through this
        // binding.
        this.setContainedBinding(this.titleBarBinding);
        this.contentLay.setTag(null);
        this.rootLay = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLay.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvCancel.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in each view-update mask (0x29, 0x2c, 0x20), so one pass refreshes
                // every view here.
                mDirtyFlags = 0x20L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because this binding's
        // executeBindings runs it.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LogOutViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((LogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogOutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in both LiveData masks, so both values are re-read and re-observed from the
            // new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick) {
        this.proxyClick = proxyClick;
        synchronized(this) {
            // 0x10 is in no update mask, because the handler is read only when a tap arrives.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding gives the nested title bar's LiveData observers the same lifecycle owner as
        // this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarBinding TitleBar, int fieldId) {
        // Only whole-object changes (BR._all) from the title-bar binding set 0x2, and other field
        // ids are ignored; the two LiveData handlers apply the same rule to bits 0x1 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGetValue = false;
        android.graphics.drawable.Drawable viewModelEnabledGetValueTxCancelAndroidAppCompatResourcesGetDrawableTxCancelGetContextViewModelEnabledGetValueBooleanTrueJlDrawableIdIcLogOutSelectJlDrawableIdIcLogOutNormal = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelEnabledTvSubmitPressedDrawable = null;
        com.garrilix.show.video.viewmodel.LogOutViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLogOutState = null;
        boolean viewModelVisibleGetValue_ = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelClearUserState = null;
        java.lang.Boolean viewModelEnabledGetValue_ = null;

        // 0x2d covers 0x1, 0x4, the model bit 0x8 and invalidation 0x20. A handler change alone
        // (0x10) reads nothing.
        if ((dirtyFlags & 0x2dL) != 0) {


            // Runs for logOutState (0x1), a new model or invalidation. The value read is
            // logOutState, whatever the local variable names say.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logOutState
                        viewModelLogOutState = viewModel.getLogOutState();
                    }
                    // Observer slot 0 now follows the current model's LiveData, and null drops the
                    // registration.
                    updateLiveDataRegistration(0, viewModelLogOutState);


                    if (viewModelLogOutState != null) {
                        // read viewModel.logOutState.getValue()
                        viewModelVisibleGetValue = viewModelLogOutState.getValue();
                    }

                // A null Boolean becomes false, so contentLay and tvSubmit stay GONE until
                // logOutState holds true.
                viewModelVisibleGetValue_ = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelVisibleGetValue_) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.logOutState.getValue() ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGetValue_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs for clearUserState (0x4), a new model or invalidation.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearUserState
                        viewModelClearUserState = viewModel.getClearUserState();
                    }
                    updateLiveDataRegistration(2, viewModelClearUserState);


                    if (viewModelClearUserState != null) {
                        // read viewModel.clearUserState.getValue()
                        viewModelEnabledGetValue_ = viewModelClearUserState.getValue();
                    }

                // For example, a null model gives false, so tvCancel gets ic_log_out_normal and
                // tvSubmit gets shape_bg_btn_e0e0e0 and is disabled.
                viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue_);
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelEnabledGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.clearUserState.getValue() ? @drawable/ic_log_out_select : @drawable/ic_log_out_normal
                    viewModelEnabledGetValueTxCancelAndroidAppCompatResourcesGetDrawableTxCancelGetContextViewModelEnabledGetValueBooleanTrueJlDrawableIdIcLogOutSelectJlDrawableIdIcLogOutNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvCancel.getContext(), viewModelEnabledGetValue ? com.garrilix.show.R.drawable.ic_log_out_select : com.garrilix.show.R.drawable.ic_log_out_normal);

                    // read viewModel.clearUserState.getValue() ? @drawable/shape_bg_btn_ff2222 : @drawable/shape_bg_btn_e0e0e0
                    viewModelEnabledTvSubmitPressedDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvSubmit.getContext(), viewModelEnabledGetValue ? com.garrilix.show.R.drawable.shape_bg_btn_ff2222 : com.garrilix.show.R.drawable.shape_bg_btn_e0e0e0);
            }
        }
        // Both backgrounds and tvSubmit's enabled flag come from the same clearUserState value, so
        // they always change in one step.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCancel, viewModelEnabledGetValueTxCancelAndroidAppCompatResourcesGetDrawableTxCancelGetContextViewModelEnabledGetValueBooleanTrueJlDrawableIdIcLogOutSelectJlDrawableIdIcLogOutNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSubmit, viewModelEnabledTvSubmitPressedDrawable);
            this.tvSubmit.setEnabled(viewModelEnabledGetValue);
        }
        // Both listeners are fixed objects, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.tvCancel.setOnClickListener(mCallback1);
            this.tvSubmit.setOnClickListener(mCallback2);
        }
        // logOutState shows or hides contentLay and tvSubmit together.
        if ((dirtyFlags & 0x29L) != 0) {

            this.contentLay.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.tvSubmit.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Runs the nested title bar's pending bindings after this layout's own views are updated.
        executeBindingsOn(titleBarBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The source id picks the action. Each case reads proxyClick at tap time and skips the
        // call while it is null.
        switch(sourceId) {
            // Id 2 comes from tvCancel.
            case 2: {
                boolean proxyClickJavaLangObjectNull = false;
                com.garrilix.show.video.ui.fragment.LogOutFragment.ProxyClick proxyClick = this.proxyClick;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.toggleSwitch();
                }
                break;
            }
            // Id 1 comes from tvSubmit.
            case 1: {
                boolean proxyClickJavaLangObjectNull = false;
                com.garrilix.show.video.ui.fragment.LogOutFragment.ProxyClick proxyClick = this.proxyClick;



                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {




                    proxyClick.showLogOutTips();
                }
                break;
            }
        }
    }
}
