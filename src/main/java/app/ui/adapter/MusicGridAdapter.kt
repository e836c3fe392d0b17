/*
 * Displays music items in a grid with title, thumbnail, duration in minutes and a lock badge on
 * paid items for users who are not premium. setItems replaces the list and rebinds everything.
 * During each bind, premium status is read from the SharePreferenceManager singleton, which is
 * created from the adapter's context if it is absent. Taps pass the item and its bound position to
 * ItemSelectCallback. View holders are built by looking up each child by id and wrapping the views
 * in MusicGridItemBinding.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.MusicGridItemBinding
import com.google.android.material.card.MaterialCardView
import com.google.protobuf.InvalidProtocolBufferException
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import app.callback.ItemSelectCallback

class MusicGridAdapter(activityContext: Context, itemSelectCallback: ItemSelectCallback) :
    RecyclerView.Adapter<MusicGridAdapter.MusicViewHolder>() {
    val callback = itemSelectCallback
    val items = ArrayList<ActivityResponseItem>()
    /**
     * Used for drawables, the minutes string and creating the preferences instance.
     */
    val context = activityContext
    fun setItems(items: ArrayList<ActivityResponseItem>) {

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps only the views that onBindViewHolder changes; the play and pause buttons are not held.
     */
    class MusicViewHolder(binding: MusicGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val txtPlayListTrackName = binding.txtPlayListTrackName
        val txtTime = binding.txtTime
        val imgThumbnail = binding.imgThumbnail
        val imgLock: AppCompatImageView = binding.imgLock
        val root = binding.root
    }

    override fun onBindViewHolder(viewHolder: MusicViewHolder, position: Int) {
        var pos = position
        val music = items[pos]
        viewHolder.txtPlayListTrackName.text = music.name
        // A null or empty thumbnail URL clears the image and shows the default music picture.
        if (music.thumbnail_sm_url != null) {
            if (music.thumbnail_sm_url == "") {
                viewHolder.imgThumbnail.setImageDrawable(null)
                viewHolder.imgThumbnail.background = ResourcesCompat.getDrawable(context.resources, R.drawable.menu_music, null)
            }else{
                // A non-empty URL is handed to loadImageIfAttached with menu_music as its drawable
                // argument.
                viewHolder.imgThumbnail.loadImageIfAttached( music.thumbnail_sm_url,R.drawable.menu_music)
            }
        } else {
            viewHolder.imgThumbnail.setImageDrawable(null)
            viewHolder.imgThumbnail.background = ResourcesCompat.getDrawable(context.resources, R.drawable.menu_music, null)
        }
        if (music.time_in_seconds != 0) {
            // Integer division drops the leftover seconds: 150 shows "2" followed by the mins
            // string, and 45 shows "0".
            viewHolder.txtTime.text = "${music.time_in_seconds / 60} ${context.getString(R.string.mins)}"
            viewHolder.txtTime.visibility = View.VISIBLE
        } else {
            // txtTime is hidden here and shown again when an item has a time.
            viewHolder.txtTime.visibility = View.GONE
        }
        // Shared preferences instance, created on first use
        try {
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(context)
            }
        } catch (e: InvalidProtocolBufferException) {
        }
        // If userLogin is null, the safe calls give null and toString turns it into the text
        // "null" that reaches isUnlocked.
        val isPremium = SharePreferenceManager.instance!!.userLogin?.get(0)?.premium_till
        val isPremiumUser = isUnlocked(isPremium.toString())

        // The lock shows only when isPaid is exactly 1 and isUnlocked returned false. Both
        // branches set visibility so a recycled cell never keeps an earlier badge.
        if (!isPremiumUser && music.isPaid == 1) {
            viewHolder.imgLock.visibility = View.VISIBLE
        } else {
            viewHolder.imgLock.visibility = View.GONE
        }
        viewHolder.root.setDebouncedClickListener {
            // pos is captured at bind time, so the callback receives the position the cell had
            // when it was last bound.
            callback.onItemClick(music, pos)
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MusicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_items_music_grid, parent, false)
        // Looks up a required child view, failing with the name of the first one missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnPause = requireChild<AppCompatImageView>(R.id.btnPause)
        val btnPlay = requireChild<AppCompatImageView>(R.id.btnPlay)
        val imgLock = requireChild<AppCompatImageView>(R.id.imgLock)
        val imgThumbnail = requireChild<AppCompatImageView>(R.id.imgThumbnail)
        // Only checked for presence; the card is not passed to the binding.
        requireChild<MaterialCardView>(R.id.layoutMain)
        val mainLayout = requireChild<LinearLayout>(R.id.mainLayout)
        val txtPlayListTrackName = requireChild<AppCompatTextView>(R.id.txtPlayListTrackName)
        val txtTime = requireChild<AppCompatTextView>(R.id.txtTime)
        // The root must be an ElasticLayout for this cast to succeed.
        val binding = MusicGridItemBinding(
            view as ElasticLayout, btnPause, btnPlay, imgLock, imgThumbnail,
            mainLayout, txtPlayListTrackName, txtTime
        )
        return MusicViewHolder(binding)
    }


}
