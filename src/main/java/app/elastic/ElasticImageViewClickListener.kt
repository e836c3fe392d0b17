/*
 * Click listener for an ElasticImageView. Each click plays an ElasticAnimator pulse sized by the
 * image view's own duration and scale. When the pulse ends, the listener calls f.onClick with the
 * image view, then g.onEnd, skipping whichever member is null.
 */
package app.elastic

import android.view.View
import com.skydoves.elasticviews.ElasticImageView

class ElasticImageViewClickListener(
    val view: ElasticImageView,
) : View.OnClickListener {

    /**
     * The view passed to onClick is not used. A new animator is made per click, so its animating
     * flag is false and only the scale check blocks a tap mid-pulse.
     */
    override fun onClick(view: View) {
        val elasticAnimator = ElasticAnimator(
            this.view
        )
        elasticAnimator.duration = this.view.duration
        elasticAnimator.scaleX = this.view.scale
        elasticAnimator.scaleY = this.view.scale
        // Forwarding waits for the animation end, so a tap dropped by that check reaches neither f
        // nor g.
        elasticAnimator.endListener = object : OnEndListener {
            override fun onEnd() {
                if (this@ElasticImageViewClickListener.view.f != null) {
                    this@ElasticImageViewClickListener.view.f!!.onClick(
                        this@ElasticImageViewClickListener.view
                    )
                }
                if (this@ElasticImageViewClickListener.view.g != null) {
                    this@ElasticImageViewClickListener.view.g!!.onEnd()
                }
            }
        }
        elasticAnimator.start()
    }
}
