package com.garrilix.call.show.databinding;

import android.view.View;

import com.garrilix.app.activity.MainActivity;

/** Binding of activity_main (MainActivity). */
public class ActivityMainBinding extends MainScreenBinding {
    /**
     * Only stored. No binding code reads it, so setting it changes no view.
     */
    private MainActivity.ClickProxy click;

    public ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public MainActivity.ClickProxy getClick() {
        return click;
    }

    public void setClick(MainActivity.ClickProxy click) {
        this.click = click;
    }
}
