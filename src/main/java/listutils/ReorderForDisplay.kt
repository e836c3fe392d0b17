package listutils

import level.game.model.ZaltaDex.ZaltaDexMessages

/**
 * Pages of saved chats come newest first; the chat list shows them oldest first, top to bottom.
 */
fun reorderForDisplay(messages: List<ZaltaDexMessages>): List<ZaltaDexMessages> = messages.reversed()
