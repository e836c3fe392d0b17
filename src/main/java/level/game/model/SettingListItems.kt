/*
 * Describes one settings row with a fixed id, while its title, icon and arrow flag stay mutable.
 */
package level.game.model

import java.io.Serializable

data class SettingListItems(
    val id: String,
    var title: String,
    var icon: Int,
    var arrowBtnVisibility: Boolean
) : Serializable
