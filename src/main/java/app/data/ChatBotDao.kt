/*
 * Declares chat message storage: a suspend insert, a limit-and-offset page query and a LiveData of
 * all messages.
 */
package app.data

import androidx.lifecycle.LiveData
import level.game.model.ZaltaDex.ZaltaDexMessages

interface ChatBotDao {
    suspend fun insertMessage(message: ZaltaDexMessages?)

    fun getMessagesInRange(limit: Int, offset: Int): ArrayList<ZaltaDexMessages?>?

    val allMessages: LiveData<List<ZaltaDexMessages?>>
}
