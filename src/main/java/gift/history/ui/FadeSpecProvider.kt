/*
 * Returns the same 500 ms tween for every transition segment, as FadeInSpecProvider and
 * FadeOutSpecProvider do, so all three share one timing.
 */
package gift.history.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

internal object FadeSpecProvider : Function3<Transition.Segment<*>, Composer?, Int?, TweenSpec<Float>> {
    override fun invoke(segment: Transition.Segment<*>, p2: Composer?, p3: Int?): TweenSpec<Float> {
        return tween(durationMillis = 500)
    }
}
