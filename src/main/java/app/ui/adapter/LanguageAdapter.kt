/*
 * Lists LanguageListItems as rows showing a large letter and a name, highlights the selected row
 * and reports taps to a LanguageSelectCallback. updateItems sets the screen type, the selected
 * position and the list together, then redraws. onBindViewHolder reads those values to pick text
 * colours and backgrounds. A tap updates selectedPosition, requests a full redraw and passes the
 * item, its position, screenType and currentPosition to the callback.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.body.ViewUtils
import app.binding.LanguageItemBinding
import app.callback.LanguageSelectCallback
import level.game.R
import level.game.model.today.LanguageListItems

class LanguageAdapter(activityContext: Context, private val itemSelectCallback: LanguageSelectCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listItems: ArrayList<LanguageListItems> = ArrayList()
    private var context: Context = activityContext
    private var selectedPosition: Int = 0
    private var currentPosition: Int = 0
    private var screenType:String=""
    /**
     * Copies the caller's elements into the adapter's own list. The position becomes the
     * highlighted row; for example, updateItems(list, 2, "sleepLang") highlights row 2 with the
     * sleep styling.
     */
    fun updateItems(listModel: ArrayList<LanguageListItems>, position:Int,screen:String) {
        screenType = screen
        selectedPosition = position
        listItems.clear()
        listItems.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val cashHolder: LanguageViewHolder = holder as LanguageViewHolder
        val root = holder.itemView
        val position = pos
        val item: LanguageListItems = listItems[position]
        val name: String = item.name
        cashHolder.goalNameView.text = name
        // A null title shows as empty text, so a recycled row never keeps an old letter.
        cashHolder.largeLetterView.text = item.title ?:""

        // A row counts as selected when it sits at selectedPosition or its own isSelected is true,
        // so more than one row can match; currentPosition keeps the last matching row bound.
        if (selectedPosition == position || item.isSelected == true) {
            currentPosition = position
        }
        root.setDebouncedClickListener{
            selectedPosition = position
            notifyDataSetChanged()
            // The redraw is only scheduled by notifyDataSetChanged, so currentPosition here is
            // still the value recorded before this tap.
            itemSelectCallback.onLanguageSelected(item, position, screenType, currentPosition)
        }
        // Only the exact string sleepLang picks white text and the sleep backgrounds; any other
        // screen type uses languageTextColor and the default backgrounds.
        if (screenType == "sleepLang") {
            cashHolder.goalNameView.setTextColor(ContextCompat.getColor(context, R.color.white))
            cashHolder.largeLetterView.setTextColor(ContextCompat.getColor(context, R.color.white))
            cashHolder.mainLayout.background = ContextCompat.getDrawable(context, R.drawable.language_bg_sleep)
            // Example: with selectedPosition 2, row 2 gets language_bg_sleep_selected, and row 0
            // gets language_bg_sleep unless its own isSelected is true.
            if (selectedPosition == position || item.isSelected==true) {
                cashHolder.mainLayout.background = ContextCompat.getDrawable(context, R.drawable.language_bg_sleep_selected)
            } else {
                cashHolder.mainLayout.background = ContextCompat.getDrawable(context, R.drawable.language_bg_sleep)
            }
        }else {
            cashHolder.goalNameView.setTextColor(ContextCompat.getColor(context, R.color.languageTextColor))
            cashHolder.largeLetterView.setTextColor(ContextCompat.getColor(context, R.color.languageTextColor))
            cashHolder.mainLayout.background = ContextCompat.getDrawable(context, R.drawable.language_bg)
            if (selectedPosition == position|| item.isSelected==true) {
                cashHolder.mainLayout.background = ContextCompat.getDrawable(context, R.drawable.language_bg_selected)
            } else {
                cashHolder.mainLayout.background = ContextCompat.getDrawable(context, R.drawable.language_bg)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root: View = ViewUtils.inflateView(parent, "parent", R.layout.adapter_item_new_language_time, parent, false)
        return LanguageViewHolder(LanguageItemBinding.bind(root))
    }


    class LanguageViewHolder(view: LanguageItemBinding) : RecyclerView.ViewHolder(view.root) {

        val largeLetterView: AppCompatTextView = view.txtLargeLetter
        val goalNameView: AppCompatTextView = view.txtGoalName
        val mainLayout: LinearLayout = view.mainLayout

    }
}
