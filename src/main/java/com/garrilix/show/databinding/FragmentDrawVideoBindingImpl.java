/*
 * Binds the draw-video layout to a DrawVideoViewModel and sends one click to a DrawVideoFragment.
 * Setters and LiveData callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, reads only the LiveData whose bits are set,
 * re-registers observers and pushes text, HTML text and visibility into the views. The bits mean:
 * 0x1 loadingState, 0x2 pageType, 0x4 currentType, 0x8 fc, 0x10 view model, 0x20 fragment, 0x40
 * full invalidation.
 */
package com.garrilix.show.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

import unnamed.PositionClickListener;

/**
 * Implementing the callback lets the PositionClickListener built in the constructor call
 * onItemClick with its source id.
 */
public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each listed view is placed by its id into the given slot of the bindings array. Slots 0
        // to 4 (the root, tipsTextTv, tipsTv, redPacketTv and animTextTv) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawVideoLay, 5);
        sViewsWithIds.put(R.id.redPacketTxLay, 6);
        sViewsWithIds.put(R.id.txClickLav, 7);
        sViewsWithIds.put(R.id.addAnimLay, 8);
        sViewsWithIds.put(R.id.addAnimContentLay, 9);
        sViewsWithIds.put(R.id.tipsTextTv, 10);
        sViewsWithIds.put(R.id.animRedLay, 11);
        sViewsWithIds.put(R.id.addImageIv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLay;
    @NonNull
    private final android.widget.TextView tipsTv;
    @NonNull
    private final android.widget.TextView redPacketTv;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, so the binding reports pending work until the first pass.
     * invalidateAll then narrows the value to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentDrawVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, covering slots 0 to 12; 12 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, the LiveData registration slots 0 to 3
        // used in executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (LottieAnimationView) bindings[7]
            );
        this.animTextTv.setTag(null);
        this.tipsTextTv.setTag(null);
        this.rootLay = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLay.setTag(null);
        this.tipsTv = (android.widget.TextView) bindings[2];
        this.tipsTv.setTag(null);
        this.redPacketTv = (android.widget.TextView) bindings[3];
        this.redPacketTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because every update mask in executeBindings (0x51, 0x52,
                // 0x54, 0x58, 0x40) includes it, so one pass refreshes every view.
                mDirtyFlags = 64L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DrawVideoViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((DrawVideoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DrawVideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Every LiveData mask includes 0x10, so all four values are re-read and re-observed
            // from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable DrawVideoFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            // 0x20 is in no mask in executeBindings. The fragment is read only at tap time, so no
            // view needs updating.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. A true result makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPageType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingState, int fieldId) {
        // LiveData changes arrive as BR._all, so only those set the loadingState bit 0x1, and any
        // other fieldId is ignored. The three handlers below follow the same rule for bits 0x2,
        // 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPageType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPageTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingState = null;
        java.lang.String viewModelFcGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentType = null;
        boolean viewModelLoadingStateGetValue = false;
        int viewModelLoadingStateViewVISIBLEViewGONE = 0;
        com.garrilix.show.video.viewmodel.DrawVideoViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPageType = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFc = null;
        android.text.Spanned viewModelCurrentTypeGetValueFromHtml = null;
        java.lang.String viewModelCurrentTypeGetValue = null;
        java.lang.Boolean viewModelLoadingStateGetValue1 = null;

        // 0x5f covers the four LiveData bits, the model bit and full invalidation. It excludes
        // 0x20, so a fragment change alone reads nothing.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Runs for a loadingState change (0x1), a new model (0x10) or invalidation (0x40).
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // Points observer slot 0 at the current model's LiveData, or drops it when
                    // that is null, so a replaced model no longer drives this binding.
                    updateLiveDataRegistration(0, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.getValue()
                        viewModelLoadingStateGetValue1 = viewModelLoadingState.getValue();
                    }

                // safeUnbox turns a null Boolean (no model, no LiveData or no value yet) into
                // false, which hides redPacketTv.
                viewModelLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateGetValue1);
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelLoadingStateGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.loadingState.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingStateViewVISIBLEViewGONE = ((viewModelLoadingStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs for pageType (0x2), a new model or invalidation, and the string feeds
            // tipsTextTv.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pageType
                        viewModelPageType = viewModel.getPageType();
                    }
                    updateLiveDataRegistration(1, viewModelPageType);


                    if (viewModelPageType != null) {
                        // read viewModel.pageType.getValue()
                        viewModelPageTypeGetValue = viewModelPageType.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentType
                        viewModelCurrentType = viewModel.getCurrentType();
                    }
                    updateLiveDataRegistration(2, viewModelCurrentType);


                    if (viewModelCurrentType != null) {
                        // read viewModel.currentType.getValue()
                        viewModelCurrentTypeGetValue = viewModelCurrentType.getValue();
                    }


                    // Parses the string as HTML in compact mode, so inline markup becomes styled
                    // spans on redPacketTv.
                    viewModelCurrentTypeGetValueFromHtml = Html.fromHtml(viewModelCurrentTypeGetValue, Html.FROM_HTML_MODE_COMPACT);
            }
            // Runs for fc (0x8), a new model or invalidation, and the string feeds animTextTv.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fc
                        viewModelFc = viewModel.getFc();
                    }
                    updateLiveDataRegistration(3, viewModelFc);


                    if (viewModelFc != null) {
                        // read viewModel.fc.getValue()
                        viewModelFcGetValue = viewModelFc.getValue();
                    }
            }
        }
        // The view updates reuse the same masks, so a view is touched only when one of its inputs
        // changed. For example, a pageType change sets 0x2 and updates tipsTextTv alone.
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewBindingAdapter.setText(this.animTextTv, viewModelFcGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.tipsTextTv, viewModelPageTypeGetValue);
        }
        // The listener object never changes, so it is attached only on full invalidation, which
        // the constructor always triggers.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tipsTv.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redPacketTv, viewModelCurrentTypeGetValueFromHtml);
        }
        // redPacketTv's visibility comes from loadingState: true shows it, while false or null
        // makes it GONE.
        if ((dirtyFlags & 0x51L) != 0) {

            this.redPacketTv.setVisibility(viewModelLoadingStateViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked, since only tipsTv uses this callback. A tap before setFragment,
        // or after setting null, does nothing.
        boolean fragmentJavaLangObjectNull = false;
        com.garrilix.show.video.ui.fragment.DrawVideoFragment fragment = this.fragment;



        fragmentJavaLangObjectNull = (fragment != null);
        if (fragmentJavaLangObjectNull) {




            fragment.openWithdrawDeposit();
        }
    }
}
