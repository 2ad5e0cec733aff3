package com.garrilix.call.show.databinding;

import android.view.View;

import com.garrilix.app.activity.ToolMainActivity;

/** Binding of activity_tool_main (ToolMainActivity). */
public class ActivityToolMainBinding extends MainScreenBinding {
    /**
     * Only stored. No binding code reads it, so setting it changes no view, the same as the click
     * on the other main screen.
     */
    private ToolMainActivity.ClickProxy click;

    public ActivityToolMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public ToolMainActivity.ClickProxy getClick() {
        return click;
    }

    public void setClick(ToolMainActivity.ClickProxy click) {
        this.click = click;
    }
}
