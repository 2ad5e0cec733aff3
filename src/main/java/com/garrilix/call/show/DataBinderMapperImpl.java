package com.garrilix.call.show;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.call.show.databinding.ActivityMainBinding;
import com.garrilix.call.show.databinding.ActivityToolMainBinding;

/**
 * The app module's binding mapper: the two main screens' layouts, found by their root tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // Both the layout id and the root tag must match. Otherwise null is returned and another
        // mapper is asked.
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
        }
        if (layoutId == R.layout.activity_tool_main && "layout/activity_tool_main_0".equals(tag)) {
            return new ActivityToolMainBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout has a merge root, so there is never a binding for several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        // 0 marks a tag this module does not own.
        return "layout/activity_tool_main_0".equals(tag) ? R.layout.activity_tool_main : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This module names no binding ids here, so the answer is always null.
        return null;
    }
}
