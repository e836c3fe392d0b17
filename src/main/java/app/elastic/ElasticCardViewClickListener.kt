/*
 * Click listener for an ElasticCardView. On each click it plays an ElasticAnimator pulse using the
 * card's own duration and scale. Once the pulse ends, it calls j.onClick with the card and then
 * k.onEnd, each only when that member is non-null.
 */
package app.elastic

import android.view.View
import com.skydoves.elasticviews.ElasticCardView

class ElasticCardViewClickListener(
    val view: ElasticCardView
) : View.OnClickListener {

    /**
     * The clicked view argument is ignored; the card held in the field is what animates. Each
     * click gets a fresh animator whose animating flag is false, so only the scale check stops a
     * mid-pulse tap.
     */
    override fun onClick(view: View) {
        val elasticAnimator = ElasticAnimator(
         this.view
        )
        elasticAnimator.duration = this.view.duration
        elasticAnimator.scaleX = this.view.scale
        elasticAnimator.scaleY = this.view.scale
        // A tap dropped by that check never reaches j or k.
        elasticAnimator.endListener = object : OnEndListener {
            override fun onEnd() {
                if (this@ElasticCardViewClickListener.view.j != null) {
                    this@ElasticCardViewClickListener.view.j!!.onClick(
                     this@ElasticCardViewClickListener.view
                    )
                }
                if (this@ElasticCardViewClickListener.view.k != null) {
                    this@ElasticCardViewClickListener.view.k!!.onEnd()
                }
            }
        }
        elasticAnimator.start()
    }
}
