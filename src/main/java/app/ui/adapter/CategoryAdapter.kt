package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.LabelBinding
import app.callback.ConcernListListener
import level.game.R
import level.game.model.today.ConcernListItems

/**
 * CategoryAdapter
 *
 * @constructor Lists concern categories and reports the selected one to the callback
 *
 * @param listSelectionCallback The callback interface for handling category selection.
 */
class CategoryAdapter(activity: FragmentActivity, listSelectionCallback: ConcernListListener) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * Filled by the caller; notify the adapter after changes.
     */
    val items = ArrayList<ConcernListItems>()
    val listSelectionCallback = listSelectionCallback

    /**
     * ViewHolder for handling views within each RecyclerView item.
     */
    class CategoryViewHolder(binding: LabelBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView = binding.text
        val rootLayout = binding.root
    }

    /**
     * Inflate the layout and bind the ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_items_all_categories, parent, false)
        // Fails fast with the resource name when the layout lacks txtTitle, instead of a later
        // null text view.
        val titleView = view.findViewById<AppCompatTextView>(R.id.txtTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtTitle))
        val binding = LabelBinding(
                view as LinearLayout,
                titleView
        )
        return CategoryViewHolder(binding)
    }

    /**
     * Bind the data to the ViewHolder.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val currentItem = items[position]
        holder.titleView.text = currentItem.name

        // Only the item is reported; the position is not passed to the callback.
        holder.rootLayout.setDebouncedClickListener {
            listSelectionCallback.onConcernSelected(currentItem)
        }
    }

    /**
     * Get the total number of items in the adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
