/*
 * Inserts a reordered batch of messages at the top of the chat adapter and notifies the adapter of
 * the inserted range. It scrolls to the last item only when the adapter was empty before the
 * insert.
 */
package zaltadex.ui

import level.game.model.ZaltaDex.ZaltaDexMessages as CommonMessage
import level.game.view.activity.ZaltaDex.ZaltaDexActivity
import listutils.reorderForDisplay

class PrependItemsHandler(private val activity: ZaltaDexActivity) : (List<CommonMessage>?) -> Unit {
    override fun invoke(chatContentList: List<CommonMessage>?) {
        // The list must not be null, because the !! throws otherwise.
        val zaltaDexChatContentList = reorderForDisplay(chatContentList!!)

        // on the first load, insert the items and scroll to the bottom
        val numberOfItems: Int = activity.chatAdapter.itemCount
        if(numberOfItems == 0) {
            activity.chatAdapter.messages.addAll(0, zaltaDexChatContentList)
            activity.chatAdapter.notifyItemRangeInserted(0, zaltaDexChatContentList.size)
            // With 8 new items on an empty adapter, this scrolls to position 7.
            activity.zaltaDexBinding.recyclerView.scrollToPosition(activity.chatAdapter.itemCount - 1)
        }else{
            activity.chatAdapter.messages.addAll(0, zaltaDexChatContentList)
            activity.chatAdapter.notifyItemRangeInserted(0, zaltaDexChatContentList.size)
        }
    }
}
