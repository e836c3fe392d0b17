/*
 * Holds one drawer entry; it is Serializable, and only id is fixed after construction.
 */
package level.game.model

import java.io.Serializable

data class DrawerListItems(
    val id: String, var title: Int, var backgroundColorCode: Int, var icon: Int,
    var arrowBtnVisibility: Boolean
) : Serializable
