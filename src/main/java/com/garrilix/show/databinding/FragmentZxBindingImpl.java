/*
 * Connects the ZX fragment layout to a ZXFragment: three views get click listeners that forward
 * taps to the fragment, while the web view and the top view are only looked up by id. The
 * listeners are attached on the rebind that follows invalidateAll. Each reads mFragment only when
 * a tap happens, so replacing the fragment later needs no listener change. A user settings model
 * passed through setVariable is accepted but binds nothing.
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

public class FragmentZxBindingImpl extends FragmentZxBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each of the three listeners is built with this binding and an index that onItemClick
     * switches on: 1 for the title, 2 for the text, 3 for the image.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;

        // Slots 0 to 3 belong to the root and the three tagged views, so the id-only views take
        // slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview_id, 4);
        sViewsWithIds.put(R.id.usersetting_top, 5);
    }


    public FragmentZxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentZxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.garrilix.common.webview.JLWebView) bindings[4]
            );
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        mCallback5 = new PositionClickListener(this, 3);
        mCallback3 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means the listeners still have to be attached; bit 0x2 is set by
                // setFragment.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm goes to the settings model setter and BR.click to the fragment setter. Any other
        // id returns false, telling the caller the variable is not in this layout.
        if (BR.vm == variableId) {
            setUserMeSettingModel((com.garrilix.show.video.viewmodel.UserMeSettingModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.garrilix.show.video.ui.fragment.ZXFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserMeSettingModel(@Nullable com.garrilix.show.video.viewmodel.UserMeSettingModel UserMeSettingModel) {
        // No expression in this layout reads the view model.
    }
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.ui.fragment.ZXFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Only marks the fragment as changed. No step in executeBindings tests 0x2, because
            // the listeners already look up mFragment when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after invalidateAll, including the call the constructor makes, so the listeners are
        // set on the first pass and again after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleView.setOnClickListener(mCallback3);
            this.imageView.setOnClickListener(mCallback5);
            this.textView.setOnClickListener(mCallback4);
        }
    }

    /**
     * Reads mFragment at click time and does nothing while it is null. Index 1 refreshes the
     * fragment's data, while indices 2 and 3 both call finishActivity, so tapping the text or the
     * image has the same effect.
     */
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        switch(index) {
            case 1: {
                com.garrilix.show.video.ui.fragment.ZXFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.refreshData();
                }
                break;
            }
            case 2: {
                boolean fragmentJavaLangObjectNull = false;
                com.garrilix.show.video.ui.fragment.ZXFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.finishActivity();
                }
                break;
            }
            case 3: {
                boolean fragmentJavaLangObjectNull = false;
                com.garrilix.show.video.ui.fragment.ZXFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.finishActivity();
                }
                break;
            }
        }
    }
}
