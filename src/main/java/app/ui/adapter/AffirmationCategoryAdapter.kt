/*
 * Shows affirmation categories as selectable cards and marks the one whose name equals
 * categoryName. onCreateViewHolder inflates one layout per row and wraps its views in
 * AffirmationCategoryViewHolder. onBindViewHolder then fills that holder from the categories list,
 * sets the selected look and attaches a click action that holds this adapter, the row position and
 * its item. The selected category cannot change after construction, because categoryName is a
 * constructor val.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.AdapterItemAffirmationCategoryBinding
import app.body.ViewUtils
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.model.affirmation.AffirmationCategoryItem
import app.callback.AffirmationCategorySelectCallback

class AffirmationCategoryAdapter(
    activityContext: Context,
    itemSelectCallback: AffirmationCategorySelectCallback,
    val categoryName: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The context supplies colors and drawables and is also cast to the selection callback below.
     * It must implement AffirmationCategorySelectCallback, or the cast throws ClassCastException.
     */
    val context: Context = activityContext
    /**
     * Backing list for the rows. getItemCount reads its size directly, so an empty list shows no
     * rows.
     */
    val categories: ArrayList<AffirmationCategoryItem> = ArrayList()

    // The hosting activity receives the category selections
    val itemSelectCallback: AffirmationCategorySelectCallback =
        activityContext as AffirmationCategorySelectCallback

    override fun getItemCount(): Int {
        return this.categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as AffirmationCategoryViewHolder
        val auth0 = categories[pos]
            viewHolder.categoryNameText.text = auth0.category
            // The click action is given this adapter, the bind-time position and the item.
            viewHolder.cardView.setDebouncedClickListener(AffirmationCategoryClickAction(this, pos, auth0))
            // A row counts as selected only when its category text equals categoryName exactly,
            // using case-sensitive String equality.
            var isCatSelected = false
            if (categoryName == auth0.category) {
                isCatSelected = true
            }
            // Both branches set the stroke and the tick, so a recycled holder never keeps the
            // selected look from a row it showed before.
            if (isCatSelected) {
                viewHolder.cardView.strokeColor = context.getColor(R.color.transparent_bg20)
                viewHolder.tickIcon.visibility = View.VISIBLE
            } else {
                viewHolder.cardView.strokeColor = context.getColor(R.color.transparent)
                viewHolder.tickIcon.visibility = View.GONE
            }
            // A null URL skips both steps and leaves the thumbnail as it is. An empty string sets
            // the default thumbnail as the background. Any other value goes to loadImageIfAttached
            // along with that same default drawable.
            if (auth0.category_img_url != null) {
                if (auth0.category_img_url == "") {
                    viewHolder.thumbnailImage.background = ResourcesCompat.getDrawable(
                        context.resources, R.drawable.ic_default_music_thumbnail, null
                    )
                } else {
                    viewHolder.thumbnailImage.loadImageIfAttached(
                        auth0.category_img_url,
                        R.drawable.ic_default_music_thumbnail
                    )
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses adapter_item_affirmation_category, and the
        // binding is built over the view that ViewUtils.inflateView returns.
        return AffirmationCategoryViewHolder(
            AdapterItemAffirmationCategoryBinding.bind(
                ViewUtils.inflateView(
                    parent,
                    "parent",
                    R.layout.adapter_item_affirmation_category,
                    parent,
                    false
                )
            )
        )
    }

    /**
     * Looks up the four row views once from the binding, so each bind reuses them instead of
     * searching the layout again.
     */
    class AffirmationCategoryViewHolder(viewBind: AdapterItemAffirmationCategoryBinding) :
        RecyclerView.ViewHolder(viewBind.root) {
        val categoryNameText: AppCompatTextView
        val thumbnailImage: AppCompatImageView
        val cardView: MaterialCardView
        val tickIcon: AppCompatImageView

        init {
            categoryNameText = viewBind.txtCategoryName
            thumbnailImage = viewBind.imgThumbnail
            cardView = viewBind.layoutMain
            tickIcon = viewBind.imgTick
        }
    }
}
