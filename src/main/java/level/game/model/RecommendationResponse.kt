/*
 * A list of recommendation items. Each override only forwards to ArrayList, so all lookups and
 * removals keep the standard list behaviour.
 */
package level.game.model

import java.util.ArrayList

class RecommendationResponse : ArrayList<RecommendationResponseItem>() {

    override fun contains(element: RecommendationResponseItem): Boolean {
        return super.contains(element)
    }

    /**
     * Matches by data-class equality over name, type and data list, and returns -1 when no item
     * matches.
     */
    override fun indexOf(element: RecommendationResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RecommendationResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside 0 until size.
     */
    override fun removeAt(index: Int): RecommendationResponseItem {
        return super.removeAt(index)
    }

    override fun remove(element: RecommendationResponseItem): Boolean {
        return super.remove(element)
    }


}
