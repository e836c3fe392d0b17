/*
 * Lists journal tags, and each row has a main card, an end button area and a delete button with
 * their own click actions. updateTags replaces the whole list and asks for a full rebind.
 * onBindViewHolder then gives each click action this adapter, the tag and the bind-time position,
 * so the actions can reach back to the adapter and its callback.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.AdapterItemsJournalTagBinding
import app.body.ViewUtils
import com.google.android.material.card.MaterialCardView
import level.game.R
import level.game.model.JournalTagArray
import app.callback.JournalTagCallback

class JournalTagAdapter(context: Context, callBack: JournalTagCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val tags: ArrayList<JournalTagArray> = ArrayList<JournalTagArray>()
    val callback: JournalTagCallback = callBack

    /**
     * The list is cleared before addAll copies the argument in, so passing tags itself ends with
     * an empty list. notifyDataSetChanged rebinds every row, and the lint suppression accepts
     * that.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTags(listModel: ArrayList<JournalTagArray>) {
        this.tags.clear()
        this.tags.addAll(listModel)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val viewHolder = holder as JournalTagViewHolder
        // get(pos) would throw IndexOutOfBoundsException outside the list, but RecyclerView only
        // binds positions below getItemCount.
        val item = tags.get(pos)

        viewHolder.tagNameText.text = item.tagName

        // pos is fixed at bind time, so if rows move without a rebind, the click actions still
        // carry the old position.
        viewHolder.mainCard.setDebouncedClickListener(
            JournalTagClickAction(this, item, pos)
        )
        // The end button and the delete button receive the tag wrapped in a Ref.ObjectRef rather
        // than the tag itself, and each bind makes a new wrapper for each of them.
        viewHolder.endButtonLayout.setDebouncedClickListener(
            JournalTagClickAction2(this, kotlin.jvm.internal.Ref.ObjectRef<JournalTagArray>().also { it.element = item }, pos)
        )
        viewHolder.deleteButton.setDebouncedClickListener(
            JournalTagSelectAction(this, kotlin.jvm.internal.Ref.ObjectRef<JournalTagArray>().also { it.element = item }, pos)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JournalTagViewHolder(
            AdapterItemsJournalTagBinding.bind(
                ViewUtils.inflateView(
                    parent,
                    "parent",
                    R.layout.adapter_items_journal_tag,
                    parent,
                    false
                )
            )
        )
    }

    /**
     * Caches the four row views from the binding once, so binds do not look them up again.
     */
    class JournalTagViewHolder(viewBind: AdapterItemsJournalTagBinding) :
        RecyclerView.ViewHolder(viewBind.root) {
        val tagNameText: AppCompatTextView
        val endButtonLayout: LinearLayout
        val deleteButton: MaterialCardView
        val mainCard: MaterialCardView

        init {
            tagNameText = viewBind.txtName
            endButtonLayout = viewBind.endBtnLayout
            deleteButton = viewBind.btnDelete
            mainCard = viewBind.mainLayout
        }
    }

}
