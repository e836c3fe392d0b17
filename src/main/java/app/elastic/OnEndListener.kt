/*
 * Single no-argument callback; ElasticAnimator calls it when its scale animation ends.
 */
package app.elastic

interface OnEndListener {
    fun onEnd()
}
