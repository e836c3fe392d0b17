/*
 * Shows questions as cards whose stroke color marks selection, in single-select or multi-select
 * mode. Callers fill the public items list directly. Binding paints each card from the item's
 * isSelected flag. A tap either moves the selection (single mode) or toggles the item (multi
 * mode). It then rebinds every row and reports the item, its position and the new state.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.callback.QuestionSelectCallback
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.model.onboarding.QuestionListItem
import java.util.ArrayList

class QuestionAdapter(
    activityContext: Context,
    @JvmField val singleSelect: Boolean,
    @JvmField val selectCallback: QuestionSelectCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val items: ArrayList<QuestionListItem> = ArrayList()
    @JvmField val context = activityContext
    /**
     * -1 means no row. The adapter writes this value only during binding in multi-select mode, so
     * in single-select mode it holds whatever an outside caller assigns.
     */
    @JvmField var selectedPosition: Int = -1

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as QuestionViewHolder
        val item: QuestionListItem = items[position]
        // Snapshot of the current items for the click handler
        val listItems = ArrayList(items)

        val question = item.question
        //set data to views
        itemHolder.questionText.text = question

        val card = itemHolder.card
        if (item.isSelected) {
            card.strokeColor = context.getColor(R.color.home_icon_selected)
            // With several selected rows, the last one bound is the one recorded.
            if (!singleSelect) {
                selectedPosition = position
            }
        } else {
            card.strokeColor = context.getColor(R.color.transparent)
        }

        //set on item click listener to each item
        itemHolder.card.setOnClickListener {
            // Example: with selectedPosition 2, tapping row 5 clears row 2 and selects row 5.
            // Tapping the already recorded row changes nothing, but the rebind and the callback
            // still run.
            if (singleSelect) {
                if (selectedPosition != position) {
                    if (selectedPosition >= 0) {
                        listItems[selectedPosition].isSelected = false
                    }
                    item.isSelected = true
                }
            } else
                item.isSelected = !item.isSelected
            // A full rebind is needed because the row that was cleared must be repainted as well.
            notifyDataSetChanged()
            // Runs after the state change, so the reported flag matches what the card now shows.
            selectCallback.onQuestionChecked(item, position, item.isSelected)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return QuestionViewHolder(binding)
    }

    class QuestionViewHolder (binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val questionText: AppCompatTextView = binding.txtQuestion
        @JvmField val card: MaterialCardView = binding.mainCardView

    }
}
