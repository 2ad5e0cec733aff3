package com.garrilix.show;

/**
 * These integer ids must equal the indices in InnerBrLookup: ALL is 0, CLICK is 1, VM is 2.
 */
public class BindingIds {

    public static final int VM = 2;

    public static final int CLICK = 1;

    public static final int ALL = 0;
}
