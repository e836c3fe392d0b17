/*
 * Mutable, serializable row whose data-class equality covers id, name and isSelected.
 */
package level.game.model.today

import java.io.Serializable

data class ConcernListItems (
    var id: String,
    var name: String,
    var isSelected: Boolean
) : Serializable
