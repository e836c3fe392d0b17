package app.alerts

import app.navigation.ActivityCallbacks
import com.airbnb.lottie.LottieAnimationView

/** Plays this animation and tells [callback] when it has (nearly) finished; see [LottieProgressListener]. */
fun LottieAnimationView.playLottieWithEndCallback(callback: ActivityCallbacks) {
    // The listener is attached before playback starts, so no frame update is missed.
    addAnimatorUpdateListener(LottieProgressListener(this, callback))
    playAnimation()
}
