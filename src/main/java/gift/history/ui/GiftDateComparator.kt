/*
 * Sorts gift history items for display in the list.
 */
package gift.history.ui

import level.game.feature_gift_subscription.data.GiftHistoryItem

// Orders items by date, latest first
class GiftDateComparator : Comparator<GiftHistoryItem> {
    override fun compare(firstItem: GiftHistoryItem, secondItem: GiftHistoryItem): Int {
        // Passing the arguments in swapped order reverses natural date order, so the later date
        // compares as smaller.
        return compareValues(secondItem.date, firstItem.date)
    }
}
