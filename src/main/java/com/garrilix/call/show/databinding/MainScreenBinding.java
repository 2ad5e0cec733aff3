package com.garrilix.call.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.app.viewmodel.MainViewModel;
import com.garrilix.call.show.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * What both main screens' layouts hold: the pager of tabs, the bottom tab bar, the strip under
 * the status bar, and the view model (no binding expressions).
 */
public abstract class MainScreenBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final View flTranslucent;
    private MainViewModel vm;

    protected MainScreenBinding(Object bindingComponent, View root) {
        // Zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0);
        // A missing id gives null despite @NonNull, so both main layouts must contain these three
        // ids.
        viewPager = root.findViewById(R.id.viewPager);
        bottomNavigation = root.findViewById(R.id.bottomNavigation);
        flTranslucent = root.findViewById(R.id.flTranslucent);
    }

    public MainViewModel getVm() {
        return vm;
    }

    /**
     * Only stored. No rebind is requested and no view changes.
     */
    public void setVm(MainViewModel vm) {
        this.vm = vm;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executing pending bindings does nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for every id, so setting a variable by id has no effect. Use setVm instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
