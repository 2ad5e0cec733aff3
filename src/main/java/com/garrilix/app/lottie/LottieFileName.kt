/*
 * Names the Lottie JSON assets for navigation icons, each carrying its asset path.
 */
package com.garrilix.app.lottie

enum class LottieFileName(val value:String) {
    MAIN("main_icon.json"),
    SOUND("sound_icon.json"),
    PROFILE("profile_icon.json")
}
