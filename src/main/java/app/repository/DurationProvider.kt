package app.repository

import level.game.model.ActivityResponseItem

/**
 * Provides duration information for an ActivityResponseItem.
 */
interface DurationProvider {
    /**
     * Returns the duration of the given activity item as a Long.
     */
    fun getDuration(item: ActivityResponseItem): Long
}
