package unnamed

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a screen by its route path.
 */
object ArouterNavigator {
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }
}
