/*
 * Binds a list of ActivityResponseItem entries into TaskDetailsBinding rows of a RecyclerView and
 * reports taps to an ActivitySelectCallback. updateItems replaces the adapter's own list and
 * redraws every row. onCreateViewHolder inflates the single row type, and onBindViewHolder fills
 * it with the title, category, coach line, xp badge, duration, thumbnail, new badge and lock icon.
 * The lock state is worked out on each bind from the logged-in user held by SharePreferenceManager
 * and the item's isPaid flag. Taps reach the callback with the item and the position it was bound
 * at.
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
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.TaskDetailsBinding
import app.callback.ActivitySelectCallback
import com.airbnb.lottie.LottieAnimationView
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

class ActivityListAdapter2(activityContext : Context, categoryName : String, val callback: ActivitySelectCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The adapter's own copy of the displayed items, changed only through updateItems.
     */
    private val items : ArrayList<ActivityResponseItem>
    private val context : Context

    init {
        this.context = activityContext
        items = ArrayList()
    }

    /**
     * Looks up each child view of the binding once per inflated row, so binding a recycled row
     * only has to set values.
     */
    class ActivityViewHolder(binding: TaskDetailsBinding, ) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView = binding.txtTitle
        val taskType: AppCompatTextView = binding.txtTaskType
        val taskTime: AppCompatTextView = binding.txtTaskTime
        val taskPoints: AppCompatTextView = binding.txtTaskPoints
        val thumbnail: AppCompatImageView = binding.imgTask
        val coachName: AppCompatTextView = binding.txtCoachName
        val lockIcon: AppCompatImageView = binding.imgLock
        val newBadge: LottieAnimationView = binding.lottieMain
        val cardLayout: ElasticLayout = binding.root
        val xpIcon: AppCompatImageView = binding.xpImg
        val doubleXpLayout: RelativeLayout = binding.lottieDoubleXp
    }

    /**
     * Copies the given elements into items rather than keeping the caller's list, so later changes
     * to that list show only after another call. notifyDataSetChanged then rebinds every visible
     * row.
     */
    fun updateItems(list: List<ActivityResponseItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return items.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder,indexPosition: Int) {

        // The cast holds because onCreateViewHolder only ever creates ActivityViewHolder.
        val vh = viewHolder as ActivityViewHolder
        val item = items[indexPosition]

        vh.title.text = item.name
        // Selecting the title lets a TextView scroll its text when its layout uses marquee
        // ellipsizing.
        vh.title.isSelected = true
        if(item.activity_type == 6){
            vh.taskType.text = context.getString(R.string.journal)
        }else if(item.activity_type == 13){
            vh.taskType.text = context.getString(R.string.steps)
        }
        vh.taskType.text = item.category
        // Any value but "0" counts as a real coach name; on "0" the coach view is hidden.
        if (item.coach_name !="0"){
            val coach=context.getString(R.string.coach) + " - " +item.coach_name
            vh.coachName.text = coach
            vh.coachName.visibility = View.VISIBLE
        } else {
            vh.coachName.visibility = View.GONE
        }

        // Double xp condition
        val xp = item.xp
        // There are three cases. A value of 0 hides all xp views, exactly 20 shows only the
        // double-xp layout, and any other value shows the icon and the text, so 15 gives "15 "
        // followed by the xp string.
        when (xp) {
            0 -> {
                vh.doubleXpLayout.visibility = View.GONE
                vh.xpIcon.visibility = View.GONE
                vh.taskPoints.visibility = View.GONE
            }
            20 -> {
                vh.xpIcon.visibility = View.GONE
                vh.taskPoints.visibility = View.GONE
                vh.doubleXpLayout.visibility = View.VISIBLE
            }
            else -> {
                vh.doubleXpLayout.visibility = View.GONE
                vh.xpIcon.visibility = View.VISIBLE
                vh.taskPoints.visibility = View.VISIBLE
                vh.taskPoints.setText(item.xp.toString() + " " + context.getString(R.string.xp))
            }
        }


        if (!(item.time_in_seconds.toString()=="")){
            // Whole minutes come from integer division, so 150 seconds shows 2 followed by the
            // mins string, and anything under 60 shows 0.
            vh.taskTime.setText((item.time_in_seconds/60).toString() + " " + context.getString(R.string.mins))
        }else{
            vh.taskTime.visibility = View.GONE
        }

        // A null or empty URL clears the thumbnail image; the placeholder background is shown.
        vh.thumbnail.setImageDrawable(null)
        if(item.thumbnail_md_url != null) {
            if (item.thumbnail_md_url == "") {
                vh.thumbnail.background = ResourcesCompat.getDrawable(
                    context.resources, R.drawable.rect, null
                )
            } else {
                vh.thumbnail.loadImageIfAttached(item.thumbnail_md_url, R.drawable.rect)
            }
        } else {
            vh.thumbnail.background = ResourcesCompat.getDrawable(
                context.resources, R.drawable.rect, null
            )
        }

        if (item.isNew){
            vh.newBadge.visibility = View.VISIBLE
        }else{
            vh.newBadge.visibility = View.GONE
        }

        var premiumTill :String? = null
        // Only the first stored login entry is read. With no stored login, premiumTill stays null.
        val user = SharePreferenceManager.getInstance(context).userLogin?.get(0) as User?
        if (user != null) {
            premiumTill = user.premium_till
        }
        // A null premiumTill reaches isUnlocked as the text "null". The lock icon shows only when
        // that check fails and isPaid equals 1, so an item with any other isPaid value never shows
        // it.
        if(!premiumTill.toString().isUnlocked()&& item.isPaid==1){
            vh.lockIcon.visibility = View.VISIBLE
        }else{
            vh.lockIcon.visibility = View.GONE
        }

        // Every activity type leads to the same callback call, with the item and the position
        // captured when this row was bound.
        vh.cardLayout.setDebouncedClickListener(View.OnClickListener {
            if(item.activity_type == 6){
                // Activity Journaling
                callback.onActivityItemClick(item, indexPosition)
            }else if(item.activity_type == 13){
                callback.onActivityItemClick(item, indexPosition)
            }else{

                callback.onActivityItemClick(item, indexPosition)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = TaskDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityViewHolder(binding)
    }

}
