/*
 * Lists navigation drawer entries from the public items list, which callers fill before display.
 * onCreateViewHolder inflates a row and checks its required child views one by one, building an
 * ElasticRowBinding only when all of them are present. onBindViewHolder fills the title and icon
 * from resource ids and attaches a DrawerSelectLambda that reports the tapped item to the
 * DrawerListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.skydoves.elasticviews.ElasticLayout
import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.DrawerListItems
import app.alerts.setDebouncedClickListener
import app.callback.DrawerListener
import app.binding.ElasticRowBinding

class DrawerAdapter(activityContext: Context, val callback: DrawerListener
    ) :
    RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder>() {
    val items: ArrayList<DrawerListItems> = ArrayList<DrawerListItems>()
    val context: Context

    init {
        this.context = activityContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_list_item_drawer, parent, false)
        // Look up each required child view in turn; the first one missing is reported
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.imgIcon
            val imgIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgIcon)
            if (imgIcon != null) {
                missingId = R.id.llOpenMyProfile
                // llOpenMyProfile must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.llOpenMyProfile) != null) {
                    missingId = R.id.txtTitle
                    val txtTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle)
                    if (txtTitle != null) {
                        // The inflated root must itself be an ElasticLayout, otherwise this cast
                        // throws ClassCastException.
                        val binding = ElasticRowBinding(view as ElasticLayout, divider, imgIcon, txtTitle)
                        return DrawerViewHolder(binding)
                    }
                }
            }
        }
        // missingId holds the last id tried; e.g. if imgIcon is absent it is R.id.imgIcon, and the
        // NullPointerException reports that resource's name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        // The item is wrapped in a Ref, and the click action reads it from that same holder when
        // tapped.
        val itemHolder = Ref.ObjectRef<DrawerListItems>()
        itemHolder.element = items[position]
        val divider = holder.dividerView
        // Only the fourth row (index 3) shows its divider; the else branch resets a recycled row
        // that showed it before.
        if (position == 3) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }
        // title and icon are resource ids, resolved here with getString and setImageResource.
        val itemString = context.getString(itemHolder.element.title)
        holder.titleText.text = itemString
        holder.iconView.setImageResource(itemHolder.element.icon)
        holder.rootLayout.setDebouncedClickListener(
            DrawerSelectLambda(this, itemHolder, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class DrawerViewHolder(binding: ElasticRowBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        val titleText: AppCompatTextView
        val iconView: AppCompatImageView
        val dividerView: View
        val rootLayout: ElasticLayout

        init {
            this.titleText = binding.txtTitle
            this.iconView = binding.imgIcon
            this.dividerView = binding.divider
            this.rootLayout = binding.rootView
        }
    }
}
