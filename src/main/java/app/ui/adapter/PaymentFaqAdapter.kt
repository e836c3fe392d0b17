/*
 * Shows numbered payment FAQs whose answers expand and collapse on tap. Callers fill faqItems.
 * Each bind writes the numbered question and the HTML-parsed answer, and the card's click listener
 * flips the answer's visibility and the open/close icon.
 */
package app.ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.PaymentFaqBinding
import app.text.TextFormatter
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.model.PaymentFAQsListItem

class PaymentFaqAdapter(activityContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Callers fill this public list and must also notify the adapter themselves.
     */
    val faqItems = arrayListOf<PaymentFAQsListItem>()

    class PaymentFaqViewHolder(
        binding: PaymentFaqBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val cardMainLayout: MaterialCardView = binding.cardMainLayout
        val txtQtn: AppCompatTextView = binding.txtQtn
        val txtAnswer: AppCompatTextView = binding.txtAnswer
        val imgOpenClose: AppCompatImageView = binding.imgOpenClose
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as PaymentFaqViewHolder
        val item = faqItems[position]

        // Numbering is 1-based: position 0 is passed as 1, together with ". " and the question.
        TextFormatter.addPartLabel(position + 1, ". ", item.question, viewHolder.txtQtn)
        viewHolder.txtAnswer.text = item.answer

        // Html.fromHtml turns markup in the answer into styled text. FROM_HTML_MODE_COMPACT
        // separates block elements with single line breaks.
        viewHolder.txtAnswer.text = Html.fromHtml(item.answer, Html.FROM_HTML_MODE_COMPACT)


        // The expanded state is kept only in the answer view's visibility, not in the item. A tap
        // hides a visible answer and shows the open icon, or shows a hidden answer and shows the
        // close icon.
        viewHolder.cardMainLayout.setDebouncedClickListener {

            if (viewHolder.txtAnswer.isVisible) {
                viewHolder.txtAnswer.visibility = View.GONE
                viewHolder.imgOpenClose.setImageResource(R.drawable.ic_open_page)
            } else {
                viewHolder.txtAnswer.visibility = View.VISIBLE
                viewHolder.imgOpenClose.setImageResource(R.drawable.ic_close_page)
            }
        }
    }

    override fun getItemCount(): Int {
        return faqItems.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

       // attachToRoot is false because RecyclerView adds the row view itself.
       val binding = PaymentFaqBinding.inflate(
            LayoutInflater.from(parent.context),
           parent,
            false
        )

        return PaymentFaqViewHolder(
            binding
        )
    }


}
