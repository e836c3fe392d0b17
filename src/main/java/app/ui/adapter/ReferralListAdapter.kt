/*
 * Shows referred users as rows with a round avatar, a first name and a label. updateData swaps in
 * a new list and triggers a full rebind. onBindViewHolder then fills each row from the item in
 * listItems at that position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExploreCardBinding
import de.hdodenhof.circleimageview.CircleImageView
import level.game.R
import level.game.model.ReferralListResponseItem
import app.alerts.firstName
import app.alerts.loadCircleImage
import viewbinding.ReferralItemBinding

class ReferralListAdapter(activity: FragmentActivity) : RecyclerView.Adapter<ReferralListAdapter.ReferralViewHolder>() {

    val listItems = ArrayList<ReferralListResponseItem>()
    val context: Context = activity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val binding =
            ReferralItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        // The label view sits in the nested explore card binding, so it is passed to the holder
        // separately.
        return ReferralViewHolder(binding, binding.layoutExploreBtn)
    }

    /** Shows [items] in place of the current list. */
    fun updateData(items: List<ReferralListResponseItem>) {
        // Copying first keeps the data when items is listItems itself, since clear would otherwise
        // empty it before addAll runs.
        val copy = ArrayList(items)
        listItems.clear()
        listItems.addAll(copy)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }


    class ReferralViewHolder(binding: ReferralItemBinding, explore: ExploreCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Views are looked up once per row, so binding only assigns values.
         */
        val avatarView: CircleImageView = binding.userImage
        val nameView: AppCompatTextView = binding.userName
        val exploreView: AppCompatTextView = explore.txtExplore

    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {

        val item = listItems[position]
        val imgUrl = item.image_url

        // R.drawable.avatar is passed along with the item's image URL.
        loadCircleImage(holder.avatarView,imgUrl, R.drawable.avatar)

        holder.nameView.text = item.name.firstName()
        // Every row gets the same text, set again on each bind from R.string.more.
        holder.exploreView.text = context.getString(R.string.more)

    }
}
