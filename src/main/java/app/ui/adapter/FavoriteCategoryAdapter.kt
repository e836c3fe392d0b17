/*
 * Shows one row per favorite category, each holding a nested list built by a fresh
 * FavoriteActivityAdapter on every bind. setItems replaces the categories and redraws them. Taps
 * on nested items come back through onItemClick and go on to the screen's callback, while See all
 * passes the category's whole data list. The imFrom string picks the text colors and, for
 * "MyDownload", also the layout and the contents of the nested list, which are then taken from
 * allItems.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.binding.StoryCategoryBinding
import app.callback.ActivityItemSelectListener
import app.callback.FavoriteCategoryCallback
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MyFavoriteResponseItem

class FavoriteCategoryAdapter (
    val activityContext: Context,
    val itemSelectCallback: FavoriteCategoryCallback,
    val imFrom: String
): RecyclerView.Adapter<FavoriteCategoryAdapter.FavoriteCategoryViewHolder>(), ActivityItemSelectListener {

    /**
     * Reassigned on each bind, so it only refers to the nested adapter of the row bound most
     * recently.
     */
    lateinit var listAdapter: FavoriteActivityAdapter
    /**
     * Read only when imFrom is "MyDownload", as the pool that nested lists are filtered from by
     * activity type.
     */
    val allItems: ArrayList<ActivityResponseItem> = ArrayList()
    val listItems: ArrayList<MyFavoriteResponseItem> = ArrayList()


    fun setItems(listModel: ArrayList<MyFavoriteResponseItem>){
        listItems.clear()
        listItems.addAll(listModel)
        notifyDataSetChanged()
    }

    class FavoriteCategoryViewHolder(view: StoryCategoryBinding): RecyclerView.ViewHolder(view.root) {
        val titleView = view.txtTitle
        val recyclerView = view.recyclerViewStoryList
        val seeAllButton = view.btnSeeAll
        val mainView = view.mainView
    }


    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        itemSelectCallback.onItemClick(item, position)
    }

    override fun onBindViewHolder(holder: FavoriteCategoryViewHolder, position: Int) {
        val item = listItems[position]
        // A category with no data keeps its place in listItems, but its row is hidden instead of
        // being removed.
        if (item.data.size > 0) {
            holder.mainView.visibility = View.VISIBLE
            val title = item.category
            holder.titleView.text = title
            if(imFrom == "Sleep") {
                holder.titleView.setTextColor(activityContext.resources.getColor(R.color.white))
                holder.seeAllButton.setTextColor(activityContext.resources.getColor(R.color.white))
            } else {
                holder.titleView.setTextColor(activityContext.resources.getColor(R.color.homeContent))
                holder.seeAllButton.setTextColor( activityContext.resources.getColor(R.color.homeContent))
            }
            setupLayoutManager(activityContext, holder.recyclerView, "horizontal")
            if(imFrom == "MyDownload"){
                // itemCount is the number of categories, so a single category in downloads gets a
                // vertical list and no See all button.
                if(itemCount == 1) {
                    setupLayoutManager(activityContext, holder.recyclerView, "vertical")
                    holder.seeAllButton.visibility = View.GONE
                } else {
                    holder.seeAllButton.visibility = View.VISIBLE
                }
            } else {
                holder.seeAllButton.visibility = View.VISIBLE
            }

            // Checked after the branches above, so a category with one item hides See all in every
            // mode.
            if (item.data.size == 1){
                holder.seeAllButton.visibility = View.GONE
            }

            // This adapter is passed as the nested adapter's listener, which routes item taps
            // through onItemClick.
            listAdapter = FavoriteActivityAdapter(activityContext, item.id, item.category, this, imFrom)
            holder.recyclerView.adapter = listAdapter
            listAdapter.setItems(item.data)

            if(imFrom == "MyDownload"){
                // Only the first entry's activity_type is compared. Matches from allItems go to
                // the nested adapter after item.data has already been set.
                val filterItems = ArrayList<ActivityResponseItem>()
                for(i in allItems){
                    if(i.activity_type == item.data[0].activity_type){
                        filterItems.add(i)
                    }
                }
                listAdapter.setItems(filterItems, false)
            }
            holder.seeAllButton.setDebouncedClickListener {
                itemSelectCallback.onSeeAllClick(item.data, item.category)
            }


        } else {
            // Views are recycled, so a later bind with data sets this back to visible.
            holder.mainView.visibility = View.GONE
        }


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteCategoryViewHolder {
        val itemBinding = StoryCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FavoriteCategoryViewHolder(itemBinding)
    }


}
