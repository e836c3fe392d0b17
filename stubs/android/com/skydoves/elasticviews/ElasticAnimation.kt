/*
 * Part of a stand-in for skydoves' ElasticViews (com.github.skydoves:elasticviews, which the
 * registry does not serve): the shrink-and-spring-back animation its views play on a click.
 */
package com.skydoves.elasticviews

import android.view.View
import android.view.animation.CycleInterpolator

internal const val DEFAULT_SCALE = 0.9f
internal const val DEFAULT_DURATION = 500

/**
 * Scales the view down to [scale] and back to full size in [duration] ms, then runs [onFinish].
 * A view that is still scaled (its animation is running) ignores the call.
 */
internal fun View.playElasticAnimation(scale: Float, duration: Int, onFinish: () -> Unit) {
    if (scaleX != 1f) return
    animate().scaleX(scale).scaleY(scale)
        .setDuration(duration.toLong())
        // Half a sine cycle: 0 to 1 and back to 0, so the view ends at its full size.
        .setInterpolator(CycleInterpolator(0.5f))
        .withEndAction {
            scaleX = 1f
            scaleY = 1f
            onFinish()
        }
        .start()
}
