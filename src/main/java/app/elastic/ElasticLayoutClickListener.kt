/*
 * Click listener for an ElasticLayout. Each click runs an ElasticAnimator pulse with the layout's
 * duration and scale, scaling its direct children as well. When the pulse ends, the listener calls
 * d.onClick with the layout and then e.onEnd, each only when that member is set.
 */
package app.elastic

import android.view.View
import com.skydoves.elasticviews.ElasticLayout

class ElasticLayoutClickListener(
    val view: ElasticLayout,
) : View.OnClickListener {

    /**
     * The onClick argument is ignored. Each click builds a new animator, so only the scale check
     * rejects a tap during a running pulse.
     */
    override fun onClick(view: View) {
        val elasticAnimator = ElasticAnimator(
         this.view
        )
        elasticAnimator.duration = this.view.duration
        elasticAnimator.scaleX = this.view.scale
        elasticAnimator.scaleY = this.view.scale
        // A rejected tap never reaches d or e, because forwarding happens only here.
        elasticAnimator.endListener = object : OnEndListener {
            override fun onEnd() {
                if (this@ElasticLayoutClickListener.view.d != null) {
                    this@ElasticLayoutClickListener.view.d!!.onClick(
                     this@ElasticLayoutClickListener.view
                    )
                }
                if (this@ElasticLayoutClickListener.view.e != null) {
                    this@ElasticLayoutClickListener.view.e!!.onEnd()
                }
            }
        }
        elasticAnimator.start()
    }
}
