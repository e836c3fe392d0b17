/*
 * Callback for a chosen emoji with its position, icon string and integer id.
 */
package app.callback

import level.game.model.today.HomeEmojiListItems

interface EmojiSelectCallback {
   fun onEmojiSelected(emoji: HomeEmojiListItems?, pos: Int, emojiIcon: String?, emojiId: Int)
}
