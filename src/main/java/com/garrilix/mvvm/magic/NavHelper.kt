package com.garrilix.mvvm.magic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Switches the fragment shown in one container by tab key: a tab's fragment is made on its first
 * selection and only hidden when another is shown, so it keeps its state. The listener hears of
 * each change (new tab, old tab) before the new fragment's view is made.
 * Callers name it two ways: add/select/Tab/OnTabChangedListener and
 * addFragment/showFragment/NavItem/OnTabSelectedListener.
 */
class NavHelper<T> private constructor(
    private val activity: FragmentActivity?,
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val changedListener: OnTabChangedListener<T>?,
    private val selectedListener: OnTabSelectedListener<T>?
) {
    /**
     * Keyed by the caller's key in insertion order; adding a key again replaces its tab.
     */
    private val tabs = LinkedHashMap<Int, Tab<T>>()
    /**
     * Null until the first select, so the first switch hides nothing and reports no old tab.
     */
    private var current: Tab<T>? = null

    /**
     * Exactly one of the two listeners is ever set; this constructor leaves the selected listener
     * null.
     */
    constructor(activity: FragmentActivity?, containerId: Int, fragmentManager: FragmentManager, listener: OnTabChangedListener<T>) :
        this(activity, containerId, fragmentManager, listener, null)

    constructor(activity: FragmentActivity?, containerId: Int, fragmentManager: FragmentManager, listener: OnTabSelectedListener<T>) :
        this(activity, containerId, fragmentManager, null, listener)

    /**
     * Only registers the tab; no fragment is made until the key is selected. Returns this for
     * chaining.
     */
    fun add(key: Int, tab: Tab<T>): NavHelper<T> {
        tabs[key] = tab
        return this
    }

    fun addFragment(key: Int, item: NavItem<T>) = add(key, item)

    /** Shows the tab of the key; the tab already shown stays as it is. */
    fun select(key: Int) {
        // An unknown key does nothing.
        val tab = tabs[key] ?: return
        val old = current
        // Reselecting the shown tab does nothing and tells no listener. After state is saved a
        // commit would throw IllegalStateException, so the switch is dropped.
        if (tab === old || activity == null || fragmentManager.isStateSaved) return
        val transaction = fragmentManager.beginTransaction()
        old?.fragment?.let { transaction.hide(it) }
        val fragment = tab.fragment
        if (fragment == null) {
            // The default factory needs a public no-argument constructor on the class.
            val made = fragmentManager.fragmentFactory.instantiate(activity.classLoader, tab.clx.name)
            tab.fragment = made
            // Tag is class name plus key, e.g. "a.B" with key 3 gives "a.B3".
            transaction.add(containerId, made, tab.clx.name + key)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
        // Set only after commit, so listeners already see the new tab as current.
        current = tab
        changedListener?.onNavTabChanged(tab, old)
        // With an OnTabSelectedListener every tab must be a NavItem, or these casts throw
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        selectedListener?.onTabSelected(old as NavItem<T>?, tab as NavItem<T>)
    }

    fun showFragment(key: Int) = select(key)

    /**
     * fragment stays null until the tab is first selected, then holds the same instance for later
     * shows.
     */
    open class Tab<T>(val clx: Class<out Fragment>, val extra: T) {
        var fragment: Fragment? = null
    }

    class NavItem<T>(clx: Class<out Fragment>, extra: T) : Tab<T>(clx, extra)

    interface OnTabChangedListener<T> {
        fun onNavTabChanged(tab: Tab<T>?, oldTab: Tab<T>?)
    }

    interface OnTabSelectedListener<T> {
        fun onTabSelected(oldItem: NavItem<T>?, newItem: NavItem<T>?)
    }
}
