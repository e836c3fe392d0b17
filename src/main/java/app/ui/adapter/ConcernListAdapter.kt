/*
 * Shows up to four randomly chosen concern items as selectable cards and reports the tapped item
 * through the callback. setItems must run first: it resets selectedPosition to -1, shuffles the
 * incoming list and keeps at most four entries. A card is highlighted when its row matches
 * selectedPosition or when the item's own isSelected flag is set. A tap stores the row in
 * selectedPosition and redraws every row, so only the tapped card and any flagged items stay
 * highlighted.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.ElasticCardWithBadgeBinding
import app.callback.ConcernItemClickListener
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.model.today.ConcernListItems
import java.util.ArrayList

class ConcernListAdapter(
    activityContext: Context,
    private val selectCallback: ConcernItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the at most four items currently shown; it is replaced in place, never reassigned.
     */
    private val items: ArrayList<ConcernListItems> = ArrayList()
    private val context = activityContext
    /**
     * -1 matches no row, so right after setItems only items with isSelected set are highlighted.
     */
    private var selectedPosition: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(position: Int, listModel: ArrayList<ConcernListItems>) {
        // Clears the previous tap, because row numbers from the old list mean nothing once the
        // list is reshuffled.
        selectedPosition = -1
        items.clear()
        items.addAll(listModel)

        // Keep only four randomly picked items
        val shuffledList: MutableList<ConcernListItems> = items.toMutableList()
        // The shuffle runs on a copy, and take(4) keeps every item when there are fewer than four.
        // For example, 10 items become 4 random ones and 3 items become the same 3 in random
        // order.
        shuffledList.shuffle()

        items.clear()
        items.addAll(shuffledList.take(4))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ConcernViewHolder
        val item: ConcernListItems = items[position]

        val name = item.name
        //set data to views
        itemHolder.nameText.text = name

        val card = itemHolder.card
        // Either source of selection highlights the card, but a tap never sets the item's own
        // isSelected flag.
        if (selectedPosition == position || item.isSelected) {
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.exploreMenuBg))
            card.strokeColor = ContextCompat.getColor(context, R.color.home_icon_selected)
        } else {
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            card.strokeColor = ContextCompat.getColor(context, R.color.exploreMenuBg)
        }

        //set on item click listener to each item
        holder.itemView.setDebouncedClickListener {
            // Paints the tapped card at once; the rebind that follows repaints every row, clearing
            // the previous highlight.
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.exploreMenuBg))
            card.strokeColor = ContextCompat.getColor(context, R.color.home_icon_selected)
            // Uses the position captured when this row was bound, so it is only correct while the
            // list has not changed since that bind.
            selectedPosition = position
            notifyDataSetChanged()
            selectCallback.onConcernItemClick(item)
        }
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ElasticCardWithBadgeBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ConcernViewHolder(binding)
    }

    /**
     * Caches the two views that onBindViewHolder updates, so they are not looked up again on each
     * bind.
     */
    class ConcernViewHolder (binding: ElasticCardWithBadgeBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameText: AppCompatTextView = binding.txtGoalName
        val card: MaterialCardView = binding.cvConcern
    }
}
