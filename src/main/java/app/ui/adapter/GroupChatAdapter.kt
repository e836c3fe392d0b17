/*
 * Feeds a chat list with three row layouts: messages sent by the current user, messages from
 * others, and join or status notices. getItemViewType reads the logged-in user from
 * SharePreferenceManager and stores its uuid in currentUserId. onBindViewHolder then compares that
 * id with each message's id to decide which views of the shared ChatViewHolder to fill.
 * RecyclerView asks for a row's view type before creating or binding it, so the id is in place by
 * the time a row is bound. listItems is public and has no setter here, so changes made to it need
 * a notify call from outside.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import level.game.R
import level.game.model.mind.GroupMeditationChatList
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.customView.ExpandableTextView

class GroupChatAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val joinedType = 2
    private val receivedType = 1
    private var currentUserId = ""

    /**
     * One holder type serves all three layouts. findViewById yields null for ids missing from the
     * inflated layout, so only the fields belonging to the row's own layout are bound.
     */
    class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val yourName = view.findViewById<TextView>(R.id.textViewYourName)
        val sentMessage = view.findViewById<ExpandableTextView>(R.id.textViewSentMessage)
        val sentTime = view.findViewById<TextView>(R.id.textViewSentTime)

        val receivedName = view.findViewById<TextView>(R.id.textViewSenderName)
        val receivedMessage = view.findViewById<ExpandableTextView>(R.id.textViewReceivedMessage)
        val receivedTime = view.findViewById<TextView>(R.id.textViewReceivedTime)
        val joinedText = view.findViewById<TextView>(R.id.textUserJoin)
    }

    lateinit var view: View
    val listItems: ArrayList<GroupMeditationChatList> = arrayListOf()
    override fun getItemCount() = listItems.size
    override fun getItemViewType(position: Int): Int {
        val user = SharePreferenceManager.getInstance(context).getUserLogin()?.get(0) as User?
        currentUserId = user?.uuid.toString()
        // USER_STATUS always maps to joinedType. Type 0 is used only for a CHAT_MESSAGE whose id
        // equals the current user's uuid; every other case, including the user's own non-chat
        // entries, uses the received layout.
        return if (listItems[position].type == "USER_STATUS") {
            joinedType
        } else {
            if (listItems[position].id == currentUserId) {
                if (listItems[position].type == "CHAT_MESSAGE")
                    0
                else
                    receivedType
            } else {
                receivedType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatHolder = holder as ChatViewHolder
        val chatList = listItems[position]
        if (chatList.type == "CHAT_MESSAGE") {
            if (chatList.id == currentUserId) {
                val yourName = context.getString(R.string.you)
                chatHolder.yourName.text = yourName
                chatHolder.sentMessage.setText(chatList.message, TextView.BufferType.SPANNABLE)
                chatHolder.sentTime.text = chatList.time
            } else {
                chatHolder.receivedName.text = chatList.name
                chatHolder.receivedMessage.setText(chatList.message, TextView.BufferType.SPANNABLE)
                chatHolder.receivedTime.text = chatList.time
            }
        } else if (chatList.type == "USER_STATUS") {
            // A USER_STATUS row shows only its message text; types other than CHAT_MESSAGE and
            // USER_STATUS bind nothing.
            chatHolder.joinedText.text = chatList.message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> view = LayoutInflater.from(parent.context).inflate(R.layout.group_meditation_waiting_room_item_sent_message, parent, false)
            receivedType -> view = LayoutInflater.from(parent.context).inflate(R.layout.group_meditation_waiting_room_item_received_message, parent, false)
            joinedType -> view = LayoutInflater.from(parent.context).inflate(R.layout.group_meditation_waiting_room_item_user_joined, parent, false)
        }
        return ChatViewHolder(view)
    }
}
