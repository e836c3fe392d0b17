/*
 * Holds one chat message in a group meditation room as mutable strings.
 */
package level.game.model.mind

data class GroupMeditationChatList(
    var id: String,
    var name: String,
    var message: String,
    var time: String,
    var type: String,
)
