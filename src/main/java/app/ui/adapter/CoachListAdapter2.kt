/*
 * Shows a list of coaches, each row with a name and a thumbnail, and reports a tap on a row to the
 * listener given at construction. Callers fill the public coaches list and must notify the adapter
 * themselves, since nothing here calls notify. Rows are recycled, so each bind sets both the text
 * and the image.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.elasticviews.ElasticLayout
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.binding.ElasticLayoutBinding
import level.game.R
import level.game.model.CoachListResponseItem
import app.callback.OnCoachSelectListener

class CoachListAdapter2(activityContext: Context,val listener: OnCoachSelectListener): RecyclerView.Adapter<CoachListAdapter2.CoachViewHolder>() {

    class CoachViewHolder(binding: ElasticLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemRoot: ElasticLayout = binding.root
        val thumbnailImage = binding.imgTask
        val titleText = binding.txtTitle
    }

    /**
     * Backing list; its size is the item count, and binding indexes it by adapter position.
     */
    val coaches = ArrayList<CoachListResponseItem>()
    val context: Context = activityContext


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoachViewHolder {
        return CoachViewHolder(ElasticLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return coaches.size
    }

    override fun onBindViewHolder(holder: CoachViewHolder, position: Int) {
        val music = coaches[position]
        holder.titleText.text = music.name
        // A null thumbnail_url shows the default image.
        music.thumbnail_url?.let {
            // An empty URL shows the default image.
            if(music.thumbnail_url.equals(""))
                holder.thumbnailImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.ic_default_music_thumbnail,null))
            else  holder.thumbnailImage.loadImageIfAttached(it,R.drawable.ic_default_music_thumbnail)
        }
        // Covers the null case that the safe call above skips, so a recycled row never keeps an
        // earlier coach's image.
        if (music.thumbnail_url == null)
            holder.thumbnailImage.setImageDrawable(ResourcesCompat.getDrawable(context.resources,R.drawable.ic_default_music_thumbnail,null))

        // The lambda captures this bind's item, so a tap reports the coach the row shows now.
        holder.itemRoot.setDebouncedClickListener {
            listener.onCoachSelected(music)
        }
    }
}
