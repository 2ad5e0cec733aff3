package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.show.BindingIds;
import com.garrilix.show.R;

/** Binds fragment_main_video: views by id only; the vm variable feeds no expression. */
public class FragmentMainVideoBindingImpl extends FragmentMainVideoBinding {
    /**
     * Maps view ids to binding slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.magicIndicator, 1);
        sViewsWithIds.put(R.id.vpVideo, 2);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMainVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1],
                (androidx.viewpager2.widget.ViewPager2) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flags takes this lock.
        synchronized (this) {
            // Any nonzero value leaves hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Compares with BindingIds.vm, not BR.
        if (BindingIds.vm == variableId) {
            setVm((com.garrilix.show.video.viewmodel.VideoMainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.show.video.viewmodel.VideoMainViewModel vm) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expression to bind; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
