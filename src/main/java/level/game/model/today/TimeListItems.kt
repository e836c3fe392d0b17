/*
 * Serializable selectable row that carries largeCharacter as a second string beside name.
 */
package level.game.model.today

import java.io.Serializable

data class TimeListItems (
    var id: String,
    var name: String,
    var largeCharacter: String,
    var isSelected: Boolean
) : Serializable
