package com.garrilix.show;

/**
 * The ids of this module's binding variables (data binding's generated BR): 0 to 2 as
 * DataBinderMapperImpl's InnerBrLookup and BindingIds name them, then the others the bindings use.
 */
public class BR {
    /**
     * Id 0 means every property: notifyPropertyChanged(_all) refreshes all bindings.
     */
    public static final int _all = 0;
    public static final int all = _all;
    public static final int click = 1;
    public static final int vm = 2;
    public static final int handler = 3;
    public static final int viewModel = 4;
}
