package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Activity base with data binding: sets layoutId() as the content through its binding
 * (mDatabind), makes the view model of the first type argument, then calls initView and
 * createObserver.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // Set before initView and createObserver, so LiveData bound in the layout follows this
        // activity's lifecycle.
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseDbActivity::class.java, 0))
        initView(savedInstanceState)
        createObserver()
    }
}

/** The class given as type argument [index] of [base] somewhere above [type]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(type: Class<*>, base: Class<*>, index: Int): Class<T> {
    var current: Class<*> = type
    // Walks up to the direct subclass of base; fails when base is not an ancestor of type, or when
    // the argument is itself generic rather than a plain Class.
    while (current.superclass != base) {
        current = current.superclass
    }
    return (current.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<T>
}
