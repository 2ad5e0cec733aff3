package com.garrilix.show;

/**
 * These integer ids must equal the indices in InnerBrLookup: all is 0, click is 1, vm is 2.
 */
public class BindingIds {

    public static final int vm = BR.vm;

    public static final int click = BR.click;

    public static final int all = BR._all;

    public static final int _all = BR._all;
}
