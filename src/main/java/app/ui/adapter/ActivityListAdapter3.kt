/*
 * Shows a list of activity rows and reports taps to the given ItemClickListener. The caller fills
 * listItems, and onBindViewHolder reads the item at each position to set the title, thumbnail,
 * duration, new-badge animation and lock icon. Each bind creates the shared SharePreferenceManager
 * instance if it is still null. It then reads the first logged-in user's premium_till to decide
 * whether paid rows show a lock. ActivityViewHolder looks up each row's views once, when the row
 * is created.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityItemBinding2
import com.airbnb.lottie.LottieAnimationView
import com.google.protobuf.InvalidProtocolBufferException
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import app.callback.ItemClickListener
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener

class ActivityListAdapter3(activityContext: Context, val itemSelectCallback: ItemClickListener) : RecyclerView.Adapter<ActivityListAdapter3.ActivityViewHolder>() {

    /**
     * Backing data that getItemCount and onBindViewHolder read directly, so the adapter must be
     * notified after this list changes.
     */
    val listItems = ArrayList<ActivityResponseItem>()
    val context: Context = activityContext


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val rowListItemBinding: ActivityItemBinding2 = ActivityItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActivityViewHolder(rowListItemBinding)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {

        val model = listItems[position]
        holder.titleView.setText(model.name)

        // A null or empty URL falls back to the default drawable.
        val thumbnailUrl = model.thumbnail_sm_url
        if (thumbnailUrl.isNullOrEmpty()) {
            // Clears any image left from a recycled row so only the default background shows.
            holder.thumbnailView.setImageDrawable(null)
            holder.thumbnailView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_default_music_thumbnail, null))
        } else {

            loadImageIfAttached(holder.thumbnailView,
                thumbnailUrl, R.drawable.ic_default_music_thumbnail)
        }

        // Minutes use integer division, so 150 seconds shows 2 and any value from 1 to 59 shows 0.
        // Both branches set visibility because rows are reused.
        if (model.time_in_seconds != 0){
            holder.timeView.visibility = View.VISIBLE
            holder.timeView.text = "${(model.time_in_seconds)/60}" + " " + context.getString(R.string.mins)
        }else{
            holder.timeView.visibility = View.GONE
        }

        if(model.isNew){
            holder.lottieView.visibility = View.VISIBLE
        }else{
            holder.lottieView.visibility = View.GONE
        }

        try {
            // Created on the first bind if nothing else has set it yet; later binds reuse the same
            // instance.
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        }catch (e:InvalidProtocolBufferException){
            // Ignored; a missing instance fails the non-null check below
        }
        val sharePreferenceManager = SharePreferenceManager.instance!!

        val userList = sharePreferenceManager.getUserLogin()
        val subscriptionStatus = userList?.get(0)?.premium_till
        // A null user list or a null premium_till becomes the text "null" before isUnlocked is
        // applied.
        val isSubscribed = subscriptionStatus.toString().isUnlocked()

        // The lock shows only for rows whose isPaid equals 1 when the user is not unlocked.
        if (!isSubscribed && model.isPaid == 1) {
            holder.lockView.visibility = View.VISIBLE
        } else {
            holder.lockView.visibility = View.GONE
        }

        // Replaced on every bind so the callback receives the item this row currently shows.
        holder.root.setDebouncedClickListener {
            itemSelectCallback.onItemClick(model)
        }
    }

    class ActivityViewHolder(binding: ActivityItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        val titleView: AppCompatTextView = binding.txtTitle
        val timeView: AppCompatTextView = binding.txtTime
        val thumbnailView: AppCompatImageView = binding.imgTask
        val lockView: AppCompatImageView = binding.imgLock
        val lottieView: LottieAnimationView = binding.lottieMain
        val root: ElasticLayout = binding.root
    }
}
