package zaltadex.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.ChatsInRangeLoader
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.view.activity.ZaltaDex.ZaltaDexActivity

/**
 * Pages in older chats when the user scrolls upward at the top.
 */
class TopReachedScrollListener(private val activity: ZaltaDexActivity) : RecyclerView.OnScrollListener() {
    @Volatile
    private var isLoading = false
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItemPosition = if (recyclerView.layoutManager is LinearLayoutManager) {
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else {
            // Other layout managers count as being at the top, so any upward scroll loads more.
            0
        }
        // scrolling up at the top of the list: load the next 10 chats
        if (firstVisibleItemPosition == 0 && dy < 0 && !isLoading) {
            // The current item count is the offset, so 30 shown items ask for items 30 to 39;
            // a new load starts only after the previous one has finished.
            isLoading = true
            val offset = activity.chatAdapter.itemCount
            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    activity.viewModel.ChatsInRangeLoader(10, offset)
                } finally {
                    activity.runOnUiThread { isLoading = false }
                }
            }
        }
    }
}
