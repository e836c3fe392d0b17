/*
 * Shows one row per meditation category, each with a title and a horizontal nested list of its
 * meditations. Each bind creates a new ActivityListAdapter5 with this adapter as its
 * ItemSelectCallback. A tap inside any nested list therefore comes back through onItemClick and is
 * forwarded to the ActivityClickListener. The see-all button of each row is wired to a
 * MeditationsRefreshAction.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.NewMindAllResponseItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.callback.ActivityClickListener
import app.callback.ItemSelectCallback
import app.binding.StoryCategoryBinding

class MindAdapter(
    d: FragmentActivity,
    itemSelectCallback: ActivityClickListener
) :
    RecyclerView.Adapter<MindAdapter.MindViewHolder>(),
    ItemSelectCallback {

    val context: Context
    val callback: ActivityClickListener
    val items: ArrayList<NewMindAllResponseItem> =
        ArrayList<NewMindAllResponseItem>()
    /**
     * Holds the inner adapter from the latest bind only; each row's RecyclerView keeps its own
     * instance.
     */
    lateinit var listAdapter: ActivityListAdapter5
    val title= "Mind"
    /**
     * Forwards a nested-list tap with the item and position it was given.
     */
    override fun onItemClick(item: ActivityResponseItem, position:Int) {
        callback.onActivityItemClicked(item, position)

    }

    init {
        context = d
        this.callback = itemSelectCallback
        ArrayList<ActivityResponseItem>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MindViewHolder {
        val k3 = StoryCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent)
        return MindViewHolder(k3)
    }

    override fun onBindViewHolder(holder: MindViewHolder, position: Int) {
        val itemHolder = Ref.ObjectRef<NewMindAllResponseItem>()
        itemHolder.element = items[position]
        holder.titleText.text = itemHolder.element.category
        holder.titleText.setTextColor(context.resources.getColor( R.color.homeContent))
        val viewPager = holder.recyclerView
        context.setupLayoutManager(viewPager, "horizontal")
        // The title "Mind" is passed to the inner adapter of every category row.
        listAdapter = ActivityListAdapter5(
            context,
            title,
            this)
        viewPager.adapter = listAdapter
        listAdapter.submitData(itemHolder.element.meditations)
        // See all appears only with two or more meditations; one or none hides it, and setting
        // GONE also resets a recycled row.
        if (itemHolder.element.meditations.size > 1) {
            holder.seeAllButton.visibility = View.VISIBLE
        } else {
            holder.seeAllButton.visibility = View.GONE
        }
        holder.seeAllButton.setDebouncedClickListener(MeditationsRefreshAction(this, itemHolder, position))
    }

    override fun getItemCount(): Int = items.size

    class MindViewHolder(binding: StoryCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titleText: AppCompatTextView = binding.txtTitle
        val recyclerView: RecyclerView = binding.recyclerViewStoryList
        val seeAllButton: AppCompatTextView = binding.btnSeeAll
    }
}
