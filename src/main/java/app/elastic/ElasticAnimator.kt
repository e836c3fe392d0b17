package app.elastic

import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import v4.b1_2
import v4.c1_2
import v4.q0_2

/**
 * Shrinks the view and its direct children to scaleX/scaleY and back, then calls endListener.
 */
class ElasticAnimator(val view: View) {
    var duration = 400
    var scaleX = 0.85f
    var scaleY = 0.85f
    var animating = false
    var endListener: OnEndListener? = null

    fun start() {
        // A tap during a run or while the view is still scaled is ignored, and endListener is
        // never called for it.
        if (!animating && view.scaleX == 1f) {
            val elasticAnimation = q0_2.a(view)
            elasticAnimation.c(duration)

            (elasticAnimation.a.get() as View?)?.animate()?.scaleX(scaleX)
            (elasticAnimation.a.get() as View?)?.animate()?.scaleY(scaleY)
            // Half a sine cycle goes 0 to 1 to 0. With the defaults, the view reaches 0.85 halfway
            // through the 400 and ends back at 1, ready for the next start().
            elasticAnimation.d(CycleInterpolator(0.5f))
            elasticAnimation.e(object : c1_2 {
                override fun a(view: View) {

                }

                override fun b() {
                    animating = true
                }

                override fun c() {
                    // This runs before animating is cleared, so a start() called from onEnd is
                    // still refused.
                    endListener?.onEnd()
                    animating = false
                }
            })

            // Only direct children get their own animation with the same settings. None of them
            // reports to endListener.
            if (view is ViewGroup) {
                val viewGroup = view as ViewGroup
                for (i in 0.until(viewGroup.childCount)) {
                    val childView = viewGroup.getChildAt(i)
                    val elasticAnimationChild = q0_2.a(childView)
                    elasticAnimationChild.c(duration)

                    (elasticAnimationChild.a.get() as View?)?.animate()?.scaleX(scaleX)
                    (elasticAnimationChild.a.get() as View?)?.animate()?.scaleY(scaleY)
                    elasticAnimationChild.d(CycleInterpolator(0.5f))
                    (elasticAnimationChild.a.get() as View?)?.let { b1_2.a_2.b(it.animate()) }
                    elasticAnimationChild.f()
                }
            }

            (elasticAnimation.a.get() as View?)?.let { b1_2.a_2.b(it.animate()) }
            elasticAnimation.f()
        }
    }
}
