/*
 * Serializable menu row with an id, an Int image value and a name, but no selection flag.
 */
package level.game.model.today

import java.io.Serializable

data class MindBodyMenuListItems (
    var id: String,
    var emojiImage: Int,
    var menuName: String
    ) : Serializable
