/*
 * Shows in-app payment plans as selectable cards in a RecyclerView. Binding first styles a row by
 * its price, where 899 and 1548 get their own badges and captions. It then recolours the row by
 * whether its position equals selectedPosition, and finally adds a struck-through display price.
 * Every clickable view in the row reports the same position and item to the callback. The shown
 * adapter code never writes items or selectedPosition.
 */
package app.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.AdapterItemsPaymentOptionBinding
import app.ui.callback.PaymentOptionCallback
import level.game.R
import level.game.model.InAppPaymentListItem

/**
 * Takes the host context for colour lookups and the callback that receives row clicks; there is
 * one row layout, and viewType is ignored.
 */
class PaymentOptionAdapter(
    activityContext: Context,
    paymentOptionCallback: PaymentOptionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives onItemClick(position, item) from every clickable view in a row.
     */
    val callback = paymentOptionCallback

    /**
     * Callers fill this public list, and the adapter makes no notify calls for it, so whoever
     * changes it must notify the adapter.
     */
    val items: ArrayList<InAppPaymentListItem> = ArrayList()

    private val context = activityContext

    /**
     * Index of the highlighted card. It is 0 by default, so the first plan starts selected, and
     * because bind only reads it, a new value shows only after the rows are rebound.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val holder = holder as PaymentOptionViewHolder
        holder.txtTitle.text = item.description

        if (item.benefits.size > 0) {
            val b = item.benefits[0]

            holder.txtDescription.text = b.title
        }
        // The price is appended as it is, so 899 shows as ₹899.
        holder.txtPrice.text = "₹" + item.price

        // Each price branch sets every visibility it touches, because a recycled holder keeps
        // whatever the previous row left. For 899 the timer, the save badge and the card all show,
        // and the description is recoloured and replaced by the offer caption.
        if (item.price == 899) {
            holder.imgSavePercent.visibility = View.VISIBLE
            holder.lottieTimer.visibility = View.VISIBLE
            holder.cardViewMostPopular.visibility = View.VISIBLE
            holder.txtDescription.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.steps_progress_outline
                )
            )
            holder.imgSavePercent.setImageResource(R.drawable.save25)

            holder.txtMostPopular.text = "Most Popular"

            holder.txtDescription.text = "Limited time offer"

        }else if(item.price == 1548) {
            // 1548 shows the badge and the card but hides the timer, and it resets the description
            // colour to white.
            holder.imgSavePercent.visibility = View.VISIBLE
            holder.lottieTimer.visibility = View.GONE
            holder.cardViewMostPopular.visibility = View.VISIBLE
            holder.txtDescription.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            holder.imgSavePercent.setImageResource(R.drawable.save35)

            holder.txtMostPopular.text = "Value for money"

            holder.txtDescription.text = "365 Days of Zen"
        } else {
            // Any other price makes the badge INVISIBLE, so it still holds its space, while GONE
            // removes the timer and the card from the layout.
            holder.imgSavePercent.visibility = View.INVISIBLE
            holder.lottieTimer.visibility = View.GONE
            holder.cardViewMostPopular.visibility = View.GONE
            holder.txtDescription.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )

            holder.txtDescription.text = "Monthly Mindfulness"
        }

        // This runs after the price block, so its colours win. The unselected branch overrides the
        // description colour set above, while the selected branch leaves that colour as the price
        // block set it.
        if (selectedPosition == position) {
            holder.cardMainLayout.setCardBackgroundColor(context.resources.getColor(R.color.home_icon_selected))
            // The stroke colour is the same in both states; only the fill and text colours mark
            // the selection.
            holder.cardMainLayout.strokeColor =
                ContextCompat.getColor(context, R.color.home_icon_selected)
            holder.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.txtPriceStrike.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.paymentBottomText
                )
            )
            holder.txtPrice.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.checkbox.setImageResource(R.drawable.baseline_check_box_24)
            holder.checkbox.setColorFilter(context.resources.getColor(R.color.white))
        } else {
            holder.cardMainLayout.setCardBackgroundColor(context.resources.getColor(R.color.paymentPageBg))
            holder.cardMainLayout.strokeColor =
                ContextCompat.getColor(context, R.color.home_icon_selected)
            holder.txtTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.home_icon_selected
                )
            )
            holder.txtDescription.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.home_icon_selected
                )
            )
            holder.txtPriceStrike.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.paymentBottomText
                )
            )
            holder.txtPrice.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.home_icon_selected
                )
            )
            holder.checkbox.setImageResource(R.drawable.baseline_check_box_outline_blank_24)

            holder.checkbox.setColorFilter(context.resources.getColor(R.color.home_icon_selected))
        }

        // The whole string is struck through; for example, display_price 1199 gives ₹1199 with the
        // span covering indices 0 to 5.
        val text = "₹" + item.display_price
        val spannableString = SpannableString(text)
        spannableString.setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.txtPriceStrike.text = spannableString
        // All eleven listeners send the position captured at this bind, so the list and its bound
        // rows must stay in step for the callback to get the right item.
        holder.itemView.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.layoutMainLayout.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.cardMainLayout.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.imgSavePercent.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.checkbox.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.layoutInsideMain.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.layoutText.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.txtTitle.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.masterLayout.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.txtPriceStrike.setDebouncedClickListener { callback.onItemClick(position, item) }
        holder.txtPrice.setDebouncedClickListener { callback.onItemClick(position, item) }

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_items_payment_option, parent, false)
        // bind throws a NullPointerException naming the first missing view
        val sAdapterItemViewBinding = AdapterItemsPaymentOptionBinding.bind(sLayout)
        return PaymentOptionViewHolder(sAdapterItemViewBinding)
    }

    /**
     * Reads the binding's views once per holder, so bind does no view lookups.
     */
    class PaymentOptionViewHolder(s: AdapterItemsPaymentOptionBinding) :
        RecyclerView.ViewHolder(s.root) {
        val cardMainLayout = s.cardMainLayout
        val layoutMainLayout = s.layoutMainLayout
        val cardViewMostPopular = s.cardViewMostPopular
        val txtMostPopular = s.txtMostPopular
        val txtPriceStrike = s.txtPriceStrike
        val txtPrice = s.txtPrice
        val txtTitle = s.txtTitle
        val txtDescription = s.txtDescription
        val checkbox = s.checkbox
        val lottieTimer = s.lottieTimer
        val imgSavePercent = s.imgSavePercent
        val layoutInsideMain = s.layoutInsideMain
        val layoutText = s.layoutText
        val masterLayout = s.masterLayout

    }

}
