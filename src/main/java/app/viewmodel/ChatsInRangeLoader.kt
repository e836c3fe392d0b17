/*
 * Loads stored chats in an index range and posts them to _messages.
 */
package app.viewmodel

suspend fun ChatBotViewModel.ChatsInRangeLoader(startIndex: Int, endIndex: Int)
{
    repository.getChatsInRange(startIndex, endIndex).apply {
        // postValue lets this run off the main thread.
        _messages.postValue(this)
    }
}
