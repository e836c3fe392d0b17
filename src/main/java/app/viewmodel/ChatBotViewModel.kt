/*
 * Opens the chat bot database, wraps its DAO in a repository and exposes the repository's
 * messages; a separate mutable list is published read-only through messages.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ChatBotRepository
import level.game.model.ZaltaDex.ZaltaDexMessages
import level.game.retrofit.repository.ChatBotDatabase

class ChatBotViewModel(
    application: Application
) : AndroidViewModel(application) {
    internal val _messages = MutableLiveData<List<ZaltaDexMessages>>()
    val messages: LiveData<List<ZaltaDexMessages>> get() = _messages
    internal val repository: ChatBotRepository
    val chatMessages: LiveData<List<ZaltaDexMessages>>

    init {
        val chatBotDao = ChatBotDatabase.getDatabase(application).getChatBotDao()
        repository = ChatBotRepository(chatBotDao)
        // Runs after repository is assigned, because chatMessages is read from it.
        chatMessages = repository.messages
    }
}
