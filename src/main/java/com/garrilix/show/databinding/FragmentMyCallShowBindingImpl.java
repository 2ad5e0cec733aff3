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
import com.garrilix.show.video.ui.fragment.MyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

import unnamed.PositionClickListener;

/**
 * Slots: 0 the root, 1 the call show's name (viewModel.ringtoneStatus, which holds it), 2 the
 * ringtone's name (viewModel.wallpaperStatus), 3 and 4 the buttons (switchToVideo,
 * switchToSound), 5 the included title bar. The two LiveData are observed as fields 0 and 1.
 */
public class FragmentMyCallShowBindingImpl extends FragmentMyCallShowBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        // The title_bar included in the root goes to slot 5.
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{5},
                new int[]{com.example.library_mvvm.R.layout.title_bar});
    }

    private final View toVideo;
    private final View toSound;
    private boolean dirty;

    public FragmentMyCallShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private FragmentMyCallShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the ringtoneStatus and wallpaperStatus LiveData (fields 0 and 1).
        super(bindingComponent, root, 2, (TitleBarBinding) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
        setContainedBinding(includeTitle);
        toVideo = (View) bindings[3];
        toSound = (View) bindings[4];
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
        if (BR.click == variableId) {
            setClick((MyCallShowFragment.CallShowClickHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((MyCallShowViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable MyCallShowFragment.CallShowClickHandler click) {
        mClick = click;
        // No rebind: onItemClick reads mClick when clicked.
        notifyPropertyChanged(BR.click);
    }

    @Override
    public void setViewModel(@Nullable MyCallShowViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        // Rebinds so the new model's LiveData are registered and shown.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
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
            MyCallShowViewModel viewModel = mViewModel;
            // A null view model drops the observer and clears the text.
            show(0, viewModel == null ? null : viewModel.getRingtoneStatus(), tvCallShowName);
            show(1, viewModel == null ? null : viewModel.getWallpaperStatus(), tvSoundName);
            // Positions 1 and 2 pick switchToVideo and switchToSound.
            toVideo.setOnClickListener(new PositionClickListener(this, 1));
            toSound.setOnClickListener(new PositionClickListener(this, 2));
        }
        executeBindingsOn(includeTitle);
    }

    private void show(int field, LiveData<String> name, TextView view) {
        // Replaces the observer for this field; LiveData is observed only while a lifecycle owner
        // is set.
        updateLiveDataRegistration(field, name);
        // Empty text while the LiveData has no value yet.
        view.setText(name == null ? null : name.getValue());
    }

    @Override
    public void onItemClick(int position, View view) {
        MyCallShowFragment.CallShowClickHandler click = mClick;
        if (click == null) {
            return;
        }
        // Any position other than 1 goes to the ringtone tab.
        if (position == 1) {
            click.switchToVideo();
        } else {
            click.switchToSound();
        }
    }
}
