package app.callback

import level.game.model.ActivityResponseItem

/**
 * This is not a fun interface, so Kotlin callers cannot pass a lambda.
 */
interface TrendingSelectCallback {
    /**
     * A trending activity was tapped; item is non-null and i is its position in the list.
     */
    fun onTrendingItemClick(item: ActivityResponseItem, i: Int)
}
