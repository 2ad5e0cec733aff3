package com.example.library_mvvm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;

/**
 * The library module's binding mapper: its two title-bar layouts, found by their root tags.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Both the layout id and the root tag must match, otherwise this mapper does not claim the
        // view.
        Object tag = view.getTag();
        if (layoutId == R.layout.title_bar && "layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
        }
        if (layoutId == R.layout.title_bar_white && "layout/title_bar_white_0".equals(tag)) {
            return new TitleBarWhiteBindingImpl(component, view);
        }
        // Null lets the merged mapper ask the next registered mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of this module's layouts has a merge root, so there is never a binding for several
        // views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/title_bar_0".equals(tag)) {
            return R.layout.title_bar;
        }
        // 0 marks a tag this module does not own.
        return "layout/title_bar_white_0".equals(tag) ? R.layout.title_bar_white : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This module names no binding ids here, so the answer is always null.
        return null;
    }
}
