/*
 * Shows settings rows, each a title and an icon resource inside an elastic layout. Each bind
 * attaches a debounced click listener built from this adapter, the row item and its position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.ElasticItemBinding
import app.callback.ListSelectionCallback
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.SettingListItems

class SettingListAdapter(activityContext: Context, var listSelectionCallback: ListSelectionCallback) : RecyclerView.Adapter<SettingListAdapter.SettingViewHolder>() {

    class SettingViewHolder(binding: ElasticItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleText: AppCompatTextView = binding.txtTitle
        val iconImage: AppCompatImageView = binding.imgIcon
        val rootLayout: ElasticLayout = binding.root
    }

    private var items:ArrayList<SettingListItems> = arrayListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val data = items[position]
        with(holder) {
            titleText.text = data.title
            // data.icon is used as a drawable resource id and is set directly, with no loading
            // step.
            iconImage.setImageResource(data.icon)

            // A new action object is created on every bind and holds this adapter, the item and
            // the position at bind time.
            rootLayout.setDebouncedClickListener(SettingSelectAction(this@SettingListAdapter, data, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val binding = ElasticItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding)
    }
}
