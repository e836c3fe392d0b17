package streak

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * Keeps the user's own rank card shown only while the user's row in the leaderboard is scrolled
 * out of sight.
 */
class StreakScrollChangeListener(private val activity: StreakLeaderBoardActivity) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val binding = activity.getStreakLeaderBoardBinding()
        val card = binding.txtStreakRank.parent as? View ?: return
        // findViewByPosition returns null when the row is not laid out, which counts as out of
        // sight.
        val row = binding.recvStreakLeaderboard.layoutManager?.findViewByPosition(activity.userRankIndex)
        val rowVisible = row != null && row.getLocalVisibleRect(Rect())
        // INVISIBLE keeps the card's space, so the layout does not jump as the card shows and
        // hides.
        card.visibility = if (rowVisible) View.INVISIBLE else View.VISIBLE
    }
}
