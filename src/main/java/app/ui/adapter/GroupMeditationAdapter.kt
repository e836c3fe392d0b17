/*
 * Lists group meditation participants with one of two layouts, chosen for every row by the room
 * type given to the constructor. The waiting-room layout shows avatar, name, host badge and a
 * ready check; any other room type shows only avatar and name. getItemViewType, onCreateViewHolder
 * and onBindViewHolder all branch on the same roomType check, which keeps each holder cast
 * consistent. setItems replaces the whole list and redraws everything.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.loadCircleImage
import app.binding.AvatarRowBinding
import app.binding.WaitingRoomItemBinding
import com.airbnb.lottie.LottieAnimationView
import de.hdodenhof.circleimageview.CircleImageView
import level.game.R
import level.game.model.mind.GroupMeditationUserList
import java.util.ArrayList

class GroupMeditationAdapter(
    activityContext: Context,
    private val roomType: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<GroupMeditationUserList> = ArrayList()

    /**
     * Compared by exact string equality; any other value, including a different case, selects the
     * friend layout.
     */
    private val WAITING_ROOM = "WAITING_ROOM"
    private val VIEW_TYPE_1 = 0
    private val VIEW_TYPE_2 = 1

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(listModel: ArrayList<GroupMeditationUserList>) {
        items.clear()
        items.addAll(listModel)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Ignores position, so all rows share one view type for the adapter's lifetime.
        return if (roomType == WAITING_ROOM) VIEW_TYPE_1 else VIEW_TYPE_2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds for both layouts because both concrete holders extend
        // GroupMeditationViewHolder.
        val itemHolder = holder as GroupMeditationViewHolder
        val item: GroupMeditationUserList = items[position]

        if (roomType == WAITING_ROOM) {
            // Safe only because roomType is a val and getItemViewType used the same check to
            // create this holder.
            val pointHolder = itemHolder as GroupMeditationViewHolder.WaitingRoomViewHolder

            val image = item.user_img_url
            val avatarImage = pointHolder.avatar
            // Loads the user's image URL into the circular view, also passing the default avatar
            // drawable.
            avatarImage.loadCircleImage(image, R.drawable.avatar)

            val username = item.user_name
            //set data to views
            pointHolder.nameText.text = username

            val hostBadge = item.host
            val hostBadgeImage = pointHolder.hostBadge
            // Visibility is set in both branches because a recycled row may still show the
            // previous user's badge; GONE also frees its space in the layout.
            if (hostBadge) {
                hostBadgeImage.visibility = View.VISIBLE
            } else {
                hostBadgeImage.visibility = View.GONE
            }

            val readyUser = item.user_ready
            val readyCheckView = pointHolder.readyCheck
            // Same explicit reset as the host badge, so a recycled row does not keep another
            // user's ready animation.
            if (readyUser) {
                readyCheckView.visibility = View.VISIBLE
            } else {
                readyCheckView.visibility = View.GONE
            }

        } else {
            val pointHolder = itemHolder as GroupMeditationViewHolder.FriendViewHolder
            val image = item.user_img_url
            val avatarImage = pointHolder.avatar
            avatarImage.loadCircleImage(image, R.drawable.avatar)

            val username = item.user_name
            //set data to views
            pointHolder.nameText.text = username
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // VIEW_TYPE_1 (0) comes only from the waiting-room check in getItemViewType.
        return if (viewType == VIEW_TYPE_1) {
            val binding = WaitingRoomItemBinding.inflate(inflater, parent, false)
            GroupMeditationViewHolder.WaitingRoomViewHolder(binding)
        } else {
            val binding = AvatarRowBinding.inflate(inflater, parent, false)
            GroupMeditationViewHolder.FriendViewHolder(binding)
        }
    }

    /**
     * The common base takes a RelativeLayout, so each row layout must have a RelativeLayout root.
     */
    abstract class GroupMeditationViewHolder(layout: RelativeLayout): RecyclerView.ViewHolder(layout) {

        /**
         * Holder for the plain layout, which has only an avatar and a name.
         */
        class FriendViewHolder (binding: AvatarRowBinding) : GroupMeditationViewHolder(binding.root) {
            val avatar: CircleImageView = binding.image
            val nameText: AppCompatTextView = binding.txtUserName
        }

        /**
         * Holder for the waiting-room layout, adding the host badge and the ready-check animation.
         */
        class WaitingRoomViewHolder (binding: WaitingRoomItemBinding) : GroupMeditationViewHolder(binding.root) {
            val avatar: CircleImageView = binding.userImage
            val nameText: AppCompatTextView = binding.userName
            val hostBadge: AppCompatTextView = binding.userHost
            val readyCheck:LottieAnimationView = binding.userReadyCheck
        }
    }
}
