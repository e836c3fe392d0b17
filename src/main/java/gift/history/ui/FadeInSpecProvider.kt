/*
 * Supplies a fixed tween spec to a Transition's animateFloat. The segment, Composer and flags
 * arguments are ignored, so every state change animates the same way.
 */
package gift.history.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

/** Transition spec for animateFloat: a 500 ms tween. */
internal object FadeInSpecProvider : Function3<Transition.Segment<*>, Composer?, Int?, TweenSpec<Float>> {
    override fun invoke(segment: Transition.Segment<*>, p2: Composer?, p3: Int?): TweenSpec<Float> {
        // tween uses its default FastOutSlowInEasing and zero delay here.
        return tween(durationMillis = 500)
    }
}
