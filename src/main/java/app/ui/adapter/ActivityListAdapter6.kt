/*
 * Turns a list of activity items into cards, each with a title, an optional XP label or double-XP
 * view, the coach name, a time in minutes, a thumbnail, a lock icon and a new-item animation.
 * Callers fill listItems directly. onBindViewHolder sets the visibility of each optional view on
 * every bind, because rows are recycled. The lock depends on the premium date of the first stored
 * login, read from SharePreferenceManager on each bind. A tap hands the row position and the whole
 * list to the ActivityItemListener.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.TaskDetailsBinding
import app.callback.ActivityItemListener
import app.text.TextFormatter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

/**
 * The context supplies strings, the border colour, the placeholder drawable and the preference
 * store; the listener receives taps.
 */
class ActivityListAdapter6(
    private val activityContext: Context,
    private val itemSelectCallback: ActivityItemListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Callers fill this public list. Nothing in the adapter calls a notify method when it changes,
     * so code that edits it must do so itself.
     */
    val listItems = arrayListOf<ActivityResponseItem>()

    class ActivityViewHolder(binding: TaskDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val root = binding.root
        val txtTitle: AppCompatTextView = binding.txtTitle
        val txtTaskType: AppCompatTextView = binding.txtTaskType
        val txtTaskTime: AppCompatTextView = binding.txtTaskTime
        val txtTaskPoints: AppCompatTextView = binding.txtTaskPoints
        val timeImg: AppCompatImageView = binding.timeImg
        val xpImg: AppCompatImageView = binding.xpImg
        val txtCoachName: AppCompatTextView = binding.txtCoachName
        val imgTask: AppCompatImageView = binding.imgTask
        val imgLock: AppCompatImageView = binding.imgLock
        val lottieMain: LottieAnimationView = binding.lottieMain
        val layoutMain: MaterialCardView = binding.layoutMain
        val lottieDoubleXp: RelativeLayout = binding.lottieDoubleXp

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns ActivityViewHolder.
        val viewHolder = holder as ActivityViewHolder
        val item = listItems[position]

        viewHolder.txtTitle.text = item.name
        // A TextView with marquee ellipsizing scrolls only while it is selected.
        viewHolder.txtTitle.isSelected = true
        viewHolder.txtTaskType.visibility = View.GONE

        val xp = item.xp
        val ctx = activityContext
        val rel = viewHolder.lottieDoubleXp
        val xpIv = viewHolder.xpImg
        val xpTv = viewHolder.txtTaskPoints
        // Exactly one of three layouts is chosen: 0 hides all XP views, and any other value
        // outside 0 and 20, such as 15, shows the icon and the number followed by the xp string.
        when(xp) {
            0 -> {
                xpIv.visibility = View.GONE
                xpTv.visibility = View.GONE
                rel.visibility = View.GONE
            }
            // 20 XP shows the double-XP animation instead of the XP label
            20 -> {
                xpIv.visibility = View.GONE
                xpTv.visibility = View.GONE
                rel.visibility = View.VISIBLE
            }
            else -> {
                rel.visibility = View.GONE
                xpIv.visibility = View.VISIBLE
                xpTv.visibility = View.VISIBLE
                TextFormatter.addPartLabel(
                    item.xp,
                    " ",
                    ctx.getString(R.string.xp),
                    xpTv,
                )

            }
        }

        // The border colour is set on every bind, so a recycled card always starts with this
        // colour.
        viewHolder.layoutMain.strokeColor = ContextCompat.getColor(activityContext, R.color.sleepCardBorderBG)

        // The string "0" marks a missing coach. Any other value, even empty text, is shown after
        // the coach label as "<coach> - name".
        if (item.coach_name == "0"){
            viewHolder.txtCoachName.visibility = View.GONE
        } else {
            viewHolder.txtCoachName.text = "${ctx.getString(R.string.coach)} - ${item.coach_name}"
            viewHolder.txtCoachName.visibility = View.VISIBLE
        }


        // Seconds become whole minutes by integer division: 150 shows 2, and any value from 1 to
        // 59 shows 0. Only exactly 0 hides the time text and its icon.
        if (item.time_in_seconds != 0) {
            viewHolder.txtTaskTime.visibility = View.VISIBLE
            viewHolder.timeImg.visibility = View.VISIBLE
            TextFormatter.addPartLabel(
                item.time_in_seconds / 60,
                " ",
                ctx.getString(R.string.mins),
                viewHolder.txtTaskTime,
            )
        } else {
            viewHolder.txtTaskTime.visibility = View.GONE
            viewHolder.timeImg.visibility = View.GONE
        }

        // The previous item's picture is cleared first, so a recycled row with a null URL does
        // not keep it.
        viewHolder.imgTask.setImageDrawable(null)
        // A null URL leaves the image cleared and sets nothing. An empty URL sets the rect
        // drawable as the background instead of loading. Any other URL goes to loadImageIfAttached
        // with R.drawable.rect as its second argument.
        if (item.thumbnail_md_url != null) {
            if (item.thumbnail_md_url == "") {
                viewHolder.imgTask.background = ctx.resources.getDrawable(R.drawable.rect, null)
            } else {
                viewHolder.imgTask.loadImageIfAttached(item.thumbnail_md_url, R.drawable.rect)
            }
        }

        // Preferences are read on every bind, and save[0] is the first stored login entry. till
        // stays null when there is no saved list or that entry is null.
        val sharePreferenceManager = SharePreferenceManager.getInstance(activityContext)
        val save = sharePreferenceManager.getUserLogin()
        var till: String? = null

        if (save != null) {
            val st: User? = save[0]
            if (st != null) {
                till = st.premium_till.toString()
            }
        }

        // When till is null, toString() yields the text "null", so isUnlocked receives that
        // string.
        val https = isUnlocked(till.toString())

        // The lock shows only for items with isPaid == 1 and only when isUnlocked returned false.
        viewHolder.imgLock.visibility = if (!https && item.isPaid == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }


        viewHolder.lottieMain.visibility = if (item.isNew) {
            View.VISIBLE
        } else {
            View.GONE
        }


        // The listener gets the position from bind time and the adapter's own list object, not a
        // copy.
        viewHolder.root.setDebouncedClickListener {
            itemSelectCallback.onMusicSelected(position, listItems)
        }




    }

    override fun getItemCount() = listItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // This inflate overload takes the parent's layout params without attaching the root;
        // RecyclerView adds item views itself.
        val binding = TaskDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )

        return ActivityViewHolder(
            binding
        )
    }


}
