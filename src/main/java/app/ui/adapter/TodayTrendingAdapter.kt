package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.callback.TrendingSelectCallback
import com.google.protobuf.InvalidProtocolBufferException
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

/**
 * TodayTrendingAdapter
 *
 * This Adapter is used for displaying list of trending activities
 */
class TodayTrendingAdapter(context: FragmentActivity, val itemSelectCallback: TrendingSelectCallback) : RecyclerView.Adapter<TodayTrendingAdapter.TrendingViewHolder>() {
    /**
     * Callers fill this list directly; notify the adapter after changing it, since positions are
     * read from it on every bind.
     */
    val items = ArrayList<ActivityResponseItem>()
    val context: Context = context

    /**
     * ViewHolder class to hold the views for each recycler view item
     */
    class TrendingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<AppCompatTextView>(R.id.txtPlayListTrackName)
        val thumbnailView = view.findViewById<AppCompatImageView>(R.id.imgThumbnail)
        val lockIcon = view.findViewById<AppCompatImageView>(R.id.imgLock)
        /**
         * The root view must be an ElasticLayout, or this cast throws when the holder is created.
         */
        val rootLayout = view as ElasticLayout
        /**
         * Same view as rootLayout; the margin change and the click listener both act on the item
         * root.
         */
        val cardLayout = view as ElasticLayout
    }

    /**
     * Inflate the layout and pass it to ViewHolder constructor.
     *
     * @return TrendingViewHolder instance having the reference to the views of the inflated layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_items_today_trending, parent, false)
        // Each of these views must be present in the inflated layout
        for (id in intArrayOf(R.id.btnPause, R.id.btnPlay, R.id.imgLock, R.id.imgThumbnail, R.id.layoutMain, R.id.mainLayout, R.id.txtPlayListTrackName, R.id.txtTime)) {
            if (view.findViewById<View>(id) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
        return TrendingViewHolder(view)
    }

    /**
     * Bind model objects to their respective views.
     */
    override fun onBindViewHolder(holder: TrendingViewHolder, position: Int) {
        val currentItem = items[position]
        holder.titleView.text = currentItem.name

        // Only the last item gets the extra right margin. Holders are recycled and nothing resets
        // it, so a reused holder can keep the margin.
        if (position == items.size - 1) {
            holder.cardLayout.layoutParams = (holder.cardLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = context.resources.getDimensionPixelSize(R.dimen._10sdp)
            }
        }

        currentItem.thumbnail_sm_url?.let {
            // A null URL leaves the thumbnail unchanged; an empty URL shows the placeholder as a
            // background rather than loading.
            if (currentItem.thumbnail_sm_url == "") {
                holder.thumbnailView.background = ResourcesCompat.getDrawable(context.resources, R.drawable.menu_music, null)
            } else {
                holder.thumbnailView.loadImageIfAttached(currentItem.thumbnail_sm_url, R.drawable.menu_music)
            }
        }

        // The shared preference manager is created once and reused
        try {
            // A protobuf read failure is swallowed here, so the instance may still be null and the
            // !! below would then throw.
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        } catch (e: InvalidProtocolBufferException) {
        }
        // A null user list or premium_till becomes the string "null" before isUnlocked sees it.
        // The lock shows only for paid items when that check fails.
        if (!isUnlocked(SharePreferenceManager.instance!!.getUserLogin()?.get(0)?.premium_till.toString()) && currentItem.isPaid == 1) {
            holder.lockIcon.visibility = View.VISIBLE
        } else {
            holder.lockIcon.visibility = View.GONE
        }

        // Captures the item and position at bind time; if the list changes without a rebind, the
        // callback gets stale values.
        holder.rootLayout.setDebouncedClickListener {
            itemSelectCallback.onTrendingItemClick(currentItem, position)
        }
    }

    /**
     * Get the total number of items in the RecyclerView.
     *
     * @return Total number of items.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
