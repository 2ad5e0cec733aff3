// Stand-in for BRVAH's data binding mapper, which the served AAR does not carry: it binds no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
