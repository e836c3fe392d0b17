/*
 * Posts the typed chat message to the room's room_chats array and resets the input. Empty input,
 * and input made only of line breaks, is dropped. Anything else is sent as typed, with the
 * sender's id and name, a display time and the type "CHAT_MESSAGE". The field is cleared and the
 * card reset without waiting for the write to finish.
 */
package app.meditation2

import android.text.TextUtils
import app.body.WaitingRoomResultListener
import app.diary.handlers.OnFailureHandler
import app.runnables.ScrollToBottomRunnable
import level.game.R
import level.game.model.mind.GroupMeditationChatList
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import com.google.firebase.firestore.FieldValue

class SendChatMessageAction(private val activity: MeditationWaitingRoomActivity) : Function0<Unit> {

    override fun invoke() {
        val trimmedMessage = activity.meditationWaitingRoomBinding.messageInput.text.toString()
        if (TextUtils.isEmpty(trimmedMessage)) return

        val newlineRegex = Pattern.compile("[\\n\\r]+")
        // matches() requires the whole text to be line breaks, so "\n\r" is dropped while "hi\n"
        // or "  " is sent.
        if (newlineRegex.matcher(trimmedMessage).matches()) return

        val sdf1 = SimpleDateFormat("hh:mm a") // the format of the date to display
        // Only hour and minute are kept, e.g. "09:30 PM", in the default locale.
        val currentTime = sdf1.format(Date()).toString()

        val chatMessage = GroupMeditationChatList(
            activity.userId,
            activity.userName,
            trimmedMessage,
            currentTime,
            "CHAT_MESSAGE"
        )

        // arrayUnion adds only elements not already present, so an identical message from the same
        // user within the same minute is stored once.
        activity.db.collection("group_meditation_rooms").document(activity.roomId)
            .update("room_chats", FieldValue.arrayUnion(chatMessage))
            .addOnSuccessListener(WaitingRoomResultListener(1, VoidSinkHandler))
            .addOnFailureListener(OnFailureHandler(this.activity, 1))

        activity.meditationWaitingRoomBinding.messageInput.setText("")
        // Posted with a 100 ms delay rather than run at once, so the scroll happens after this
        // call has returned.
        activity.meditationWaitingRoomBinding.chatRecycler.postDelayed(
            ScrollToBottomRunnable(activity, 2),
            100
        )
        // Puts the card back to the one- or two-line size used by ChatInputResizeWatcher, with a
        // _30sdp height and a matching radius.
        val layoutParams = activity.meditationWaitingRoomBinding.inputCard.layoutParams
        layoutParams.apply { height = activity.resources.getDimensionPixelSize(R.dimen._30sdp) }
        activity.meditationWaitingRoomBinding.inputCard.layoutParams = layoutParams
        val cornerRadius = activity.resources.getDimensionPixelSize(R.dimen._30sdp).toFloat()
        activity.meditationWaitingRoomBinding.inputCard.radius = cornerRadius

    }
}
