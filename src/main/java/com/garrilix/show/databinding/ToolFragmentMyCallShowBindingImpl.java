package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.show.BR;
import com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;
import com.hjq.shape.view.ShapeTextView;

import unnamed.PositionClickListener;

/**
 * Slots: 0 the root, 1 and 2 the labels, 3 the call show's name (ringtoneStatus, which holds it),
 * 4 the ringtone's name (wallpaperStatus), 5 and 6 the buttons (switchToVideo, switchToSound),
 * 7 the included title bar. The two LiveData are observed as fields 0 and 1.
 */
public class ToolFragmentMyCallShowBindingImpl extends ToolFragmentMyCallShowBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    static {
        // The title_bar included in the root goes to slot 7.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{7},
                new int[]{com.example.library_mvvm.R.layout.title_bar});
    }

    private boolean dirty;

    public ToolFragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private ToolFragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the ringtoneStatus and wallpaperStatus LiveData (fields 0 and 1).
        super(bindingComponent, root, 2, null, null, null, null, (TitleBarBinding) bindings[7],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (ShapeTextView) bindings[5], (ShapeTextView) bindings[6]);
        // Ties the title bar to this binding so it follows its lifecycle and rebinds.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.click == variableId) {
            // BR.click carries the click handler, stored as the presenter.
            setPresenter((ToolMyCallShowFragment.CallShowClickHandler) variable);
        } else if (BR.viewModel == variableId) {
            setMyCallShowViewModel((MyCallShowViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable ToolMyCallShowFragment.CallShowClickHandler presenter) {
        mPresenter = presenter;
        // No rebind: onItemClick reads mPresenter when clicked.
        notifyPropertyChanged(BR.click);
    }

    @Override
    public void setMyCallShowViewModel(@Nullable MyCallShowViewModel myCallShowViewModel) {
        mMyCallShowViewModel = myCallShowViewModel;
        notifyPropertyChanged(BR.viewModel);
        // Rebinds so the new model's LiveData are registered and shown.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in either LiveData marks both texts; returning true requests a rebind.
        dirty = true;
        return true;
    }

    @Override
    protected void executeBindings() {
        if (dirty) {
            dirty = false;
            MyCallShowViewModel viewModel = mMyCallShowViewModel;
            // A null view model drops the observer and clears the text.
            show(0, viewModel == null ? null : viewModel.getRingtoneStatus(), firstText);
            show(1, viewModel == null ? null : viewModel.getWallpaperStatus(), secondText);
            // Positions 1 and 2 pick switchToVideo and switchToSound.
            firstButton.setOnClickListener(new PositionClickListener(this, 1));
            secondButton.setOnClickListener(new PositionClickListener(this, 2));
        }
        executeBindingsOn(titleBar);
    }

    private void show(int field, LiveData<String> name, TextView view) {
        // Replaces the observer for this field; LiveData is observed only while a lifecycle owner
        // is set.
        updateLiveDataRegistration(field, name);
        view.setText(name == null ? null : name.getValue());
    }

    @Override
    public void onItemClick(int position, View view) {
        ToolMyCallShowFragment.CallShowClickHandler presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        // Any position other than 1 goes to the ringtone tab.
        if (position == 1) {
            presenter.switchToVideo();
        } else {
            presenter.switchToSound();
        }
    }
}
