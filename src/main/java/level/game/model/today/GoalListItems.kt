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
) : Serializable {
    // GoalAdapter2 passes these on with each selection; no goal list sets them.
    var key: String? = null
    var secondary_id: String? = null
    var help_text: String? = null
}
