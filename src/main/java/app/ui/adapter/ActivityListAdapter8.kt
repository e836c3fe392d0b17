/*
 * Binds activity items to diary-prompt rows in a RecyclerView, each row showing a name, a
 * thumbnail and an xp label. Callers fill listItems directly. onCreateViewHolder inflates the same
 * row layout for every view type, and onBindViewHolder fills that row from listItems by position.
 * A debounced tap on the row passes that row's item to the ActivityCallback.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.callback.ActivityCallback
import level.game.R
import level.game.databinding.LayoutDiaryPromptAdapterItemBinding
import level.game.model.ActivityResponseItem

class ActivityListAdapter8(private val activityContext: Context, val callback: ActivityCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * This list is public and mutable, and the adapter never notifies itself of changes, so whoever
   * edits it must call a notify method afterwards.
   */
  val listItems = arrayListOf<ActivityResponseItem>()

  class PromptViewHolder(view: LayoutDiaryPromptAdapterItemBinding) : RecyclerView.ViewHolder(view.root) {
    val thumbnailView = view.imgPrompt
    val nameText = view.txtPromptName
    val xpText = view.txtPromptXP
    val rootLayout = view.root
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The context must be an AppCompatActivity, otherwise this cast throws ClassCastException as
    // soon as a row is created.
    val displayMatrics = DisplayMetrics()
    (activityContext as AppCompatActivity).windowManager.defaultDisplay.getMetrics(displayMatrics)

    val binding = LayoutDiaryPromptAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return PromptViewHolder(binding)
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever returns a PromptViewHolder.
    val promptHolder = holder as PromptViewHolder
    val item = listItems[position]

    promptHolder.nameText.text = item.name

    // The thumbnail is cleared first, so a recycled view shows no earlier row's image; an empty
    // URL uses the default background.
    promptHolder.thumbnailView.setImageDrawable(null)
    // When the URL is null, neither branch runs. The view then keeps no image drawable after the
    // clear above, and its background is left as it was.
    item.thumbnail_md_url?.let {
      if (item.thumbnail_md_url == "") {
        promptHolder.thumbnailView.background = ResourcesCompat.getDrawable(activityContext.resources, R.drawable.ic_default_music_thumbnail, null)
      } else {
        promptHolder.thumbnailView.loadImageIfAttached(item.thumbnail_md_url, R.drawable.rect)
      }
    }

    // When xp is null, nothing on xpText is changed, so a reused view keeps its previous state.
    if (item.xp != null) {
      // xp is not shown for activity type 3
      if (item.activity_type == 3) {
        promptHolder.xpText.visibility = View.GONE
      } else {
        promptHolder.xpText.visibility = View.VISIBLE
        promptHolder.xpText.text = item.xp.toString() + " " + activityContext.getString(R.string.xp)
      }
    }
    // Each bind sets a new listener that captures this row's item, so a recycled view reports the
    // item it currently shows.
    promptHolder.rootLayout.setDebouncedClickListener {
      callback.onActivityOpened(item)
    }
  }

  override fun getItemCount(): Int {
    return listItems.size
  }
}
