package app.data

import androidx.lifecycle.LiveData
import level.game.model.ZaltaDex.ZaltaDexMessages

/**
 * Exposes the DAO's live message list directly, so observers see every insert without an extra
 * query.
 */
class ChatBotRepository(private val chatBotDao: ChatBotDao) {
    val messages: LiveData<List<ZaltaDexMessages?>> = chatBotDao.allMessages
}
