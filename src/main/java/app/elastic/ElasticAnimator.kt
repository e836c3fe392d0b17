/*
 * Plays a press pulse on a view: the view shrinks toward scaleX and scaleY, then returns to its
 * normal size. When the view is a ViewGroup, each direct child also gets its own matching
 * animation. Only the parent animation carries the listener, which sets animating and fires
 * endListener. Set duration, scale and endListener before calling start(), because start() reads
 * them at that point.
 */
package app.elastic

import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener

class ElasticAnimator(val view: View) {
    var duration = 400
    var scaleX = 0.85f
    var scaleY = 0.85f
    var animating = false
    var endListener: OnEndListener? = null

    fun start() {
        // A press is skipped while one is running or while the view is not at scale 1, so a tap
        // during the pulse starts nothing.
        if (!animating && view.scaleX == 1f) {
            val elasticAnimation = ViewCompat.animate(view)
            elasticAnimation.setDuration(duration.toLong())

            elasticAnimation.scaleX(scaleX)
            elasticAnimation.scaleY(scaleY)
            // A half cycle goes 0 to 1 and back to 0. With 400 ms and a scale of 0.85, the view
            // reaches 0.85 at 200 ms and is back at 1 by 400 ms, so the next press passes the
            // scale check.
            elasticAnimation.setInterpolator(CycleInterpolator(0.5f))
            elasticAnimation.setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationCancel(view: View) {

                }

                override fun onAnimationStart(view: View) {
                    animating = true
                }

                override fun onAnimationEnd(view: View) {
                    endListener?.onEnd()
                    // onEnd runs before animating is cleared, so a start() on this same animator
                    // made from inside onEnd is ignored.
                    animating = false
                }
            })

            if (view is ViewGroup) {
                val viewGroup = view as ViewGroup
                // Child animations get no listener; their timing matches the parent only because
                // they share the same duration and interpolator.
                for (i in 0.until(viewGroup.childCount)) {
                    val childView = viewGroup.getChildAt(i)
                    val elasticAnimationChild = ViewCompat.animate(childView)
                    elasticAnimationChild.setDuration(duration.toLong())

                    elasticAnimationChild.scaleX(scaleX)
                    elasticAnimationChild.scaleY(scaleY)
                    elasticAnimationChild.setInterpolator(CycleInterpolator(0.5f))
                    // A hardware layer is used only for the length of the animation.
                    elasticAnimationChild.withLayer()
                    elasticAnimationChild.start()
                }
            }

            elasticAnimation.withLayer()
            elasticAnimation.start()
        }
    }
}
