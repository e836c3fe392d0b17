/*
 * Draws streak day cells numbered from 1, marking each day as completed, claimed or carrying a
 * reward. Completed reward days report a claim through StreakDayListener. The cell count comes
 * from count, which callers set. The per-day CommitmentStreak list is reloaded from the
 * SharePreferenceManager singleton each time a view holder is created. onBindViewHolder uses the
 * position as the index into streaks and picks one of several looks for each cell. A cell that is
 * not completed at position count - 1 is shown as the final reward day.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.alerts.setDebouncedClickListener
import app.binding.TitleRowBinding
import com.google.protobuf.InvalidProtocolBufferException
import level.game.R
import level.game.model.CommitmentStreak
import level.game.session.SharePreferenceManager
import app.callback.StreakDayListener

class StreakAdapter(itemSelectedCallBack: StreakDayListener) :
    RecyclerView.Adapter<StreakAdapter.StreakViewHolder>() {
    val callback = itemSelectedCallBack
    /**
     * May be shorter than count; when it is non-empty, positions past its end are drawn as not
     * completed, and when it is null or empty only the day number is set.
     */
    var streaks: List<CommitmentStreak>? = null
    /**
     * Item count, independent of streaks.size.
     */
    var count = 0
    override fun getItemCount(): Int {
        return count
    }

    class StreakViewHolder(binding: TitleRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val txtDayNumber = binding.txtDayNumber
        val imgOverlay = binding.imgOverlay
        val txtReward = binding.txtReward

    }

    override fun onBindViewHolder(viewHolder: StreakViewHolder, position: Int) {
        // Position 0 shows day "1".
        val day = (position + 1).toString()
        viewHolder.txtDayNumber.text = day
        val streakPosition = position

        // The size check guards the index; a completed day hides its number and shows the overlay
        // image.
        if (streaks?.isNotEmpty() == true && streakPosition < streaks!!.size && streaks!![streakPosition].activity_completed) {
            //user has completed task
            viewHolder.txtDayNumber.visibility = View.GONE
            viewHolder.imgOverlay.visibility = View.VISIBLE

            // The claim text is set here but is hidden later for completed days with no reward.
            if (streaks!![streakPosition].claimed) {
                viewHolder.txtReward.text = "Claimed!"
            } else {
                viewHolder.txtReward.text = "Claim now!"
            }

            // The last-day flag is tested before reward, so a completed final day always shows the
            // won trophy and claims with true.
            if (streaks!![streakPosition].isLastDay) {
                viewHolder.txtReward.visibility = View.VISIBLE
                viewHolder.imgOverlay.setImageResource(R.drawable.streak_day_reward_trophy_won)
                viewHolder.imgOverlay.setDebouncedClickListener {
                    callback.onClickStreakClaim(streakPosition,true)
                }
                return
            }
            // if there is reward? then show reward:
            if (streaks!![streakPosition].reward) {
                viewHolder.txtReward.visibility = View.VISIBLE
                viewHolder.imgOverlay.setImageResource(R.drawable.streak_days_gift_completed)

                viewHolder.imgOverlay.setDebouncedClickListener {
                    callback.onClickStreakClaim(streakPosition,false)
                }
                return
            }
            else {
                viewHolder.txtReward.visibility = View.GONE
                // A plain completed day shows a tick and its overlay takes no clicks.
                viewHolder.imgOverlay.setImageResource(R.drawable.streak_day_complete_tick)
                viewHolder.imgOverlay.setOnClickListener(null)
            }
            return
        }
        else if (streaks?.isNotEmpty() == true) {
            // user haven't completed days task
            viewHolder.txtDayNumber.visibility = View.VISIBLE
            viewHolder.imgOverlay.visibility = View.GONE
            viewHolder.imgOverlay.setOnClickListener(null)

            // Example: with count 7, position 6 shows the unwon trophy whether or not streaks has
            // an entry for it.
            if (position == count - 1) {
                //last day
                viewHolder.txtDayNumber.visibility = View.GONE
                viewHolder.txtReward.visibility = View.VISIBLE
                viewHolder.txtReward.text = "Reward"
                viewHolder.imgOverlay.visibility = View.VISIBLE
                viewHolder.imgOverlay.setImageResource(R.drawable.streak_day_reward_trophy_not_won)
            } else {
                // getOrNull covers positions beyond the end of streaks, which count as no reward.
                if (streaks?.getOrNull(streakPosition)?.reward == true) {
                    viewHolder.txtDayNumber.visibility = View.GONE
                    viewHolder.txtReward.visibility = View.VISIBLE
                    viewHolder.txtReward.text = "Reward"
                    viewHolder.imgOverlay.visibility = View.VISIBLE
                    viewHolder.imgOverlay.setImageResource(R.drawable.streak_days_gift_not_completed)
                } else {
                    // Cells with no reward hide the reward text; imgOverlay's click listener was
                    // cleared above.
                    viewHolder.txtReward.visibility = View.GONE
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StreakViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_streak_completed, parent, false)
        // Looks up a required child view, failing with the name of the first one missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val imgOverlay = requireChild<AppCompatImageView>(R.id.imgOverlay)
        requireChild<RelativeLayout>(R.id.layoutImg)
        val txtDayNumber = requireChild<AppCompatTextView>(R.id.txtDayNumber)
        val txtReward = requireChild<AppCompatTextView>(R.id.txtReward)
        // The inflated root must be a RelativeLayout, and layoutImg is only checked for presence.
        val binding = TitleRowBinding(view as RelativeLayout, imgOverlay, txtDayNumber, txtReward)

        val context = parent.context
        // Shared preferences instance, created on first use
        try {
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        } catch (e: InvalidProtocolBufferException) {
        }
        // Holders created later see newer stored data, while rows already bound keep whatever was
        // loaded earlier until the next holder is created.
        streaks = SharePreferenceManager.instance!!.getStreakData()
        return StreakViewHolder(binding)
    }

}
