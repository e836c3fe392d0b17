/*
 * Runs the waiting room for one group meditation room, a Firestore document in
 * "group_meditation_rooms" keyed by the roomId extra. onCreate reads intent extras and saved
 * preferences. A host arriving from MeditationActivity then fetches the room with the loader shown
 * and gets the share sheet a second later. Every other entry fetches the room once through
 * WaitingRoomCapacityListener. subscribeToRoomUsers attaches the live snapshot listener, and it is
 * re-attached after network broadcasts and pauses. Click, touch, layout and text handlers are
 * separate objects handed this activity, so its public fields are the state they all read and
 * change.
 */
package level.game.view.activity.meditation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges

import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.viewmodel.MediaViewModel as RepositoryViewModel3
import app.viewmodel.ViewModelFactory

import level.game.R
import level.game.compose_utils.trackPageVisit
import level.game.model.mind.GroupMeditationChatList
import level.game.model.mind.GroupMeditationUserList
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity

import app.alerts.EmptyBundleInitAlt
import app.alerts.NetworkLiveData
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.shareMeditationRoom
import app.alerts.startActivityNewTask

import app.ui.adapter.GroupChatAdapter
import app.ui.adapter.GroupMeditationAdapter

import databinding.ActivityMeditationWaitingRoomBinding
import app.binding.LoaderBinding
import app.binding.ToolbarBinding

import app.data.model.ApiClient
import app.data.model.ApiServiceHolder

import app.meditation2.MeditationWaitingRoomCompleteListener
import app.meditation2.MeditationWaitingRoomLayoutListener
import app.meditation2.MeditationWaitingRoomTouchListener
import app.meditation2.MeditationWaitingRoomChatTouchListener
import app.meditation2.WaitingRoomBackAction
import app.meditation2.ShowChatViewAction
import app.meditation2.ShowMeditationChatAction
import app.meditation2.SendChatMessageAction
import app.meditation2.MeditationToggleAction
import app.meditation2.ChatInputResizeWatcher
import app.meditation2.WaitingRoomSnapshotListener
import app.meditation2.NoOpVoidHandlerA
import app.meditation2.WaitingRoomCapacityListener
import app.meditation2.WaitingRoomConnectionCallback

