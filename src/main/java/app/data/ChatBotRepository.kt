package app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import level.game.model.ZaltaDex.ZaltaDexMessages

/**
 * Exposes the DAO's live message list directly, so observers see every insert without an extra
 * query.
 */
class ChatBotRepository(private val chatBotDao: ChatBotDao) {
    val messages: LiveData<List<ZaltaDexMessages>> = chatBotDao.allMessages.map { it.filterNotNull() }

    /**
     * One page of stored messages, newest first: limit rows after skipping offset. The query runs
     * on the calling thread.
     */
    fun getChatsInRange(limit: Int, offset: Int): List<ZaltaDexMessages> =
        chatBotDao.getMessagesInRange(limit = limit, offset = offset)?.filterNotNull() ?: emptyList()

    suspend fun insertChat(chat: ZaltaDexMessages) {
        chatBotDao.insertMessage(chat)
    }
}
