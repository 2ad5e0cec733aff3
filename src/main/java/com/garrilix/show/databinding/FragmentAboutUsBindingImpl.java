package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.BR;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;

import unnamed.PositionClickListener;

/**
 * Slots: 0 the root, 1 to 3 the rows (user agreement, privacy policy, account cancel), 4 the
 * included title bar. A row's click calls the handler set at click time.
 */
public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding implements PositionClickListener.ItemClickCallback {
    /**
     * Five slots, 0 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    static {
        // The title_bar included in the root (index 0) goes to slot 4.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{4},
                new int[]{com.example.library_mvvm.R.layout.title_bar});
    }

    private final View[] rows;
    private boolean dirty;

    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so nothing here reacts to data changes.
        super(bindingComponent, root, 0, (TitleBarBinding) bindings[4]);
        // Ties the title bar to this binding so it follows its lifecycle and rebinds.
        setContainedBinding(includeTitle);
        // Array order sets the click position: rows[0] is position 1, rows[2] position 3.
        rows = new View[]{(View) bindings[1], (View) bindings[2], (View) bindings[3]};
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller knows the variable is not on this layout.
        if (BR.click != variableId) {
            return false;
        }
        setClickHandler((AboutUsFragment.PolicyClickHandler) variable);
        return true;
    }

    @Override
    public void setClickHandler(@Nullable AboutUsFragment.PolicyClickHandler clickHandler) {
        // No rebind: onItemClick reads the field at click time.
        mClickHandler = clickHandler;
        notifyPropertyChanged(BR.click);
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
        // Listeners are set once per invalidateAll, not on every pass.
        if (dirty) {
            dirty = false;
            for (int i = 0; i < rows.length; i++) {
                rows[i].setOnClickListener(new PositionClickListener(this, i + 1));
            }
        }
        // The title bar binds on every pass, even when this layout is not dirty.
        executeBindingsOn(includeTitle);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Read once, so a handler changed mid-click is not half-used.
        AboutUsFragment.PolicyClickHandler handler = mClickHandler;
        if (handler == null) {
            return;
        }
        // Position 3, and any other value, goes to the third row.
        if (position == 1) {
            handler.openUserAgreement();
        } else if (position == 2) {
            handler.openPrivacyPolicy();
        } else {
            handler.openZxPage();
        }
    }
}
