/*
 * Lists streak leaderboard entries, marking the first three positions with medal images and the
 * rest with their numeric rank. The logged-in user's row is highlighted with a separate card
 * layout. updateData replaces the list and sets rankMode, which chooses whether the highest or the
 * current streak is shown. Each bind looks up the stored login through SharePreferenceManager and
 * compares its uuid with the entry's uuid.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadCircleImage
import app.binding.AdapterItemStreakLeaderboardBinding
import level.game.R
import level.game.model.StreakLeaderBoardData
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

class StreakLeaderboardAdapter(private val activityContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class LeaderboardViewHolder(view: AdapterItemStreakLeaderboardBinding) : RecyclerView.ViewHolder(view.root) {
        val nameView = view.txtUserName
        val levelView = view.txtUserLevel
        val streakView = view.txtUserStreak
        val rankView = view.txtStreakRank
        val rankImage = view.imgStreakRank
        val profileImage = view.imgUserProfile
        val currentUserCard = view.layoutCurrentUser
        val otherUserCard = view.layoutNotCurrentUser
    }

    // 2 shows the highest streak, any other value the current streak
    var rankMode = 1
    private val listItems: ArrayList<StreakLeaderBoardData> = arrayListOf()
    override fun getItemCount() = listItems.size

    /** Shows [items]; [mode] is the rankMode above. */
    fun updateData(items: List<StreakLeaderBoardData>, mode: Int) {
        rankMode = mode
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val streakHolder = holder as LeaderboardViewHolder
        val messageList = listItems[position]
        val rank = streakHolder.rankView
        val image = streakHolder.rankImage
        // Medals depend on list position, not on the entry's rank value, so the list must arrive
        // in rank order for them to match. Every branch sets both views' visibility, so a recycled
        // holder never shows a medal and a number at once.
        when (position) {
            0 -> {
                rank.visibility = View.GONE
                image.visibility = View.VISIBLE
                image.setImageResource(R.drawable.leaderboard_rank_one)
            }

            1 -> {
                rank.visibility = View.GONE
                image.visibility = View.VISIBLE
                image.setImageResource(R.drawable.leaderboard_rank_two)
            }

            2 -> {
                rank.visibility = View.GONE
                image.visibility = View.VISIBLE
                image.setImageResource(R.drawable.leaderboard_rank_three)
            }

            else -> {
                rank.visibility = View.VISIBLE
                image.visibility = View.GONE
                // From position 3 on, the rank comes from the data; for example, an entry at
                // position 3 with rank 4 shows "4".
                rank.text = messageList.rank.toString()
            }
        }

        val user = SharePreferenceManager.getInstance(activityContext).getUserLogin()?.get(0) as User?
        val checkUniqueId = messageList.uuid == user?.uuid.toString()

        streakHolder.nameView.text = messageList.name
        val level = "Level ${messageList.level}"
        streakHolder.levelView.text = level
        if (rankMode == 2) streakHolder.streakView.text = messageList.user_highest_streak
        else streakHolder.streakView.text = messageList.user_streak

        val currentUserCard = streakHolder.currentUserCard
        val otherUserCard = streakHolder.otherUserCard
        // Exactly one of the two cards is visible per row, and both are reset on every bind.
        if (checkUniqueId) {
            otherUserCard.visibility = View.GONE
            currentUserCard.visibility = View.VISIBLE
        } else {
            otherUserCard.visibility = View.VISIBLE
            currentUserCard.visibility = View.GONE
        }

        val profileImageUrl = messageList.image_url
        val profileImage = streakHolder.profileImage
        // A null URL shows the avatar drawable directly; otherwise loadCircleImage receives both
        // the URL and the avatar.
        if (profileImageUrl == null)
            profileImage.setImageResource(R.drawable.avatar)
        else
            loadCircleImage(profileImage, messageList.image_url!!, R.drawable.avatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterItemStreakLeaderboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LeaderboardViewHolder(binding)
    }
}
