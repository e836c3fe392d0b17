package gift.history.ui

import j2.m1_2

internal object Rotate180Layer : Function1<m1_2, Unit> {
    /**
     * Passes 180f to d on the layer scope; the same value is applied on every call.
     */
    override fun invoke(p1: m1_2) {
        p1.d(180f)
    }
}
