package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Activity base without data binding: sets the layout, makes the view model of the class's type
 * argument, then calls initView and createObserver. addFragment puts a fragment into a container of
 * the layout.
 */
abstract class BaseNoDbActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    fun addFragment(fragment: Fragment, containerId: Int) {
        // isAdded stops the same fragment from being added twice; the commit itself is not
        // immediate.
        if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        initView(savedInstanceState)
        createObserver()
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<VM> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}
