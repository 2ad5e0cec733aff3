/*
 * Wires five clickable views of the settings layout to a SettingFragment. Each view gets a
 * PositionClickListener with its own source id, attached once in the first binding pass. A click
 * comes back to onItemClick, which reads the current fragment and calls the method for that id. No
 * observable values are registered, so setFragment only records the fragment and schedules a pass
 * that changes no view.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BindingIds;

import unnamed.PositionClickListener;

public class FragmentSettingBindingImpl extends FragmentSettingBinding implements PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 are views found only by id. Slots 1 to 5 are the tagged clickable views,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_topbar, 6);
        sViewsWithIds.put(R.id.usersetting_top, 7);
        sViewsWithIds.put(R.id.topLayout23, 8);
        sViewsWithIds.put(R.id.oneworld_left_name223, 9);
        sViewsWithIds.put(R.id.topLayout2, 10);
        sViewsWithIds.put(R.id.oneworld_left_name22, 11);
        sViewsWithIds.put(R.id.oneworld_left_name2, 12);
    }
    // bits of the variables that still have to be rebound
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Source id 3, attached to wallpaperAudioSwitch, leads to saveWallpaperAudioSetting().
     */
    @Nullable
    private final android.view.View.OnClickListener mWallpaperAudioClickListener;
    /**
     * Source id 4, attached to settingRowOne, leads to openPermissFragment().
     */
    @Nullable
    private final android.view.View.OnClickListener mRowOneClickListener;
    /**
     * Source id 5, attached to settingRowTwo, leads to openZxFragment().
     */
    @Nullable
    private final android.view.View.OnClickListener mRowTwoClickListener;
    /**
     * Source id 1, attached to backButton, leads to finishActivity().
     */
    @Nullable
    private final android.view.View.OnClickListener mBackClickListener;
    /**
     * Source id 2, attached to displayToShowSwitch, leads to saveDisplayToShowSetting().
     */
    @Nullable
    private final android.view.View.OnClickListener mDisplayToShowClickListener;

    /**
     * 13 is the slot count for indices 0 to 12.
     */
    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 becomes wallpaperAudioSwitch and slot 2
        // becomes displayToShowSwitch. Swapping them would send each switch's clicks to the other
        // save method.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.backButton.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.wallpaperAudioSwitch.setTag(null);
        this.displayToShowSwitch.setTag(null);
        this.settingRowOne.setTag(null);
        this.settingRowTwo.setTag(null);
        setRootTag(root);
        // listeners
        mWallpaperAudioClickListener = new PositionClickListener(this, 3);
        mRowOneClickListener = new PositionClickListener(this, 4);
        mRowTwoClickListener = new PositionClickListener(this, 5);
        mBackClickListener = new PositionClickListener(this, 1);
        mDisplayToShowClickListener = new PositionClickListener(this, 2);
        // Runs after the five listeners exist so the first pass can attach them.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the only bit executeBindings tests, so only this path attaches listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * BindingIds.vm and BindingIds.click return true after calling their setter. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.UserMeSettingModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((com.garrilix.show.video.ui.fragment.SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.UserMeSettingModel ViewModel) {
    }
    /**
     * Sets bit 0x2, which executeBindings does not test. The new fragment takes effect on the next
     * click, because onItemClick reads mFragment at that point.
     */
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.ui.fragment.SettingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    /**
     * No slots are registered, so no field change can schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * On a full pass, attaches all five listeners at once. A pass caused only by setFragment
     * leaves every view untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mBackClickListener);
            this.wallpaperAudioSwitch.setOnClickListener(mWallpaperAudioClickListener);
            this.displayToShowSwitch.setOnClickListener(mDisplayToShowClickListener);
            this.settingRowOne.setOnClickListener(mRowOneClickListener);
            this.settingRowTwo.setOnClickListener(mRowTwoClickListener);
        }
    }

    /**
     * Example: a tap on settingRowTwo arrives as sourceId 5 and calls openZxFragment(). With no
     * fragment set, clicks do nothing, and an unknown id matches no case.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.garrilix.show.video.ui.fragment.SettingFragment fragment = mFragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            switch(sourceId) {
                case 3: {
                    // fragment.saveWallpaperAudioSetting()
                    fragment.saveWallpaperAudioSetting();
                    break;
                }
                case 2: {
                    // fragment.saveDisplayToShowSetting()
                    fragment.saveDisplayToShowSetting();
                    break;
                }
                case 5: {
                    // fragment.openZxFragment()
                    fragment.openZxFragment();
                    break;
                }
                case 4: {
                    // fragment.openPermissFragment()
                    fragment.openPermissFragment();
                    break;
                }
                case 1: {
                    // fragment.finishActivity()
                    fragment.finishActivity();
                    break;
                }
            }
        }
    }
}
