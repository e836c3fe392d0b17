/*
 * A list of referral items. Each override only forwards to ArrayList, so every lookup and removal
 * works as a plain list.
 */
package level.game.model

import java.util.ArrayList

class ReferralListResponse : ArrayList<ReferralListResponseItem>() {

    override fun contains(element: ReferralListResponseItem): Boolean {
        return super.contains(element)
    }

    /**
     * Uses data-class equality over all four fields, so equal-valued items match; returns -1 when
     * absent.
     */
    override fun indexOf(element: ReferralListResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ReferralListResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    override fun removeAt(index: Int): ReferralListResponseItem {
        return super.removeAt(index)
    }

    override fun remove(element: ReferralListResponseItem): Boolean {
        return super.remove(element)
    }

}
