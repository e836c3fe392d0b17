/*
 * Stand-in for skydoves' ElasticCardView (com.github.skydoves:elasticviews, which the registry does
 * not serve): a card that shrinks and springs back when clicked, then calls its click listener.
 */
package com.skydoves.elasticviews

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class ElasticCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /** The size the view shrinks to, as a fraction of its own. */
    var scale = DEFAULT_SCALE

    /** How long the shrink and spring back take, in ms. */
    var duration = DEFAULT_DURATION

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener?.let { clickListener ->
            OnClickListener { playElasticAnimation(scale, duration) { clickListener.onClick(this) } }
        })
    }
}
