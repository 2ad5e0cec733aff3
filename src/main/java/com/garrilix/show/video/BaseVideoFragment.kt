package com.garrilix.show.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.base.typeArgument
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Fragment base without data binding: inflates layoutId(), makes the view model of the first type
 * argument (mViewModel), then calls initView and initData; findViewById looks in its view.
 */
abstract class BaseVideoFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is created here, after the view exists, so mViewModel is unset before
        // onViewCreated; initView and initData may use it because they run after. Type argument 0
        // is VM.
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseVideoFragment::class.java, 0))
        initView(savedInstanceState)
        initData()
    }

    /**
     * requireView throws before onCreateView returns and after the view is destroyed, so call this
     * only while the view exists.
     */
    fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    /** True once the fragment has left its activity or the activity is closing. */
    fun isInvalidState(): Boolean = activity?.isFinishing != false || !isAdded || view == null
}
