/*
 * Binds a user profile screen, whose root is a scroll view, to a view model that exposes six
 * LiveData values and to a click proxy that receives four button presses. Setters and LiveData
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock, then pushes only the affected text and visibility values
 * into the views. Clicks go through PositionClickListener instances created with ids 1 to 4, which
 * all land in onItemClick and are routed to whichever proxy is set at click time.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.R;
import com.garrilix.show.BindingIds;

import unnamed.PositionClickListener;

/**
 * Implements the item-click callback itself, so a single switch in onItemClick serves every button
 * listener.
 */
public class FragmentUserBindingImpl extends FragmentUserBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 9 to 19 of the bindings array. Slots 0 to 8 are the root and
        // the bound views, which are located by their binding tags instead, and that is why the
        // constructor clears those tags with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 9);
        sViewsWithIds.put(R.id.imageView2, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.flExpressContainer, 12);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 13);
        sViewsWithIds.put(R.id.textView6, 14);
        sViewsWithIds.put(R.id.textView5, 15);
        sViewsWithIds.put(R.id.swSound, 16);
        sViewsWithIds.put(R.id.swShow, 17);
        sViewsWithIds.put(R.id.rvSetting, 18);
        sViewsWithIds.put(R.id.guideline3, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 20-slot array, one slot per numbered
        // view, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, matching ids 0 to 5 passed
        // to updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[18]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views; setRootTag then
        // stores this binding on the root view.
        this.avatarImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.settingsIcon.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.hjq.shape.view.ShapeTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.followText.setTag(null);
        this.fansText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags is replaced
        // by the single full-rebind bit before the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 means full rebind: every mask tested in executeBindings includes it,
                // so all six values are read and the click listeners are attached.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than vm and click, so the caller knows the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setUserViewModel((com.garrilix.show.video.viewmodel.UserViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setUserFragmentHandler((com.garrilix.show.video.ui.fragment.UserFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserViewModel(@Nullable com.garrilix.show.video.viewmodel.UserViewModel UserViewModel) {
        this.mUserViewModel = UserViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every value mask, 0x141 through 0x160, so a new view model makes
            // executeBindings reread all six LiveData values and re-register their observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    @Override
    public void setUserFragmentHandler(@Nullable com.garrilix.show.video.ui.fragment.UserFragment.ClickProxy UserFragmentHandler) {
        this.mUserFragmentHandler = UserFragmentHandler;
        synchronized(this) {
            // Bit 0x80 appears in none of the masks in executeBindings, so a new handler triggers
            // no view updates; onItemClick simply reads the new field on the next click.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each slot maps to its
        // own dirty bit; for example, slot 4 (error flag) sets 0x10 and slot 5 (contact text) sets
        // 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeUserViewModelCopyrightText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserViewModelLoadingFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUserViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUserViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeUserViewModelErrorFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeUserViewModelContactText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserViewModelCopyrightText(androidx.lifecycle.MutableLiveData<java.lang.String> UserViewModelCopyrightText, int fieldId) {
        // Only a whole-value change (_all) counts; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelLoadingFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserViewModelLoadingFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> UserViewModelUserName, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> UserViewModelTitleText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelContactText(androidx.lifecycle.MutableLiveData<java.lang.String> UserViewModelContactText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserViewModelErrorFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserViewModelErrorFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing the shared flags under the lock means a change that arrives
            // while the views are being updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userViewModelCopyrightTextGetValue = null;
        int userViewModelLoadingFlagViewVISIBLEViewGONE = 0;
        com.garrilix.show.video.viewmodel.UserViewModel userViewModel = mUserViewModel;
        int userViewModelErrorFlagViewVISIBLEViewGONE = 0;
        java.lang.String userViewModelTitleTextGetValue = null;
        java.lang.String userViewModelUserNameGetValue = null;
        java.lang.String userViewModelContactTextGetValue = null;

        // 0x17f combines the six LiveData bits, the view model bit 0x40 and the full bit 0x100.
        // When only the handler bit 0x80 is set, nothing in this method runs.
        if (((dirtyFlags & 0x17fL) != 0)) {


            if (((dirtyFlags & 0x141L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> userViewModelCopyrightText = null;
                if (userViewModel != null) {
                    // read userViewModel.copyrightText
                    userViewModelCopyrightText = userViewModel.getCopyrightText();
                }
                // Re-registers slot 0 on whatever LiveData the current view model returns; with a
                // null view model, null is passed, which clears the slot's observer and leaves the
                // text null.
                updateLiveDataRegistration(0, userViewModelCopyrightText);
                if (userViewModelCopyrightText != null) {
                    // read userViewModel.copyrightText.getValue()
                    userViewModelCopyrightTextGetValue = userViewModelCopyrightText.getValue();
                }
            }
            if (((dirtyFlags & 0x142L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Boolean> userViewModelLoadingFlag = null;
                if (userViewModel != null) {
                    // read userViewModel.loadingFlag
                    userViewModelLoadingFlag = userViewModel.getLoadingFlag();
                }
                updateLiveDataRegistration(1, userViewModelLoadingFlag);
                // safeUnbox turns a missing or null Boolean into false, so with no view model or
                // no value the description text is GONE; only a stored true makes it VISIBLE.
                boolean userViewModelLoadingFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelLoadingFlag != null ? userViewModelLoadingFlag.getValue() : null);
                dirtyFlags |= userViewModelLoadingFlagGetValue ? 0x400L : 0x200L;
                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.loadingFlag.getValue()) ? View.VISIBLE : View.GONE
                userViewModelLoadingFlagViewVISIBLEViewGONE = ((userViewModelLoadingFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x144L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> userViewModelUserName = null;
                if (userViewModel != null) {
                    // read userViewModel.userName
                    userViewModelUserName = userViewModel.getUserName();
                }
                updateLiveDataRegistration(2, userViewModelUserName);
                if (userViewModelUserName != null) {
                    // read userViewModel.userName.getValue()
                    userViewModelUserNameGetValue = userViewModelUserName.getValue();
                }
            }
            if (((dirtyFlags & 0x148L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> userViewModelTitleText = null;
                if (userViewModel != null) {
                    // read userViewModel.titleText
                    userViewModelTitleText = userViewModel.getTitleText();
                }
                updateLiveDataRegistration(3, userViewModelTitleText);
                if (userViewModelTitleText != null) {
                    // read userViewModel.titleText.getValue()
                    userViewModelTitleTextGetValue = userViewModelTitleText.getValue();
                }
            }
            if (((dirtyFlags & 0x150L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.Boolean> userViewModelErrorFlag = null;
                if (userViewModel != null) {
                    // read userViewModel.errorFlag
                    userViewModelErrorFlag = userViewModel.getErrorFlag();
                }
                updateLiveDataRegistration(4, userViewModelErrorFlag);
                // The same rule applies to the error flag: null or false hides both the avatar
                // image and the name text, and true shows them.
                boolean userViewModelErrorFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userViewModelErrorFlag != null ? userViewModelErrorFlag.getValue() : null);
                dirtyFlags |= userViewModelErrorFlagGetValue ? 0x1000L : 0x800L;
                // read androidx.databinding.ViewDataBinding.safeUnbox(userViewModel.errorFlag.getValue()) ? View.VISIBLE : View.GONE
                userViewModelErrorFlagViewVISIBLEViewGONE = ((userViewModelErrorFlagGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x160L) != 0)) {
                androidx.lifecycle.LiveData<java.lang.String> userViewModelContactText = null;
                if (userViewModel != null) {
                    // read userViewModel.contactText
                    userViewModelContactText = userViewModel.getContactText();
                }
                updateLiveDataRegistration(5, userViewModelContactText);
                if (userViewModelContactText != null) {
                    // read userViewModel.contactText.getValue()
                    userViewModelContactTextGetValue = userViewModelContactText.getValue();
                }
            }
        }
        // Listeners are set only on a full rebind; they are final and dispatch through
        // onItemClick, so a variable change needs no reattaching.
        if ((dirtyFlags & 0x100L) != 0) {

            this.avatarImage.setOnClickListener(mCallback2);
            this.backgroundImage.setOnClickListener(mCallback3);
            this.settingsIcon.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // The error-flag result drives two views, so both visibilities always change together.
        if ((dirtyFlags & 0x150L) != 0) {

            this.avatarImage.setVisibility(userViewModelErrorFlagViewVISIBLEViewGONE);
            this.nameText.setVisibility(userViewModelErrorFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so an unchanged value does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userViewModelCopyrightTextGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // descriptionText is written by two independent blocks: its visibility follows the
            // loading flag (0x2), and its text follows the contact text (0x20).
            this.descriptionText.setVisibility(userViewModelLoadingFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, userViewModelContactTextGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followText, userViewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansText, userViewModelTitleTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read once into a local, so it cannot become null between the check and
        // the call; with no handler set, the click is dropped.
        switch(sourceId) {
            case 1: {
                com.garrilix.show.video.ui.fragment.UserFragment.ClickProxy userFragmentHandler = mUserFragmentHandler;
                if (userFragmentHandler != null) {
                    userFragmentHandler.openPermissionSettings();
                }
                break;
            }
            case 2: {
                com.garrilix.show.video.ui.fragment.UserFragment.ClickProxy userFragmentHandler = mUserFragmentHandler;
                if (userFragmentHandler != null) {
                    userFragmentHandler.onPermissionTipsClosed();
                }
                break;
            }
            case 3: {
                com.garrilix.show.video.ui.fragment.UserFragment.ClickProxy userFragmentHandler = mUserFragmentHandler;
                if (userFragmentHandler != null) {
                    userFragmentHandler.openMyCollect();
                }
                break;
            }
            case 4: {
                com.garrilix.show.video.ui.fragment.UserFragment.ClickProxy userFragmentHandler = mUserFragmentHandler;
                if (userFragmentHandler != null) {
                    userFragmentHandler.openMyCallShow();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
