package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;

/** Slots: 0 the root, 1 the included title bar, 2 the grid (by id). No expression reads the view model. */
public class FragmentMyCollectBindingImpl extends FragmentMyCollectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title_bar included in the root goes to slot 1; the grid is found by id in slot 2.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{1},
                new int[]{com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds.put(R.id.rvMyCollect, 2);
    }

    public FragmentMyCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMyCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0, (TitleBarBinding) bindings[1], (RecyclerView) bindings[2]);
        setContainedBinding(includeTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holds no state of its own, so invalidating only forwards to the title bar.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((MyCollectViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable MyCollectViewModel viewModel) {
        mViewModel = viewModel;
        // Notifies only; nothing rebinds.
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the title bar has bindings.
        executeBindingsOn(includeTitle);
    }
}
