package level.game.model.today

import java.io.Serializable

/**
 * Serializable for Bundle passing; equals covers isSelected, so a toggled item no longer matches
 * its earlier copy.
 */
data class GoalListItems (
    var id: String,
    var name: String,
    var isSelected: Boolean
) : Serializable
