package com.garrilix.mvvm.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * An activity that hosts one fragment, given as its class and arguments, over the whole screen.
 * start, replaceFragment and startFragment all open a new one.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the fragment itself; replacing again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // Throws if the class extra is missing. The default factory needs a public no-argument
            // constructor.
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
            // Null when the fragment passed to start had no arguments.
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            // commitNow adds it before onCreate returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment"
        const val EXTRA_ARGS = "args"

        @JvmStatic
        fun start(fragment: Fragment, activity: FragmentActivity?) {
            // A null activity starts nothing.
            activity ?: return
            // Only the class name and arguments travel; a new instance is made, and other state of
            // the given fragment is lost.
            activity.startActivity(
                Intent(activity, BaseReplaceFragmentActivity::class.java)
                    .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                    .putExtra(EXTRA_ARGS, fragment.arguments)
            )
        }

        @JvmStatic
        fun replaceFragment(fragment: Fragment, activity: FragmentActivity?) = start(fragment, activity)

        @JvmStatic
        fun startFragment(fragment: Fragment, activity: FragmentActivity?) = start(fragment, activity)
    }
}
