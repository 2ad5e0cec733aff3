/*
 * Binds the 'mine' page: two user LiveData values fill the name and detail texts, and three images
 * forward taps to a click handler. Dirty bits record what changed: 0x1 and 0x2 for the two
 * observed LiveData, 0x4 for a new view model, 0x8 for a new handler and 0x10 for a full
 * invalidation. executeBindings masks these bits so each text is refreshed only when its own
 * source may have changed. Click listeners are attached only on a full invalidation and look up
 * the handler when tapped.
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

public class ToolFragmentMineBindingImpl extends ToolFragmentMineBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener is built with this binding and an index for onItemClick: 1 goes to firstImage,
     * 2 to secondImage, 3 to thirdImage.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        // Slot 0 holds the root and slots 1 to 5 the tagged views, so the four id-only views take
        // slots 6 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.rvSetting, 8);
        sViewsWithIds.put(R.id.guideline3, 9);
    }


    public ToolFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching onFieldChange: 0 is the title text LiveData and 1 is the user
        // name LiveData.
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
        this.detailText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        mCallback8 = new PositionClickListener(this, 3);
        mCallback6 = new PositionClickListener(this, 1);
        mCallback7 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x10 set, which passes all three masks in executeBindings, so the
                // first pass attaches the listeners and fills both texts.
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
        boolean variableSet = true;
        // BR.vm selects the view model setter and BR.click the click handler setter; other ids
        // return false.
        if (BR.vm == variableId) {
            setToolUserViewModel((com.garrilix.show.video.viewmodel.ToolUserViewModel) variable);
        }
        else if (BR.click == variableId) {
            setPresenter((com.garrilix.show.video.tool.fragment.ToolMineFragment.MineClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolUserViewModel(@Nullable com.garrilix.show.video.viewmodel.ToolUserViewModel ToolUserViewModel) {
        this.mToolUserViewModel = ToolUserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.show.video.tool.fragment.ToolMineFragment.MineClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so a new handler triggers a rebind that
            // changes no view. The listeners pick the handler up when clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolUserViewModelNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeToolUserViewModelDetailText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolUserViewModelNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ToolUserViewModelNameText, int fieldId) {
        // Only a whole-object change (BR.all) marks the name text dirty; other field ids are
        // ignored and return false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolUserViewModelDetailText(androidx.lifecycle.MutableLiveData<java.lang.String> ToolUserViewModelDetailText, int fieldId) {
        if (fieldId == BR.all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> toolUserViewModelNameText = null;
        java.lang.String toolUserViewModelDetailTextGetValue = null;
        com.garrilix.show.video.viewmodel.ToolUserViewModel toolUserViewModel = mToolUserViewModel;
        java.lang.String toolUserViewModelNameTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> toolUserViewModelDetailText = null;

        // 0x17 is the union of the two inner masks, so all LiveData work is skipped when only 0x8
        // is set.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 is 0x10 | 0x4 | 0x1, so the name text is reread on full invalidation, a new
            // view model or a change in the title LiveData. Example: a title update sets 0x1, so
            // 0x1 & 0x15 = 0x1 and this block runs, while 0x1 & 0x16 = 0 leaves the user name
            // registration alone.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (toolUserViewModel != null) {
                        // read ToolUserViewModel.titleText
                        toolUserViewModelNameText = toolUserViewModel.getTitleText();
                    }
                    // Registered even when null, so a replaced or cleared view model stops feeding
                    // this text.
                    updateLiveDataRegistration(0, toolUserViewModelNameText);


                    if (toolUserViewModelNameText != null) {
                        // read ToolUserViewModel.titleText.getValue()
                        toolUserViewModelNameTextGetValue = toolUserViewModelNameText.getValue();
                    }
            }
            // 0x16 is 0x10 | 0x4 | 0x2, the same rule applied to the user name LiveData, which is
            // shown in detailText.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (toolUserViewModel != null) {
                        // read ToolUserViewModel.userName
                        toolUserViewModelDetailText = toolUserViewModel.getUserName();
                    }
                    updateLiveDataRegistration(1, toolUserViewModelDetailText);


                    if (toolUserViewModelDetailText != null) {
                        // read ToolUserViewModel.userName.getValue()
                        toolUserViewModelDetailTextGetValue = toolUserViewModelDetailText.getValue();
                    }
            }
        }
        // Listeners are attached only on a full invalidation, since they read mPresenter
        // themselves at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstImage.setOnClickListener(mCallback6);
            this.secondImage.setOnClickListener(mCallback7);
            this.thirdImage.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // Uses the same mask as the block that computed the value, so the text is never
            // updated while the value still holds its null default.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, toolUserViewModelDetailTextGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, toolUserViewModelNameTextGetValue);
        }
    }

    /**
     * Reads mPresenter when the tap happens and does nothing if it is null. Index 1 calls
     * navigateSetting, 2 calls navigateMyCollect and 3 calls navigatePermission.
     */
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        switch(index) {
            case 1: {
                boolean presenterJavaLangObjectNull = false;
                com.garrilix.show.video.tool.fragment.ToolMineFragment.MineClickHandler presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.navigateSetting();
                }
                break;
            }
            case 2: {
                boolean presenterJavaLangObjectNull = false;
                com.garrilix.show.video.tool.fragment.ToolMineFragment.MineClickHandler presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.navigateMyCollect();
                }
                break;
            }
            case 3: {
                boolean presenterJavaLangObjectNull = false;
                com.garrilix.show.video.tool.fragment.ToolMineFragment.MineClickHandler presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.navigatePermission();
                }
                break;
            }
        }
    }
}
