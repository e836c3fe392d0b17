package app.viewmodel

import level.game.model.ZaltaDex.ZaltaDexMessages

/**
 * Suspends while the repository stores a single chat message; returns nothing.
 */
suspend fun ChatBotViewModel.InsertChatJob(chat: ZaltaDexMessages)
{
    repository.insertChat(chat)
}
