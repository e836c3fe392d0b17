/*
 * Plays the one-time reveal of community messages. If a stored flag says they were already seen,
 * it jumps straight to the final state. Otherwise it steps through stages 1 to 5 with timed
 * animBool toggles, marks messages seen, animates the offset and saves the flag.
 */
package app.community

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.session.SharePreferenceManager
import androidx.compose.animation.core.LinearOutSlowInEasing

suspend fun CommunityChatsLoader(
    context: Context,
    coroutineScope: CoroutineScope,
    areCommunityMessagesSeen: MutableState<Boolean>,
    step: MutableIntState,
    animBool: MutableState<Boolean>,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    maxHeight: Float
) {
    if (SharePreferenceManager.instance == null) {
        SharePreferenceManager.instance = SharePreferenceManager(context)
    }
    // A saved flag skips all delays and animation, leaving step at 5 and animBool false.
    if (SharePreferenceManager.instance!!.getBooleanValue("areCommunityMessagesSeen")) {
        areCommunityMessagesSeen.value = true
        step.intValue = 5
        animBool.value = false
        return
    }

    // Step 5 means the sequence already completed for these state holders.
    if (step.intValue == 5) return

    // Stages 1–4 each flip animBool twice, with 500 ms then 2000 ms pauses. Each stage takes 2.5 s
    // and leaves animBool as it found it, so the loop runs 10 s; stage 5 only sets step.
    for (it in 1..5) {
        step.intValue = it
        if (it <= 4) {
            animBool.value = !animBool.value
            delay(500)
            animBool.value = !animBool.value
            delay(2000)
        }
    }
    areCommunityMessagesSeen.value = true
    animBool.value = !animBool.value
    delay(1000)
    // Launched separately so the flag is saved without waiting for the 1000 ms tween. For example,
    // maxHeight 800 gives a target of 740.
    coroutineScope.launch {
        offsetAnimatable.animateTo(
            targetValue = maxHeight - 60,
            animationSpec = tween(1000, easing = LinearOutSlowInEasing)
        )
    }
    SharePreferenceManager.instance!!.putBooleanValue("areCommunityMessagesSeen", true)
}
