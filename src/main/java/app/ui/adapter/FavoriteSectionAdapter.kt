/*
 * Shows favorite activities grouped by category: each row holds a category title, a see-all button
 * and a nested list driven by its own FavoriteActivityAdapter. setFavorites supplies the rows.
 * setActivityItems supplies the items marked as selected, plus a flag that switches both the
 * nested layout and the delete display. On each bind, the selected items are filtered to the row's
 * activity type and copied into the nested adapter. Taps in nested lists come back through
 * onItemClick, because this adapter is passed as their listener, and are forwarded to
 * itemSelectCallback; see-all taps go to the same callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.binding.StoryCategoryBinding
import app.callback.ActivityItemListener2
import app.callback.ActivityItemSelectListener
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MyFavoriteResponseItem

/**
 * When imFrom equals "Sleep", the title and see-all text turn white; any other value keeps the
 * homeContent title colour.
 */
class FavoriteSectionAdapter(private val activityContext: Context, private val itemSelectCallback: ActivityItemListener2, private val imFrom:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ActivityItemSelectListener {
    class FavoriteViewHolder(view: StoryCategoryBinding) :
        RecyclerView.ViewHolder(view.root) {
        val categoryView: AppCompatTextView = view.txtTitle
        val seeAllView: AppCompatTextView = view.btnSeeAll
        val itemsView: RecyclerView = view.recyclerViewStoryList
        val mainView: LinearLayout = view.mainView
    }

    private val listItems: ArrayList<MyFavoriteResponseItem> = arrayListOf()
    /**
     * Selected items across all categories; each row keeps only those whose activity_type matches
     * its first activity.
     */
    private val activityItems: ArrayList<ActivityResponseItem> = arrayListOf()
    private var showVertical = false

    private lateinit var listAdapter: FavoriteActivityAdapter
    /**
     * Both setters redraw every row, so the selected items and the vertical flag reach all nested
     * adapters on the next bind.
     */
    fun setActivityItems(deleteItemList: java.util.ArrayList<ActivityResponseItem>, showVertical: Boolean) {
        activityItems.clear()
        activityItems.addAll(deleteItemList)
        this.showVertical = showVertical
        notifyDataSetChanged()
    }
    fun setFavorites(list:ArrayList<MyFavoriteResponseItem>){
        this.listItems.clear()
        this.listItems.addAll(list )
        notifyDataSetChanged()
    }

    override fun getItemCount() = listItems.size
    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        itemSelectCallback.onItemClick(item, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val favoriteHolder = holder as FavoriteViewHolder
        val model = listItems[position]
        if(model.data.isNotEmpty()) {
            favoriteHolder.mainView.visibility=View.VISIBLE
            val title = model.category
            favoriteHolder.categoryView.text = title
            favoriteHolder.categoryView.setTextColor(activityContext.resources.getColor(R.color.homeContent))
            val isSleepMeditation = imFrom == "Sleep"
            val view = favoriteHolder.seeAllView
            val titleView = favoriteHolder.categoryView
            if (isSleepMeditation) {
                titleView.setTextColor(activityContext.resources.getColor(R.color.white))
                view.setTextColor(activityContext.resources.getColor(R.color.white))
            } else {
                titleView.setTextColor(activityContext.resources.getColor(R.color.homeContent))
            }

            val recyclerView = favoriteHolder.itemsView
            setupLayoutManager(activityContext, recyclerView, "horizontal")
            // Horizontal is applied first and replaced by vertical when showVertical is set or
            // itemCount (the number of categories, not activities) is 1; for example, a single
            // favorite category always lists vertically.
            if (showVertical || itemCount == 1) setupLayoutManager(activityContext, recyclerView, "vertical")

            // See-all is hidden when the row has one activity or there is only one category. It is
            // set visible otherwise, so a recycled holder does not keep a hidden button.
            if (model.data.size == 1 || listItems.size == 1) view.visibility = View.GONE
            else view.visibility = View.VISIBLE
            // A fresh nested adapter is made on every bind, and listAdapter keeps only the latest
            // one; passing this routes its item clicks through onItemClick.
            listAdapter = FavoriteActivityAdapter(activityContext, model.id, model.category, this, "Download")
            recyclerView.adapter = listAdapter
            val correctList = model.data
            listAdapter.listItems.clear()
            listAdapter.listItems.addAll(correctList)
            listAdapter.notifyDataSetChanged()

            // Selected items that share this category's activity type
            val finalList = arrayListOf<ActivityResponseItem>()
            for (i in activityItems) {
                // model.data[0] exists here because of the isNotEmpty check above.
                if (i.activity_type == model.data[0].activity_type) finalList.add(i)
            }
            listAdapter.selectedItems.clear()
            listAdapter.selectedItems.addAll(finalList)
            // Delete display follows the same flag that forces the vertical layout.
            listAdapter.showDelete = showVertical
            listAdapter.notifyDataSetChanged()
            view.setDebouncedClickListener { itemSelectCallback.onSearchResult(model.data, position, model.category) }
        }else{
            // Hides the row; the non-empty branch shows it again when the holder is reused for a
            // category with data.
            favoriteHolder.mainView.visibility=View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoryCategoryBinding.inflate(LayoutInflater.from(parent.context),parent)
        return FavoriteViewHolder(binding)
    }
}
