package app.ui.adapter

import android.widget.Filter
import java.util.ArrayList
import level.game.model.today.GoalListItems

class ItemFilter(private val adapter: GoalListAdapter) : Filter() {
    override fun performFiltering(charSequence: CharSequence?): FilterResults {
        val charString = charSequence.toString()
        val results = FilterResults()
        // An empty query restores the full list by reference rather than a copy.
        if (charString.isEmpty()) {
            adapter.filteredListItems = adapter.goalListItems
        } else {
            val filteredList: ArrayList<GoalListItems> = ArrayList()
            for (row in adapter.goalListItems) {
                if (row.name.lowercase().contains(charString.lowercase())
                ) {
                    // Any match drops the current selection, since its old index no longer points
                    // into the filtered list.
                    adapter.selectedPosition = -1
                    filteredList.add(row)
                }
            }
            adapter.filteredListItems = filteredList
        }
        results.values = adapter.filteredListItems
        return results
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        // The cast needs performFiltering to have stored an ArrayList; a null result would throw
        // here.
        adapter.filteredListItems = filterResults?.values as ArrayList<GoalListItems>
        adapter.notifyDataSetChanged()
    }
}
