// Stand-in for JetpackMvvm's data binding mapper (not served): that library binds no layouts.
package me.hgj.jetpackmvvm;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
