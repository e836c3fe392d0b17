/*
 * Shows selectable streak lengths in days, with one card highlighted and ticked, and reports taps
 * to StreakDayListener. The list and the highlighted index change only through updateList. A tap
 * calls the listener and redraws but does not move the highlight itself, so the tick moves only
 * when updateList is called with a new selected index.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.CardItemBinding
import app.callback.StreakDayListener
import level.game.R

class StreakDaysAdapter(
    c: Context?,
    itemSelectedCallBack: StreakDayListener
) : RecyclerView.Adapter<StreakDaysAdapter.StreakViewHolder>() {
    /**
     * Must be non-null by the time rows bind, because binding dereferences it with !!.
     */
    val context: Context? = c
    val days = ArrayList<Int>()

    private var selectedPosition = 0

    /** Shows [items] (day counts) with the option at [selected] marked. */
    fun updateList(items: List<Int>, selected: Int = selectedPosition) {
        // Omitting selected keeps the current highlight. The index is not checked against items,
        // so an out-of-range value highlights nothing.
        days.clear()
        days.addAll(items)
        selectedPosition = selected
        notifyDataSetChanged()
    }
    val onStreakSelect: StreakDayListener = itemSelectedCallBack

    override fun getItemCount(): Int {
        return days.size
    }

    class StreakViewHolder(binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var daysText = binding.txtDays
        var cardView = binding.crdStreak
        var tickIcon = binding.imgTick
    }

    override fun onBindViewHolder(holder: StreakViewHolder, position: Int) {
        val i = days[position]
        // A day count of 7 reads "7 Days".
        holder.daysText.text = "$i Days"
        holder.cardView.setDebouncedClickListener {
            // The listener receives the day count and its position, and the redraw that follows
            // reuses the unchanged selectedPosition.
            onStreakSelect.onDaysSelected(i, position)
            notifyDataSetChanged()
        }
        when {
            // Only the card at selectedPosition gets the yellow fill and tick. Every other card is
            // reset to white with the tick hidden, because holders are reused.
            selectedPosition == position -> {
                holder.cardView.setCardBackgroundColor(context!!.resources.getColor(R.color.yellow_bg_emojiSelection))
                holder.tickIcon.visibility = View.VISIBLE
            }
            else -> {
                holder.cardView.setCardBackgroundColor(context!!.resources.getColor(R.color.white))
                holder.tickIcon.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreakViewHolder {
        return StreakViewHolder(
            CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
