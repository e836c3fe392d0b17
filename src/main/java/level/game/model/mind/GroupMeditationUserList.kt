/*
 * Holds one participant's entry in a group meditation room: identity, a host flag, and separate
 * ready, started, finished and left flags.
 */
package level.game.model.mind

data class GroupMeditationUserList(
    var user_id: String,
    var user_img_url: String,
    var user_name: String,
    var host: Boolean,
    var user_ready: Boolean,
    var has_started_meditation: Boolean,
    var has_finished_meditation: Boolean,
    var has_left_room: Boolean
)
