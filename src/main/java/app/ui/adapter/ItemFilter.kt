/*
 * Filters a GoalListAdapter's goalListItems by a case-insensitive substring of each name and hands
 * the matches back as filteredListItems. As an android.widget.Filter, performFiltering runs off
 * the main thread and publishResults runs on it, then redraws the adapter.
 */
package app.ui.adapter

import android.widget.Filter
import java.util.ArrayList
import level.game.model.today.GoalListItems

class ItemFilter(private val adapter: GoalListAdapter) : Filter() {
    override fun performFiltering(charSequence: CharSequence?): FilterResults {
        val charString = charSequence.toString()
        val results = FilterResults()
        // An empty query returns the goalListItems list itself, not a copy.
        if (charString.isEmpty()) {
            results.values = adapter.goalListItems
        } else {
            val filteredList: ArrayList<GoalListItems> = ArrayList()
            for (row in adapter.goalListItems) {
                // For example, "RUN" matches a name such as "Morning run".
                if (row.name.lowercase().contains(charString.lowercase())
                ) {
                    filteredList.add(row)
                }
            }
            results.values = filteredList
        }
        return results
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        val items = filterResults?.values as ArrayList<GoalListItems>
        if (charSequence.toString().isNotEmpty() && items.isNotEmpty()) {
            // The selection is cleared only when a non-empty query has matches. An empty query, or
            // one with no matches, keeps it.
            adapter.selectedPosition = -1
        }
        adapter.filteredListItems = items
        adapter.notifyDataSetChanged()
    }
}
