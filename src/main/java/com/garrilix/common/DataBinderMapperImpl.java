package com.garrilix.common;

/**
 * The common module's binding mapper: it has no binding layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
