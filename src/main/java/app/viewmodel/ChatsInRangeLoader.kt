package app.viewmodel

/**
 * Replaces the whole message list with the repository result for the given index range; nothing is
 * appended.
 */
suspend fun ChatBotDBViewModel.ChatsInRangeLoader(startIndex: Int, endIndex: Int)
{
    repository.getChatsInRange(startIndex, endIndex).apply {
        mutableMessages.value = this
    }
}
