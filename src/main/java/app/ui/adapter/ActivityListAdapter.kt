/*
 * Binds ActivityResponseItem rows into RecyclerView rows showing name, coach, XP or a double-XP
 * badge, duration in minutes, thumbnail, a new-item animation and a lock icon. setItems replaces
 * the whole list and triggers a full rebind, onCreateViewHolder builds an ActivityViewHolder from
 * TaskDetailsBinding, and onBindViewHolder fills it. Because rows are recycled, onBindViewHolder
 * sets each toggled view's visibility in both branches of its checks. The lock state reads the
 * logged-in user's premium_till from SharePreferenceManager on every bind, and taps go to a
 * CoachItemClickAction built from this adapter, the item and its position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.TaskDetailsBinding
import app.callback.OnItemSelectListener
import app.text.TextFormatter

import com.airbnb.lottie.LottieAnimationView
import com.skydoves.elasticviews.ElasticLayout

import kotlin.jvm.internal.Ref.ObjectRef
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

/**
 * [RecyclerView.Adapter] which shows a list of activities with their coach, XP, duration,
 * thumbnail and lock state.
 */
class ActivityListAdapter(activityContext: Context, itemSelectCallback: OnItemSelectListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items in this adapter's list.
     */
    val listItems = ArrayList<ActivityResponseItem>()

    /**
     * Context in which this adapter is created.
     */
    val context: Context

    /**
     * Callback for the item selected by the user.
     */
    val itemSelectCallback: OnItemSelectListener

    /**
     * @param activityContext [Context] used for strings, resources and preferences.
     */
    init {
        // Used during binding for string lookups, the rect drawable and SharePreferenceManager
        // access.
        this.context = activityContext
        this.itemSelectCallback = itemSelectCallback
    }

    /* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#getItemCount()
	 */
    fun setItems(listModel: ArrayList<ActivityResponseItem>) {
        // The elements are copied into listItems, so later changes to the caller's list don't
        // reach the adapter until setItems is called again.
        listItems.clear()
        listItems.addAll(listModel)
        // A full refresh: every visible row is rebound, with no item-level change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder, int)
	 */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates an ActivityViewHolder for every view
        // type.
        val viewHolder = holder as ActivityViewHolder
        if (listItems[position] != null) {
            val item = ObjectRef<ActivityResponseItem>()
            item.element = listItems[position]
            viewHolder.title.text = item.element!!.name
            viewHolder.title.isSelected = true
            viewHolder.taskType.visibility = View.GONE

            // A coach_name of "0" means no coach; any other value is shown as the coach label, a
            // dash and the name.
            if (item.element!!.coach_name != "0") {
                val coach = item!!.element!!.coach_name
                viewHolder.coachName.text = "${context.getString(R.string.coach)} - $coach"
                viewHolder.coachName.visibility = View.VISIBLE
            } else viewHolder.coachName.visibility = View.GONE
            item.element!!.xp
            // Three XP states: 0 hides icon, number and badge; 20 shows only the double-XP badge;
            // any other value, such as 50, shows the icon and text built from 50, a space and the
            // xp string.
            if (item.element!!.xp != 0) {
                // An XP value of 20 shows the double-XP badge instead of the number.
                if (item.element!!.xp != 20) {
                    viewHolder.doubleXpOverlay.visibility = View.GONE
                    viewHolder.xpIcon.visibility = View.VISIBLE
                    viewHolder.taskPoints.visibility = View.VISIBLE
                    TextFormatter.formatInto(
                        item.element!!.xp,
                        " ",
                        context.getString(R.string.xp),
                        viewHolder.taskPoints
                    )
                } else {
                    viewHolder.xpIcon.visibility = View.GONE
                    viewHolder.taskPoints.visibility = View.GONE
                    viewHolder.doubleXpOverlay.visibility = View.VISIBLE
                }
            } else {
                viewHolder.xpIcon.visibility = View.GONE
                viewHolder.taskPoints.visibility = View.GONE
                viewHolder.doubleXpOverlay.visibility = View.GONE
            }

            if (item.element!!.time_in_seconds != 0) {
                viewHolder.taskTime.visibility = View.VISIBLE
                viewHolder.timeIcon.visibility = View.VISIBLE
                // Integer division drops the remainder: 150 seconds shows as 2 minutes and 59
                // seconds shows as 0.
                val time = item.element!!.time_in_seconds / 60
                TextFormatter.formatInto(
                    time,
                    " ",
                    context.getString(R.string.mins),
                    viewHolder.taskTime
                )
            } else {
                // Views hidden here are made visible again when the row is rebound to an item with
                // a duration.
                viewHolder.taskTime.visibility = View.GONE
                viewHolder.timeIcon.visibility = View.GONE
            }

            // The recycled row's previous image is cleared first; an empty URL gets the plain rect
            // drawable.
            viewHolder.image.setImageDrawable(null)
            // A null URL leaves the image empty after the clear above; a non-empty URL goes to
            // loadImageIfAttached together with R.drawable.rect.
            if (item.element!!.thumbnail_md_url != null) {
                if (item.element!!.thumbnail_md_url == "") {
                    viewHolder.image.background =
                        ResourcesCompat.getDrawable(context.resources, R.drawable.rect, null)
                } else loadImageIfAttached(
                    viewHolder.image,
                    item.element!!.thumbnail_md_url,
                    R.drawable.rect
                )
            }

            if (item.element!!.isNew) viewHolder.lottieMain.visibility = View.VISIBLE
            else viewHolder.lottieMain.visibility = View.GONE

            // The login record is read again on every bind, and only its first element's
            // premium_till is used.
            val data = SharePreferenceManager.getInstance(context).userLogin
            var premium_till: String? = null
            if (data != null && data[0] != null) {
                val user = data[0]
                premium_till = user!!.premium_till
            }
            // If premium_till stays null, toString() turns it into the string "null" before it
            // reaches isUnlocked. A row gets the lock when isUnlocked returns false and isPaid is
            // 1.
            if (!isUnlocked(
                    premium_till.toString()
                ) && item.element!!.isPaid == 1
            ) viewHolder.lockIcon.visibility = View.VISIBLE
            else viewHolder.lockIcon.visibility = View.GONE

            // This block sets the final lock icon whatever was set above: referral-only rows show
            // the overlay and the lock, while other rows hide the overlay and apply the same
            // isPaid and isUnlocked rule to a fresh read of premium_till.
            if (item.element!!.referral_only == 1) {
                viewHolder.referralOverlay.visibility = View.VISIBLE
                viewHolder.lockIcon.visibility = View.VISIBLE
            } else {
                viewHolder.referralOverlay.visibility = View.GONE
                val plan =
                    SharePreferenceManager.getInstance(context).userLogin
                val planTill = plan?.get(0)?.premium_till
                if (!isUnlocked(
                        planTill.toString()
                    ) && item.element!!.isPaid == 1
                ) viewHolder.lockIcon.visibility = View.VISIBLE
                else viewHolder.lockIcon.visibility = View.GONE
            }
            // The listener is attached again on each bind, so a recycled row's tap carries its
            // current item and position.
            viewHolder.elasticLayout.setDebouncedClickListener(CoachItemClickAction(this, item.element, position))
        }
    }

    /* (non-Javadoc)
	 * @see androidx.recyclerview.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
	 */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ActivityViewHolder(binding)
    }

    /**
     * [RecyclerView.ViewHolder] for [ActivityListAdapter].
     */
    class ActivityViewHolder(binding: TaskDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView
        val taskType: AppCompatTextView
        val taskTime: AppCompatTextView
        val taskPoints: AppCompatTextView
        val image: AppCompatImageView
        val timeIcon: AppCompatImageView
        val xpIcon: AppCompatImageView
        val coachName: AppCompatTextView
        val lockIcon: AppCompatImageView
        val lottieMain: LottieAnimationView
        val referralOverlay: RelativeLayout
        val doubleXpOverlay: RelativeLayout
        val elasticLayout: ElasticLayout

        init {
            title = binding.txtTitle
            taskType = binding.txtTaskType
            taskTime = binding.txtTaskTime
            taskPoints = binding.txtTaskPoints
            image = binding.imgTask
            timeIcon = binding.timeImg
            xpIcon = binding.xpImg
            lockIcon = binding.imgLock
            lottieMain = binding.lottieMain
            coachName = binding.txtCoachName
            referralOverlay = binding.layoutReferralOverlay
            doubleXpOverlay = binding.lottieDoubleXp
            // The root ElasticLayout is the click target, so the whole row responds to taps.
            elasticLayout = binding.root
        }
    }
}
