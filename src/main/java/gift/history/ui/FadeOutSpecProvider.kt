/*
 * Gives a Transition's animateFloat a 500 ms tween with default easing, whatever the segment's
 * initial and target states. The Composer and flags arguments are unused.
 */
package gift.history.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

internal object FadeOutSpecProvider : Function3<Transition.Segment<*>, Composer?, Int?, TweenSpec<Float>> {
    override fun invoke(segment: Transition.Segment<*>, p2: Composer?, p3: Int?): TweenSpec<Float> {
        return tween(durationMillis = 500)
    }
}
