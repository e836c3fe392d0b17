package app.ui.adapter

import android.widget.Filter
import java.util.Locale
import level.game.model.ActivityResponseItem

 /**
  * Case-insensitive substring filter over activity names; its result is set as the adapter's
  * filtered list when published.
  */
 class ActivityFilter(val adapter: ActivityAdapter2): Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {

        // A null constraint becomes the text "null" here, not an empty string, so it filters
        // rather than resetting.
        val filterResults = FilterResults()
        val charSearch = constraint.toString()
        if (charSearch.isEmpty()) {
            // Empty query shows the full list again, as a copy: the adapter clears and refills
            // both lists on its next submitList.
            filterResults.values = ArrayList(adapter.listItems)
        } else {
            val resultList: ArrayList<ActivityResponseItem> = ArrayList()
            adapter.listItems?.let { listItem ->
                for (name in listItem) {
                    // Both sides are lowercased with Locale.ROOT so matching does not change with
                    // the device language.
                    if (name.name.lowercase(Locale.ROOT).contains(
                            charSearch.lowercase(
                                Locale.ROOT
                            )
                        )
                    ) {
                        resultList.add(name)
                    }
                }
            }
            filterResults.values = resultList
        }
        return filterResults
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

        results?.values?.let {
            // The cast holds because performFiltering only ever stores an ArrayList of items here.
            adapter.filteredItems = it as ArrayList<ActivityResponseItem>
            adapter.notifyDataSetChanged()
        }
    }
}
