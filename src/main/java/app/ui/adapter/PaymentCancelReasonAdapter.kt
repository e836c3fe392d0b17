/*
 * Shows a single-choice list of cancellation reasons from the public reasons list. Each row's
 * checkbox image reflects selectedPosition. Tapping a row runs ReasonSelectLambda, which updates
 * selectedPosition, rebinds every row and reports the chosen reason to the
 * PaymentCancelReasonListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.PaymentCancelReasonItems
import app.alerts.setDebouncedClickListener
import app.callback.PaymentCancelReasonListener
import app.binding.CardImageTextBinding

class PaymentCancelReasonAdapter(
    activityContext: Context,
    val callback: PaymentCancelReasonListener
) :
    RecyclerView.Adapter<PaymentCancelReasonAdapter.ReasonViewHolder>() {
    val reasons: ArrayList<PaymentCancelReasonItems> = ArrayList()
    /**
     * Adapter position of the chosen reason; -1 means none, so every box starts unchecked.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_items_payment_cancel_reason, parent, false)
        // The inflated root must be a MaterialCardView, or this cast throws ClassCastException.
        val card = view as MaterialCardView
        // Look up each required child view in turn; the first one missing is reported
        var missingId = R.id.checkbox
        val checkbox = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.checkbox)
        if (checkbox != null) {
            missingId = R.id.txtAnswer
            val txtAnswer = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtAnswer)
            if (txtAnswer != null) {
                val binding = CardImageTextBinding(card, checkbox, txtAnswer)
                return ReasonViewHolder(binding)
            }
        }
        // Names the id being looked up when the chain stopped; e.g. R.id.txtAnswer if only the
        // checkbox exists.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {

        val itemHolder = Ref.ObjectRef<PaymentCancelReasonItems>()
        itemHolder.element = reasons[position]
        holder.answerText.text = itemHolder.element.reason
        // Both branches set an image, so a recycled row never keeps a checked box from another
        // position.
        if (selectedPosition == position) {
            holder.checkBox.setImageResource(R.drawable.baseline_check_box_24)
        } else {
            holder.checkBox.setImageResource(R.drawable.baseline_check_box_outline_blank_24)
        }
        // The position is captured at bind time; the full rebind after each selection attaches
        // fresh listeners.
        holder.itemView.setDebouncedClickListener(
            ReasonSelectLambda(this, position, itemHolder))
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    class ReasonViewHolder(binding: CardImageTextBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        val answerText: AppCompatTextView
        val checkBox: AppCompatImageView

        init {
            this.answerText = binding.txtAnswer
            this.checkBox = binding.checkbox
        }
    }
}
