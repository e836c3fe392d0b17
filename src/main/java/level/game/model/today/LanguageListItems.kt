/*
 * Serializable selectable row, with equality and copy covering id, title, name and the flag.
 */
package level.game.model.today

import java.io.Serializable

data class LanguageListItems (
    var id: String,
    var title: String,
    var name: String,
    var isSelected: Boolean
) : Serializable
