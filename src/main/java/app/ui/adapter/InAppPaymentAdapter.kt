/*
 * Rows are bound from optionList, which the owner fills before notifying the adapter.
 * selectedPosition starts at 0, so the first plan is highlighted until another is chosen. It alone
 * decides which row gets the checked box and the selected card colour. A row tap goes to
 * InAppPaymentSelectAction with this adapter, the bound position and the plan.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.AdapterItemsPaymentOptionBinding
import level.game.R
import level.game.model.InAppPaymentListItem

/**
 * The paywall's plan list: one row a plan, the selected one highlighted; a tap selects the row
 * and reports its plan to the callback.
 */
class InAppPaymentAdapter(
    private val context: Context,
    val callback: Callback
) : RecyclerView.Adapter<InAppPaymentAdapter.ViewHolder>() {

    interface Callback {
        fun onPaymentSelected(item: InAppPaymentListItem)
    }

    val optionList = ArrayList<InAppPaymentListItem>()
    var selectedPosition = 0

    class ViewHolder(val binding: AdapterItemsPaymentOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = optionList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        AdapterItemsPaymentOptionBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_items_payment_option, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = optionList[position]
        val selected = position == selectedPosition
        holder.binding.apply {
            txtTitle.text = item.title
            // The subheading is preferred. An empty subheading falls back to the description.
            txtDescription.text = item.subHeading.ifEmpty { item.description }
            txtPrice.text = item.currency_symbol + item.price
            txtPriceStrike.text = item.currency_symbol + item.display_price
            // The strike-through flag is OR-ed in on every bind, so each row's old price is struck
            // whether the holder is new or recycled.
            txtPriceStrike.paintFlags = txtPriceStrike.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            // The badge shows only when the plan has benefits, and its text is the first benefit's
            // title.
            cardViewMostPopular.visibility = if (item.benefits.isNotEmpty()) View.VISIBLE else View.GONE
            txtMostPopular.text = item.benefits.firstOrNull()?.title ?: ""
            checkbox.setImageResource(if (selected) R.drawable.baseline_check_box_24 else R.drawable.baseline_check_box_outline_blank_24)
            cardMainLayout.setCardBackgroundColor(
                ContextCompat.getColor(context, if (selected) R.color.home_icon_selected else R.color.paymentPageBg)
            )
            root.setDebouncedClickListener(InAppPaymentSelectAction(this@InAppPaymentAdapter, position, item))
        }
    }
}
