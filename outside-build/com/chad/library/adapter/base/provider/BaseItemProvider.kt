package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ViewInflater

/**
 * Base class of a provider that creates and binds the views of one item type.
 */
abstract class BaseItemProvider<T> {

    /**
     * The context
     */
    lateinit var context: Context
        /**
         * Set internally before the provider is used; reading it earlier throws
         * UninitializedPropertyAccessException, so subclasses should not touch it in constructors
         * or initializers.
         */
        internal set

    /**
     * When layout is load success this function will be called.
     */
    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * The layout id for this type, inflated in [onCreateViewHolder].
     *
     * @return layout id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Called when the Adapter need a [BaseViewHolder]
     * You can create a [BaseViewHolder] here.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates the layout from getLayoutId() into parent; override this to build the holder
        // another way.
        return BaseViewHolder(ViewInflater.inflate(parent, getLayoutId()))
    }

    /**
     * Callback when the item's subView is bound
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Callback when the item's subView is bound, with the payloads
     */
    open fun convertWithPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Callback when the item's subView is bound when detaching the window
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /**
     * Callback when the item's subView is bound when attaching the window
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * Called on a click on the item view.
     */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * Called on a long click on the item view.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        // Returning false leaves the long click unconsumed, so other handlers still receive it.
        return false
    }

    /**
     * Called on a click on a child view of the item.
     */
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * Called on a long click on a child view of the item.
     */
    open fun onChildLongClick(
        helper: BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ): Boolean {
        return false
    }

    // Ids of child views registered for clicks
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * Returns the same mutable list each time; callers register ids by adding to it.
     */
    fun lazyClickViewIds() = clickViewIds

    // Ids of child views registered for long clicks
    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<Int>()
    }

    /**
     * Same instance on every call, separate from the click id list.
     */
    fun lazyLongClickViewIds() = longClickViewIds

}
