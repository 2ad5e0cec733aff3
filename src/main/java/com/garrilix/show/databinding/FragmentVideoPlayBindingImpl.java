/*
 * Binds a video playback frame layout to VideoPlayViewModel and VideoDetailsFragment: the view
 * model's showPause LiveData controls whether the pause icon is shown, and two icons forward
 * clicks to the fragment. Setting a variable, or a change in showPause, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then consumes the bits to update visibility and, on a
 * full rebind, to attach the listeners.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.R;
import com.garrilix.show.BindingIds;

import unnamed.PositionClickListener;

public class FragmentVideoPlayBindingImpl extends FragmentVideoPlayBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are found by layout id; slots 0 to 2 (the root, the back icon and the pause
        // icon) are found by binding tags, which the constructor clears.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.videoDetailsVp2, 4);
        sViewsWithIds.put(R.id.loadingLav, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData slot, showPause, which is registered as id 0.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.ivPause.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; bits 0x1, 0x2 and 0x4 stand for showPause, the view
                // model and the fragment.
                mDirtyFlags = 0x8L;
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
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.VideoPlayViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((com.garrilix.show.video.ui.fragment.VideoDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.VideoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.ui.fragment.VideoDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit 0x4 is not in mask 0xb, so changing the fragment updates no view;
            // onItemClick reads mFragment at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowPause((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowPause(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPause, int fieldId) {
        // Only whole-value changes (_all) mark showPause dirty and ask for a rebind.
        if (fieldId == BindingIds._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means changes made during binding get their
            // own pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowPause = null;
        com.garrilix.show.video.viewmodel.VideoPlayViewModel viewModel = mViewModel;
        int viewModelShowPauseViewVISIBLEViewGONE = 0;
        boolean viewModelShowPauseGetValue = false;

        // 0xb covers showPause (0x1), the view model (0x2) and full rebind (0x8); for example, a
        // new view model alone (0x2) re-registers the observer on its showPause LiveData.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showPause
                    viewModelShowPause = viewModel.getShowPause();
                }
                updateLiveDataRegistration(0, viewModelShowPause);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPause.getValue())
                viewModelShowPauseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPause != null ? viewModelShowPause.getValue() : null);
                dirtyFlags |= viewModelShowPauseGetValue ? 0x20L : 0x10L;
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showPause.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowPauseViewVISIBLEViewGONE = ((viewModelShowPauseGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind; the listener objects are final, so they need no
            // reattaching when the variables change.
            this.mboundView1.setOnClickListener(mCallback1);
            this.ivPause.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.ivPause.setVisibility(viewModelShowPauseViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read once into a local; with no fragment set, the click is ignored.
                com.garrilix.show.video.ui.fragment.VideoDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.goBack();
                }
                break;
            }
            case 2: {
                com.garrilix.show.video.ui.fragment.VideoDetailsFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.toggleMute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
