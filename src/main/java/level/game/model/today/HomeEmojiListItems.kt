/*
 * Serializable row pairing two Int values and a name with a selection flag.
 */
package level.game.model.today

import java.io.Serializable

data class HomeEmojiListItems (
    var id: String,
    var emojiText: Int,
    var emojiImage: Int,
    var emojiName: String,
    var isSelected: Boolean
) : Serializable
