/*
 * Shows selectable language rows. A row is highlighted when its position matches selectedPosition
 * or its item is flagged selected. Clicking a row makes it the selection, restyles it at once,
 * asks for a full rebind and reports the choice to the callback.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.binding.TwoPanelBinding
import app.callback.LanguageSelectCallback
import level.game.R
import level.game.model.today.LanguageListItems

class LanguageListAdapter2(activityContext: Context, private var itemSelectCallback: LanguageSelectCallback) : RecyclerView.Adapter<LanguageListAdapter2.LanguageViewHolder>() {

    class LanguageViewHolder(binding: TwoPanelBinding) : RecyclerView.ViewHolder(binding.root) {
        val languageText: AppCompatTextView = binding.txtLanguage
        val cardLayout: RelativeLayout = binding.cardLayout
    }

    /**
     * The highlighted row. It is set by submitList and by each click.
     */
    var selectedPosition = 0

    private var items:ArrayList<LanguageListItems> = arrayListOf()

    /**
     * The language passed to submitList. It is handed back unchanged with every selection
     * callback.
     */
    private var selectedLanguage = ""

    /**
     * The most recently bound highlighted row. At click time it usually still holds the earlier
     * selection, because the full rebind runs later.
     */
    var lastSelectedPosition = 0

    private var context: Context = activityContext

    fun submitList(list: ArrayList<LanguageListItems>, language: String, position: Int) {
        items = list
        selectedLanguage = language
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val data = items[position]

        with(holder) {

            languageText.text = data.name

            // A row uses the unselected style only when both tests fail, so a flagged item stays
            // highlighted even when another position is selected.
            if(selectedPosition != position && data.isSelected == false) {
                cardLayout.background = ContextCompat.getDrawable(context,R.drawable.onb_language_bg_not_selected)
                languageText.setTextColor(context.resources.getColor(R.color.white))
            } else {
                lastSelectedPosition = position
                cardLayout.background = ContextCompat.getDrawable(context,R.drawable.onb_layout_bg_selected)
                languageText.setTextColor(context.resources.getColor(R.color.homeContent))
            }

            // Example: with row 1 highlighted, a click on row 3 sets selectedPosition to 3 and
            // styles row 3 at once. The callback then gets position 3 along with
            // lastSelectedPosition, which is typically still 1.
            itemView.setDebouncedClickListener {
                selectedPosition = position
                languageText.setTextColor(context.resources.getColor(R.color.homeContent))
                cardLayout.background = ContextCompat.getDrawable(context,R.drawable.onb_layout_bg_selected)
                notifyDataSetChanged()
                itemSelectCallback.onLanguageSelected(data,position,selectedLanguage,lastSelectedPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = TwoPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }
}