class MeditationWaitingRoomActivity : AppCompatActivity() {
    /**
     * Cancelled in onDestroy so a running countdown does not tick on after the activity is gone.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var layoutLoaderBinding: LoaderBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var meditationWaitingRoomBinding: ActivityMeditationWaitingRoomBinding
    lateinit var db: FirebaseFirestore
    var timestamp: Timestamp? = null
    /**
     * Set by onPause and never reset here, so once the activity has paused, every later onResume
     * re-subscribes.
     */
    var paused = false
    var xpPoints = 0
    var listenerActive = false
    /**
     * The room_users element removeUserFromRoom takes out; while null, removeUserFromRoom writes
     * nothing.
     */
    var groupMeditationUserDeletingData: GroupMeditationUserList? = null
    /**
     * The element added back after the removal succeeds; while null, the user's entry is only
     * removed.
     */
    var groupMeditationUserUpdatingData: GroupMeditationUserList? = null
    var listenerRegistration: ListenerRegistration? = null
    var initialized: Boolean = false
    var hostUserId = ""
    var userId = ""
    var imFrom = ""
    var isHost = false
    var time = " "
    var url = " "
    var meditationTitle = " "
    var roomId = ""
    var imageUrl = ""
    var userName = ""
    var meditationId = ""
    lateinit var groupMeditationWaitingRoomChatAdapter: GroupChatAdapter
    val chatList = ArrayList<GroupMeditationChatList>()
    lateinit var meditationGroupFriendListAdapter: GroupMeditationAdapter
    val friendList = ArrayList<GroupMeditationUserList>()
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            subscribeToRoomUsers()
        }
    }

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, where 0 requests no extra
         * flags.
         */
        const val ZERO_CONSTANT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meditationWaitingRoomBinding = ActivityMeditationWaitingRoomBinding.inflate(layoutInflater)
        layoutLoaderBinding = meditationWaitingRoomBinding.layoutLoader
        layoutToolbarBinding = meditationWaitingRoomBinding.layoutToolbar
        setContentView(meditationWaitingRoomBinding.root)
        applyInsetListener(
            meditationWaitingRoomBinding.root,
            arrayListOf<ViewGroup>(meditationWaitingRoomBinding.mainLayout)
        )
        // A missing extra becomes the text "null" through toString, so the document lookups below
        // still get a non-empty path and read a document named "null".
        roomId = intent?.getStringExtra("roomId").toString()
        hostUserId = intent?.getStringExtra("hostUserId").toString()
        isHost = intent.getBooleanExtra("isHost", false)
        // Missing values fall back to the same text "null" that toString gives above, so later
        // string comparisons treat absent and "null" alike.
        imFrom = intent.getStringExtra("imFrom") ?: "null"
        meditationId = intent.getStringExtra("meditationId") ?: "null"
        xpPoints = intent.getIntExtra("xpPoints", 0)
        val sharePreferenceManager = SharePreferenceManager.getInstance(this@MeditationWaitingRoomActivity)
        meditationTitle = sharePreferenceManager.getStringValue("TITLE").toString()
        url = sharePreferenceManager.getStringValue("URL").toString()
        time = sharePreferenceManager.getStringValue("TIME").toString()
        // Requires a stored login with at least one entry: the !! and [0] throw otherwise, even
        // though the branch below reassigns userId.
        userId = sharePreferenceManager.userLogin!![0].uuid.toString()
        trackPageVisit("Meditation Waiting Room", imFrom)
        // Observed with this activity as lifecycle owner, so the callback stops receiving network
        // changes once the activity is destroyed.
        NetworkLiveData(application).observe(this, WaitingRoomConnectionCallback(this))

        // Users arriving as "GroupMeditationNewUser" are identified by the stored "uniqueId"
        // instead of the login uuid, and that id decides the host checks that follow.
        if (imFrom == "GroupMeditationNewUser") {
            userId = SharePreferenceManager.getInstance(this).getStringValue("uniqueId").toString()
        } else {
            // Safe calls here turn a missing login into the text "null" instead of throwing.
            userId = SharePreferenceManager.getInstance(this).userLogin?.get(0)?.uuid.toString()
        }
        userName = SharePreferenceManager.getInstance(this).userLogin?.get(0)?.name.toString()
        imageUrl = SharePreferenceManager.getInstance(this).userLogin?.get(0)?.image_url.toString()
        layoutToolbarBinding.pageTitleText.text = getString(R.string.meditate)
        meditationWaitingRoomBinding.layoutNewMessage.visibility = View.GONE
        // Keeps the screen awake for the whole stay in the room; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        db = FirebaseFirestore.getInstance()

        // Both conditions are needed: a host who arrives from "GroupMeditationNewUser" has a
        // matching id but still takes the else branch and gets no loader and no automatic share.
        if (hostUserId == userId && imFrom == "MeditationActivity") {
            layoutLoaderBinding.messageText.text =
                resources.getStringArray(R.array.loaderRandomMessages).random()
            layoutLoaderBinding.root.visibility = View.VISIBLE
            val apiService = ApiClient.waitingRoomApi
            val repository = ApiServiceHolder(apiService)
            val factory = ViewModelFactory(repository)
            val viewModel = ViewModelProvider(this, factory).get(RepositoryViewModel3::class.java)
            db.collection("group_meditation_rooms").document(roomId).get().addOnCompleteListener(
                MeditationWaitingRoomCompleteListener(
                    this
                )
            )
            // The share sheet opens one second later on a global coroutine, which is not tied to
            // this activity's lifecycle and still runs if the activity has already finished. It runs
            // on the main thread: the share registers its request's LiveData, which only the main
            // thread may observe.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000)
                shareMeditationRoom(
                    this@MeditationWaitingRoomActivity,
                    this@MeditationWaitingRoomActivity,
                    meditationTitle,
                    roomId,
                    userId
                )
            }
        } else {
            // A failed read reaches only the empty failure listener, so nothing on screen reacts
            // to the error.
            db.collection("group_meditation_rooms").document(roomId).get()
                .addOnSuccessListener(WaitingRoomCapacityListener(this))
                .addOnFailureListener { }

        }

        // The id comparison overrides the "isHost" extra: an intent with isHost=true but a
        // different userId ends with isHost=false and the guest layout.
        if (hostUserId == userId) {
            isHost = true
            layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
            layoutToolbarBinding.imgLeftEndBtnFav.setImageResource(R.drawable.share_3d)
        } else {
            meditationWaitingRoomBinding.textStartMeditation.text = getString(R.string.ready)
            isHost = false
            layoutToolbarBinding.imgLeftEndBtnFav.visibility = View.GONE
        }

        // Each "INTERNET_ACTIVE" broadcast re-subscribes in place of listenerRegistration.
        ContextCompat.registerReceiver(this, broadcastReceiver, IntentFilter("INTERNET_ACTIVE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // The button is visible only for the host (set just above), so guests cannot trigger this
        // share.
        setDebouncedClickListener(layoutToolbarBinding.imgLeftEndBtnFav) {
            shareMeditationRoom(
                this@MeditationWaitingRoomActivity,
                this@MeditationWaitingRoomActivity,
                meditationTitle,
                roomId,
                userId
            )
        }

        setupLayoutManager(this, meditationWaitingRoomBinding.recyclerViewFriendList, "vertical")
        meditationGroupFriendListAdapter = GroupMeditationAdapter(this, "WAITING_ROOM")
        meditationWaitingRoomBinding.recyclerViewFriendList.adapter = meditationGroupFriendListAdapter
        meditationGroupFriendListAdapter.setItems(friendList)

        setupLayoutManager(this, meditationWaitingRoomBinding.recyclerViewChat, "vertical")
        groupMeditationWaitingRoomChatAdapter = GroupChatAdapter(this)
        meditationWaitingRoomBinding.recyclerViewChat.scrollToPosition(chatList.size)
        meditationWaitingRoomBinding.recyclerViewChat.adapter = groupMeditationWaitingRoomChatAdapter
        groupMeditationWaitingRoomChatAdapter.listItems.addAll(chatList)

        setDebouncedClickListener(layoutToolbarBinding.customBackBtn) {
            WaitingRoomBackAction(this@MeditationWaitingRoomActivity)()
        }

        setDebouncedClickListener(meditationWaitingRoomBinding.imgBackButtonChat) {
            ShowChatViewAction(this@MeditationWaitingRoomActivity)()
        }

        setDebouncedClickListener(meditationWaitingRoomBinding.cardViewChat) {
            ShowMeditationChatAction(this@MeditationWaitingRoomActivity)()
        }

        setDebouncedClickListener(meditationWaitingRoomBinding.btnSendChat) {
            SendChatMessageAction(this@MeditationWaitingRoomActivity)()
        }

        setDebouncedClickListener(meditationWaitingRoomBinding.cardViewStartMeditation) {
            MeditationToggleAction(this@MeditationWaitingRoomActivity)()
        }

        // The layout, touch and text listeners all receive this activity and act on its bindings
        // and fields.
        meditationWaitingRoomBinding.recyclerViewChat.addOnLayoutChangeListener(
            MeditationWaitingRoomLayoutListener(
                this
            )
        )

        meditationWaitingRoomBinding.recyclerViewChat.setOnTouchListener(MeditationWaitingRoomTouchListener(this))
        meditationWaitingRoomBinding.layoutSendChat.setOnTouchListener(MeditationWaitingRoomChatTouchListener(this))

        meditationWaitingRoomBinding.editTextChat.addTextChangedListener(
            ChatInputResizeWatcher(this, meditationWaitingRoomBinding.editTextChat)
        )

    }

    /**
     * Removing the old registration first keeps at most one listener alive.
     * MetadataChanges.INCLUDE also delivers snapshots whose only change is metadata, such as
     * isFromCache or hasPendingWrites flipping. WaitingRoomSnapshotListener therefore also sees
     * cached and pending local states, not just server-confirmed data.
     */
    fun subscribeToRoomUsers() {
        listenerRegistration?.remove()
        listenerRegistration = db.collection("group_meditation_rooms").document(roomId)
            .addSnapshotListener(
                MetadataChanges.INCLUDE, WaitingRoomSnapshotListener(this)
            )
    }

    /**
     * Does nothing when no listener is registered, and nulls the field, so each registration
     * schedules at most one removal. Handler() binds to the calling thread's Looper, so this must
     * be called on a Looper thread such as the main thread. onDestroy does not cancel the posted
     * removal.
     */
    fun unsubscribeFromRoomUsers() {
        listenerRegistration?.let {
            it.remove()
            listenerRegistration = null
            Handler().postDelayed({ removeUserFromRoom() }, 600)
        }
    }

    /**
     * Swaps the user's entry in room_users in two writes. arrayRemove deletes every element equal
     * to the stored map, and arrayUnion then appends the new map if no equal element exists. For
     * example, [A, B] with deleting data B and updating data B' becomes [A, B']. If the removal
     * fails, nothing is added back.
     */
    fun removeUserFromRoom() {
        groupMeditationUserDeletingData?.also {
            db.collection("group_meditation_rooms").document(roomId)
                // The second "room_users" update is made only after the first one succeeded
                .update("room_users", FieldValue.arrayRemove(it)).addOnSuccessListener {
                    // This inner `it` is the updating entry and shadows the outer one.
                    groupMeditationUserUpdatingData?.also {
                        db.collection("group_meditation_rooms").document(roomId)
                            .update("room_users", FieldValue.arrayUnion(it))
                            .addOnSuccessListener(com.google.android.gms.tasks.OnSuccessListener(NoOpVoidHandlerA.instance))
                            .addOnFailureListener { }
                    } }.addOnFailureListener { }
        }
    }

    /**
     * Back has two levels. While the chat is open, it returns to the waiting room and hides the
     * keyboard. From the waiting room, the host finishes back to the previous screen, while new
     * users and guests restart HomeActivity through startActivityNewTask.
     */
    private fun executeWaitingRoomBack() {
        if (meditationWaitingRoomBinding.layoutWaitingRoom.visibility == View.VISIBLE) {
            if (imFrom == "GroupMeditationNewUser") {
                startActivityNewTask(
                    HomeActivity::class.java,
                    EmptyBundleInitAlt.instance
                )
            } else if (isHost) {
                finish()
            } else {
                startActivityNewTask(
                    HomeActivity::class.java,
                    EmptyBundleInitAlt.instance
                )
            }
        } else {
            meditationWaitingRoomBinding.layoutWaitingRoom.visibility = View.VISIBLE
            meditationWaitingRoomBinding.layoutChat.visibility = View.GONE
            // The keyboard is hidden through the focused view's window token; with no focused view
            // there is nothing to hide.
            val view = this.currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(
                    view.windowToken, ZERO_CONSTANT
                )
            }
        }
    }

    /**
     * super is not called, so the default finish never runs and executeWaitingRoomBack alone
     * decides what back does.
     */
    override fun onBackPressed() {
        executeWaitingRoomBack()
    }

    override fun onDestroy() {
        // Removes the snapshot registration; this path does not call removeUserFromRoom.
        listenerRegistration?.remove()
        unregisterReceiver(broadcastReceiver)
        countDownTimer?.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // A fresh listener is attached on every resume after a pause, and the previous
        // registration is removed first.
        if (paused) {
            listenerRegistration?.remove()
            subscribeToRoomUsers()
        }

        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so the flags change before the colours; all of it is
        // reapplied on each resume.
        this@MeditationWaitingRoomActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this@MeditationWaitingRoomActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this@MeditationWaitingRoomActivity.window.statusBarColor = ContextCompat.getColor(
            this@MeditationWaitingRoomActivity, R.color.paymentPageBg
        )
        this@MeditationWaitingRoomActivity.window.navigationBarColor = ContextCompat.getColor(
            this@MeditationWaitingRoomActivity, R.color.paymentPageBg
        )
    }
}
