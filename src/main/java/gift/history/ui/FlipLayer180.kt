package gift.history.ui

import j2.m1_2

internal object FlipLayer180 : Function1<m1_2, Unit> {
    /**
     * Passes 180f to d, matching Rotate180Layer exactly.
     */
    override fun invoke(p1: m1_2) {
        p1.d(180f)
    }
}
