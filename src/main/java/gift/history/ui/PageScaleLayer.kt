package gift.history.ui

import j2.m1_2

/**
 * Page 4 gets 0.9f for both u and n; every other page gets 0.79f and 0.8f.
 */
internal class PageScaleLayer(private val pageIndex: Int) : Function1<m1_2, Unit> {
    override fun invoke(layerScope: m1_2) {
        val scale = when (pageIndex) {
            4 -> 0.9f
            else -> 0.79f
        }
        layerScope.u(scale)
        layerScope.n(
            when (pageIndex) {
                4 -> 0.9f
                else -> 0.8f
            }
        )
    }
}
