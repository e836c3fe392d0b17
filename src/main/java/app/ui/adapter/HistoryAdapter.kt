/*
 * Shows history entries as rows, each with its completed_at text, a nested vertical list of the
 * entry's activities and an XP total summed from them. Every bind gives the row a new
 * ActivityListAdapter2 that receives this adapter, so item clicks arriving at onActivityItemClick
 * are forwarded unchanged to the callback passed in. Callers fill items directly.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setupLayoutManager
import app.callback.ActivitySelectCallback
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.UserHistoryResponseItem

/**
 * HistoryAdapter
 *
 * This adapter is used for displaying list of items of my history.
 */
class HistoryAdapter(
  activityContext: Context,
  callback: ActivitySelectCallback,
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>(), ActivitySelectCallback {
  val items = ArrayList<UserHistoryResponseItem>()
  val callback = callback
  val context: Context = activityContext
  /**
   * Replaced on every bind, so it refers only to the most recently bound row's nested adapter;
   * reading it before the first bind throws.
   */
  lateinit var nestedAdapter: ActivityListAdapter2

  /**
   * View holder
   */
  class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val dateView: AppCompatTextView = view.findViewById(R.id.txtDate)
    val subRecyclerView: RecyclerView = view.findViewById(R.id.subRecyclerView)
    val totalXpView: AppCompatTextView = view.findViewById(R.id.txtTotalXpPoints)
  }

  /**
   * On create view holder
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_items_my_history, parent, false)
    // Each of these views must be present in the inflated layout
    for (id in intArrayOf(R.id.subRecyclerView, R.id.txtDate, R.id.txtTotalXpPoints)) {
      // Checking up front makes a missing view fail with its resource name rather than later, when
      // the holder reads its fields.
      if (view.findViewById<View>(id) == null) {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
    }
    return HistoryViewHolder(view)
  }

  /**
   * On bind view holder
   */
  override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
    val currentItem = items[position]
    holder.dateView.text = currentItem.completed_at

    // Runs on every bind, recycled holders included, and before the nested adapter is attached.
    setupLayoutManager(context, holder.subRecyclerView, "vertical")

    nestedAdapter = ActivityListAdapter2(context, currentItem.completed_at, this)
    holder.subRecyclerView.adapter = nestedAdapter

    var totalXpText = context.getString(R.string.totalXP)
    // For data with xp values 10 and 25 the text ends in " - 35"; empty data gives " - 0".
    totalXpText += " - ${currentItem.data.sumOf { it.xp }}"
    holder.totalXpView.text = totalXpText
    nestedAdapter.updateItems(currentItem.data)
  }

  /**
   * Get item count
   */
  override fun getItemCount(): Int {
    return items.size
  }

  /**
   * On item selected
   */
  override fun onActivityItemClick(item: ActivityResponseItem, position: Int) {
    callback.onActivityItemClick(item, position)
  }
}
