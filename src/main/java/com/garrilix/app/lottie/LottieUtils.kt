/*
 * Supplies the ordered icon lists for the main and tool navigation bars. It also turns one icon
 * asset into a LottieDrawable attached to a BottomNavigationView.
 */
package com.garrilix.app.lottie

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.bottomnavigation.BottomNavigationView

object LottieUtils {
    fun getLottieAnimationList() = arrayListOf(LottieFileName.MAIN,LottieFileName.PROFILE)
    fun getToolLottieAnimationList() = arrayListOf(LottieFileName.MAIN,LottieFileName.SOUND,LottieFileName.PROFILE)

    fun getLottieDrawable(animation:LottieFileName, bottomNavigationView: BottomNavigationView): LottieDrawable {
        val drawable = LottieDrawable()
        // The asset is read and parsed synchronously, blocking the calling thread until done.
        val result: LottieResult<LottieComposition> =
            LottieCompositionFactory.fromAssetSync(
                bottomNavigationView.context.applicationContext,
                animation.value
            )
        // With the navigation view as callback, each animation frame invalidates it so the icon
        // redraws.
        drawable.callback = bottomNavigationView
        drawable.setComposition(result.value)
        return drawable
    }
}
