/*
 * Plays a meditation through a foreground audio service, then sends the user to the next series
 * item or the XP screen, or away when they leave. onCreate reads the launch extras, which are
 * either group room fields or a serialized activity list, picks the artwork and starts the service
 * with the list. onStart binds to that service, and the connection attaches the shared static
 * ExoPlayer to the player view and its controls. onEmpty ends the session through
 * handleMeditationEnd, and the isFinished flag lets onResume repeat an ending that was skipped
 * while the app was in the background. In group mode a Firestore snapshot listener on the room
 * document stays live and is renewed on each INTERNET_ACTIVE broadcast, and leaving removes this
 * user's entry from room_users.
 */
package level.game.view.activity.meditation

import com.google.android.gms.tasks.OnSuccessListener
import app.ui.adapter.GroupMeditationAdapter
import app.alerts.*
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.binding.MeditationPlayerBinding
import binding.MeditationStartBinding
import app.binding.RecyclerBinding
import app.callbacks.ActivityApi
import app.alerts.isNetworkAvailable
import app.alerts.setDebouncedClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.android.gms.tasks.OnFailureListener
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.random.Random
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.mind.GroupMeditationUserList
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.utils.LevelAppApplication
import level.game.view.activity.GainXpActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.PostMeditationJourney.MeditationAutoPlayActivity
import level.game.view.activity.payment.PaymentPageActivity
import app.navigation.ActivityCallbacks
import app.callback.AudioActionListener
import app.callback.PlaybackListener
import app.body.MeditationStartListener
import app.meditation2.ConnectionStateHandler
import app.meditation2.StartMeditationUserUpdater
import app.meditation2.MeditationStartExtrasFiller
import app.meditation2.MeditationStartForwardClickListener
import app.meditation2.MeditationStartRewindClickListener
import app.meditation2.MeditationStartRoomSync
import app.meditation2.MeditationStartSeekTouchListener
import app.meditation2.PlaybackProgressTracker
import app.meditation2.PlayerEventListener
import app.meditation2.RoomUsersListener
import app.meditation2.ShowPauseButtonAction
import app.meditation2.ShowPlayButtonAction
import app.task.LayoutTask

/**
 * This activity is set as AudioPlayerService.playbackListener, handles the time bar's scrub
 * callbacks, and is passed as the listener to the exit dialog and the start animation.
 */
class MeditationStartActivity : BaseActivity(), PlaybackListener, TimeBar.OnScrubListener,
    AudioActionListener, ActivityCallbacks {
    private lateinit var meditationImage: AppCompatImageView

    /**
     * Set only in group mode, in onCreate, so room queries may run only in group mode.
     */
    lateinit var db: FirebaseFirestore
    /**
     * Exact copy of this user's stored room_users entry, used as the arrayRemove value. It stays
     * unset when no entry matches this user.
     */
    lateinit var groupMeditationUserDeletingData: GroupMeditationUserList
    /**
     * The same user with the started, finished and left flags all forced to true, built together
     * with the deleting copy.
     */
    var groupMeditationUserStarted: GroupMeditationUserList? = null

    /**
     * Current snapshot registration on the room document. subscribeToRoomUsers replaces it, and a
     * background ending in group mode removes it.
     */
    lateinit var audioActivityFirebaseListener: ListenerRegistration
    // Set once onStart has bound the service, so onDestroy unbinds only a bound connection.
    private var serviceBound = false
    lateinit var meditationGroupFriendListAdapter: GroupMeditationAdapter

    /**
     * Backing list given to the participant adapter in group mode.
     */
    val groupMeditationUsers = ArrayList<GroupMeditationUserList>()

    /**
     * Registered only in group mode. Every "INTERNET_ACTIVE" broadcast re-subscribes to the room
     * document in place of the stored registration.
     */
    private val internetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            subscribeToRoomUsers()
        }
    }

    private val audioServiceConnection = object : ServiceConnection {
        // Runs after the bindService call in onStart. The binder must be AudioPlayerService's
        // LocalBinder.
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            val binder = iBinder as AudioPlayerService.LocalBinder
            audioService = binder.service

            try {
                // Stored in the companion, so helpers that take this activity reach the same
                // player.
                exoPlayer = audioService?.preparePlayer()

                // Attach player to the player event listener
                exoPlayer!!.addListener(PlayerEventListener(this@MeditationStartActivity))

                // Start tracking playback progress after a second
                val h = Handler(Looper.getMainLooper())
                // Progress tracking starts one second after the connection, on the main looper,
                // and is handed the same handler.
                h.postDelayed(PlaybackProgressTracker(this@MeditationStartActivity, h), 1000)

                // Set the ExoPlayer instance into exo player's view holder
                audioView.setPlayer(exoPlayer)

                // Keep the playback controls shown
                audioView.controllerHideOnTouch = false
                // The controls stay visible, and touching the player view does not hide them.
                audioView.showController()

                // Get the state of player to initiate playback from where it was stopped
                savedInstanceState?.let {
                    if (exoPlayer != null) {
                        // Runs only after a recreation. The bundle kept in onCreate holds the
                        // values that onSaveInstanceState wrote.
                        playerPosition = it.getLong("PLAYER_POSITION")
                        playWhenReady = it.getBoolean("PLAY_WHEN_READY")
                        exoPlayer?.seekTo(playerPosition)
                        exoPlayer?.playWhenReady = playWhenReady
                    }
                }

                // When the user releases the time bar, this activity's onScrubStop restarts
                // playback.
                exoPlayerBinding.progressTimeBar.addListener(this@MeditationStartActivity)

                val playerControlView = findViewById<PlayerControlView>(R.id.exo_controller)
                val rewind = playerControlView.findViewById<View>(R.id.exoBackward)
                val forward = playerControlView.findViewById<View>(R.id.exoForward)
                val progress = playerControlView.findViewById<View>(R.id.exo_progress)
                // Ref boxes give the seek touch listener state that lasts between separate touch
                // events.
                val seekValue = Ref.LongRef()
                seekValue.element = -1L
                val isShown = Ref.BooleanRef()
                progress.setOnTouchListener(
                    MeditationStartSeekTouchListener(seekValue, progress, isShown, this@MeditationStartActivity)
                )

                forward.setOnClickListener(MeditationStartForwardClickListener())

                rewind.setOnClickListener(MeditationStartRewindClickListener())

                // Play and pause buttons
                playerControlView.findViewById<View>(R.id.exo_play).setDebouncedClickListener(
                    ShowPauseButtonAction(playerControlView)
                )
                // Pressing play switches the visible control to pause, and pressing pause switches
                // it back. Both clicks are debounced.
                playerControlView.findViewById<View>(R.id.exo_pause).setDebouncedClickListener(
                    ShowPlayButtonAction(playerControlView)
                )
            } catch (e: Exception) {
            }
            // Sits outside the try, so the notification starts even if the player setup above
            // threw.
            audioService!!.startPlaybackNotification()
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * When true, the completion branch of openNextActivity skips sendCompletedActivity.
     */
    var xpAwarded = false

    /**
     * Lottie files picked at random for meditations that have no inside image and whose id is not
     * in buddhaMeditationIds.
     */
    private val animationFiles = listOf(
        "temple.json",
        "couple_sunset.json",
        "fish_music.json",
        "street_view.json",
        "work_and_study.json",
        "floating_aquarium.json"
    )

    private lateinit var meditationStartBinding: MeditationStartBinding

    lateinit var layoutLoaderBinding: LoaderBinding

    lateinit var exoPlayerBinding: MeditationPlayerBinding

    private lateinit var layoutRecyclerViewBinding: RecyclerBinding

    // Vital states that needs to be saved when app is on the background
    private var playerPosition: Long = 0

    private var playWhenReady = false

    /**
     * Kept from onCreate so that the service connection, which arrives later, can restore the
     * player state.
     */
    private var savedInstanceState: Bundle? = null

    private lateinit var audioView: PlayerView

    private val handler = Handler()

    /**
     * Playback progress rounded to a whole percent, recomputed by updateProgressPercent.
     */
    private var progressPercent: Int = 0

    /**
     * The duration in milliseconds as text, in the form sent to tracking and to sendTimeSpent. It
     * becomes "1" when there is no player.
     */
    var durationText = "0"

    private var positionText = "0"

    private var activityList = ArrayList<ActivityResponseItem>()

    private var seriesList = ArrayList<ActivityResponseItem>()

    /**
     * Index of the current item in seriesList. openNextActivity opens seriesPosition + 1.
     */
    private var seriesPosition: Int = 0

    /**
     * Series XP carried forward to the next series item. It starts as the current item's XP unless
     * the xpPoints extra overrides it.
     */
    var seriesXp: Int = 0

    /**
     * Index in activityList of the item being played, passed to the service as musicPosition.
     */
    private var playedItemPosition: Int = 0

    /**
     * 10 in group mode and 2 for list launches. It is sent with the time-spent and completion
     * calls.
     */
    var meditationSource: Int = 0

    /**
     * XP sent on completion. It stays 10 unless the group extras or the played item supply a
     * value.
     */
    var xpPoints: Int = 10

    /**
     * Set by onEmpty and cleared by prepareForCompletion. While it is true, onResume and
     * resumePlayback run handleMeditationEnd.
     */
    private var isFinished: Boolean = false

    @JvmField var isHost: Boolean = false

    var sourceScreen: String = ""

    @JvmField var userType: String = ""

    var roomId: String = ""

    internal var title: String = ""

    var meditationId: String = ""

    private var insideImage: String? = ""

    private var activityUrl: String = ""

    /**
     * Compared with R.string.start in navigateToTarget. handleMeditationEnd sets it to "End".
     */
    private var meditationStatus: String = "Start"

    /**
     * Meditation ids that get a Buddha animation instead of a random one.
     */
    private val buddhaMeditationIds = setOf(
        1064,
        1065,
        1066,
        1067,
        1031,
        1032,
        1033,
        1034,
        1035,
        1090,
        1091,
        1092,
        1093,
        1094,
        1095,
        1096,
        1097,
        1098,
        1099,
        1100,
        1101,
        1102,
        1103,
        1104
    )


    /**
     * Static, so the player and the service are shared by every instance of this activity and by
     * the helper listeners.
     */
    companion object {
        var exoPlayer: ExoPlayer? = null

        var audioService: AudioPlayerService? = null
    }

    /**
     * Hides the start animation while the status equals R.string.start, and the end animation
     * otherwise.
     */
    override fun navigateToTarget() {
        if (meditationStatus == getString(R.string.start)) {
            meditationStartBinding.starlottieAnimation.visibility = View.GONE
        } else {
            meditationStartBinding.endlottieAnimation.visibility = View.GONE
        }
    }

    /**
     * When there is no player, position falls back to "0" and duration to "1", which gives 0%. For
     * example, position 150000 and duration 600000 give 0.25 × 100 = 25.
     */
    fun updateProgressPercent() {
        durationText = exoPlayer?.duration.toString()
        positionText = exoPlayer?.currentPosition.toString()
        if (positionText == "null") positionText = "0"
        if (durationText == "null") durationText = "1"
        progressPercent =
            (positionText.toDouble() / durationText.toDouble() * 100).roundToInt()
    }

    /**
     * Progress is recomputed first, so the event carries the current duration, position and
     * percent.
     */
    fun sendTrackingEvent(onClickName: String) {
        updateProgressPercent()

        // The category is blank when playedItemPosition is past the end of the list or the item
        // has no category.
        val category = if (activityList.size > playedItemPosition &&
            activityList[playedItemPosition].category != null
        ) {
            activityList[playedItemPosition].category
        } else {
            ""
        }

        // Group sessions report under the "Group Meditation" event name, and every other source
        // reports under "Meditation".
        trackActivity(
            eventName = if (sourceScreen == "Group Meditation") "Group Meditation" else "Meditation",
            eventSource = sourceScreen,
            activityType = "",
            onClickName = onClickName,
            activityId = meditationId,
            activityTitle = title,
            activityUrl = activityUrl,
            category = if (category != null) category else "",
            progress = durationText,
            durationSpent = positionText,
            percentageProgress = progressPercent.toString()
        )
    }

    /**
     * Runs the ending only while the app is in the foreground. In the background it only drops the
     * room listener in group mode, and isFinished lets onResume try again.
     */
    fun handleMeditationEnd() {
        if (LevelAppApplication.isAppInForeground()) {
            meditationStatus = "End"
            AudioPlayerService.PlaybackController.stopPlayback()
            stopService(Intent(this, AudioPlayerService::class.java))
            // Launches from Downloads simply close, while every other source goes on to the next
            // step.
            if (sourceScreen == "Downloads") finish()
            else {
                val s = SharePreferenceManager.getInstance(this)
                // Logged-in users outside onboarding go straight on. Everyone else first logs the
                // first-activity-completed events and stops the service.
                if (s!!.getBooleanValue("islogin") &&
                    sourceScreen != "OnBoarding"
                ) {
                    openNextActivity()
                } else {
                    trackEngageEvent("lvlmt_android_first_activity_completed")
                    trackFirebaseEvent("lvlana_android_first_activity_completed")
                    stopAudioService()
                    openNextActivity()
                    finish()
                }
            }
        } else if (sourceScreen == "Group Meditation")
            audioActivityFirebaseListener.remove()
    }

    /**
     * Resume button of the exit dialog. It restarts playback only when the network is available.
     */
    override fun onPositive() {
        if (isNetworkAvailable(this)) AudioPlayerService.PlaybackController.startPlayback()
    }

    /**
     * The flag is set before the ending, so onResume repeats it if the app was in the background
     * at this moment.
     */
    override fun onEmpty() {
        isFinished = true
        handleMeditationEnd()
    }

    /**
     * Pauses the animation while content loads. onRefresh and onRetry resume it.
     */
    override fun onLoad() {
        exoPlayerBinding.lottieAnimation.pauseAnimation()
    }

    /**
     * Removes any earlier registration before adding a new one, so only one listener stays live.
     * MetadataChanges.INCLUDE also delivers snapshots whose only change is in metadata.
     */
    private fun subscribeToRoomUsers() {
        if (::audioActivityFirebaseListener.isInitialized) audioActivityFirebaseListener.remove()
        audioActivityFirebaseListener = db.collection("group_meditation_rooms")
            .document(roomId)
            .addSnapshotListener(
                MetadataChanges.INCLUDE,
                RoomUsersListener(this)
            )
    }

    /**
     * Requires network, and does nothing once the completion fragment is in its container.
     */
    private fun showExitDialog() {
        if (isNetworkAvailable(this)) {
            try {
                if (supportFragmentManager.findFragmentById(meditationStartBinding.navMeditationCompleteFragment.id) == null) {
                    // Playback is paused before the dialog appears. This activity is passed as the
                    // dialog's listener, so onPositive resumes playback and onNegative leaves.
                    AudioPlayerService.PlaybackController.pausePlayback()
                    showCustomDialog(
                        this,
                        0,
                        getString(R.string.affirmation3),
                        getString(R.string.mind8),
                        getString(R.string.resumeNow),
                        getString(R.string.mind2),
                        true,
                        this
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Unless isDownload is true, the session continues only if the item's activity_url exists as a
     * local file. Otherwise playback pauses and the downloads dialog is shown.
     */
    fun resumePlayback(isDownload: Boolean) {
        if (isDownload || File(activityList[playedItemPosition].activity_url).exists()) {
            if (isFinished) {
                // The meditation has finished
                handleMeditationEnd()
            } else {
                // Plays only when online and the service is not in its paused state.
                if (isNetworkAvailable(this) && !AudioPlayerService.paused) exoPlayer?.play()
            }
        } else {
            AudioPlayerService.PlaybackController.pausePlayback()
            showDownloadsDialog(this)
        }
    }

    /**
     * For example, with a seriesList of 4 items at position 2, index 3 opens in
     * MeditationAutoPlayActivity. At position 3 the session completes.
     */
    fun openNextActivity() {
        if (seriesList.isNotEmpty() && seriesPosition < seriesList.size - 1) {
            // Fills a bundle with the source screen, the next item as a one-item list, the whole
            // series, the next position and the series XP.
            fun Bundle.populateBundle() {
                putString("imFrom", sourceScreen)

                // The next item of the series
                putSerializable(
                    "activityListItem",
                    ArrayList(listOf(seriesList[seriesPosition + 1]))
                )

                putSerializable("seriesList", seriesList)

                // Increase series position by 1 for the current playing index
                putInt("seriesPosition", seriesPosition + 1)

                putInt("seriesXp", seriesXp)
            }

            try {
                val intent = Intent(this, MeditationAutoPlayActivity::class.java)
                Bundle().populateBundle()

                // Add extras if there are any
                val bundle = Bundle().apply { populateBundle() }
                if (!bundle.isEmpty) {
                    intent.putExtras(Bundle().apply { populateBundle() })
                }
                startActivity(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        this,
                        R.anim.slide_up_from_bottom_enter,R.anim.fade_out
                    ).toBundle()
                )
            } catch (e: Exception) {
            }

            // Finishes even if starting the next screen threw.
            finish()
        } else {
            // Completion path: clears isFinished, stops the service, turns off DND if it is
            // active, then reports progress and XP.
            prepareForCompletion()
            stopAudioService()
            disableDndIfActive(this)
            updateProgressPercent()
            // Time spent is reported only above 15%, so 16% is sent and 15% is not.
            if (progressPercent > 15)
                ActivityApi().sendTimeSpent(
                    this,
                    progressPercent,
                    positionText,
                    durationText,
                    meditationId,
                    meditationSource
                )
            if (!xpAwarded) {
                ActivityApi().sendCompletedActivity(
                    this,
                    userId,
                    xpPoints,
                    meditationId,
                    meditationSource, 10000L
                )
            }
            // Opens the XP screen as a new task, with extras filled by
            // MeditationStartExtrasFiller.
            startActivityNewTask(this,GainXpActivity::class.java,MeditationStartExtrasFiller(this))
        }
    }

    /**
     * Clears the finished flag before the XP screen opens, so coming back here does not run the
     * completion a second time from onResume.
     */
    private fun prepareForCompletion() {
        isFinished = false
    }

    /**
     * Stops the service only while online.
     */
    private fun stopAudioService() {
        if (isNetworkAvailable(this)) stopService(Intent(this, AudioPlayerService::class.java))
    }

    /**
     * Reads the room document once, finds this user's entry, then removes that exact entry from
     * room_users.
     */
    private fun refreshRoomUsers() {
        db.collection("group_meditation_rooms")
            .document(roomId)
            .get()
            .addOnSuccessListener(
                OnSuccessListener<DocumentSnapshot> { documentSnapshot: DocumentSnapshot ->
                    val roomUsersList = try {
                        // A missing document body, a missing room_users field or a non-list value
                        // is caught and treated as no users.
                        documentSnapshot.data?.getValue("room_users") as ArrayList<*>
                    } catch (e: Exception) {
                        emptyList<Any?>()
                    }
                    // Find the current user inside the group room's users list
                    roomUsersList.forEach { entry ->
                        val user = entry as HashMap<*, *>
                        val userId = user["user_id"].toString()
                        val userName = user["user_name"].toString()
                        val userImage = user["user_img_url"].toString()
                        val isHost = user["host"] as Boolean
                        val isReady = user["user_ready"] as Boolean
                        val hasStartedMeditation = user["has_started_meditation"] as Boolean
                        val hasFinished = user["has_finished_meditation"] as Boolean
                        val hasLeft = user["has_left_room"] as Boolean
                        // Only entries whose id matches this activity's userId are copied, and a
                        // later match overwrites an earlier one.
                        if (userId == this@MeditationStartActivity.userId) {
                            // The copy keeps every stored value because arrayRemove removes only
                            // elements equal to the stored map.
                            groupMeditationUserDeletingData = GroupMeditationUserList(
                                userId,
                                userImage,
                                userName,
                                isHost,
                                isReady,
                                hasStartedMeditation,
                                hasFinished,
                                hasLeft
                            )
                            groupMeditationUserStarted = GroupMeditationUserList(
                                userId,
                                userImage,
                                userName,
                                isHost,
                                isReady,
                                true,
                                true,
                                true
                            )
                        }
                    }
                    // Skipped when no entry matched and no earlier call set the property.
                    if (::groupMeditationUserDeletingData.isInitialized) {
                        // On success StartMeditationUserUpdater runs. On failure a listener built
                        // on this activity runs.
                        db.collection("group_meditation_rooms")
                            .document(roomId)
                            .update("room_users", FieldValue.arrayRemove(groupMeditationUserDeletingData))
                            .addOnSuccessListener(
                                MeditationStartListener(
                                    StartMeditationUserUpdater(this)
                                )
                            )
                            .addOnFailureListener(MeditationStartListener(this))
                    }
                }
            )
            .addOnFailureListener(OnFailureListener { it.printStackTrace() })
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {}

    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

    /**
     * Restarts playback when a drag on the time bar ends, if online. The start and move callbacks
     * do nothing.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        if (isNetworkAvailable(this)) AudioPlayerService.PlaybackController.startPlayback()
    }

    /**
     * Leave button of the exit dialog. It stops the service, logs "Skipped" and reports time spent
     * when progress is above 15%.
     */
    override fun onNegative() {
        stopAudioService()

        sendTrackingEvent("Skipped")

        updateProgressPercent()

        if (progressPercent > 15) ActivityApi().sendTimeSpent(
            this,
            progressPercent,
            positionText,
            durationText,
            meditationId,
            meditationSource
        )

        // Group exit removes this user from the room, stops playback and the service, then runs
        // LayoutTask after 500 ms.
        if (sourceScreen == "Group Meditation") {
            refreshRoomUsers()
            AudioPlayerService.PlaybackController.stopPlayback()
            stopService(Intent(this, AudioPlayerService::class.java))
            Handler().postDelayed(
                LayoutTask(this, 3),
                500
            )
        } else {
            // Logged-in users outside onboarding just close. Others go to the payment page, tagged
            // as coming from OnBoarding.
            val s = SharePreferenceManager.getInstance(this)
            if (s!!.getBooleanValue("islogin") &&
                sourceScreen != "OnBoarding"
            ) {
                finish()
            } else {
                startActivityWithExtras(
                    this,
                    PaymentPageActivity::class.java,
                    OnBoardingActivityLauncher
                )
                finish()
            }
        }
    }

    /**
     * Back opens the exit dialog instead of closing the screen.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onDismiss() {
        return
    }

    /**
     * Order of setup: bindings and the player view first, then the launch extras, the artwork, the
     * start animation, and last the service start with the chosen list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meditationStartBinding = MeditationStartBinding.inflate(layoutInflater)

        exoPlayerBinding = MeditationPlayerBinding.bind(
            meditationStartBinding.root.findViewById(R.id.layoutExoPlayer)
        )

        layoutLoaderBinding = meditationStartBinding.layoutLoader

        layoutRecyclerViewBinding = exoPlayerBinding.layoutRecyclerView

        meditationImage = exoPlayerBinding.meditationImage

        setContentView(meditationStartBinding.root)
        applyInsetListener(
            meditationStartBinding.root,
            arrayListOf(
                meditationStartBinding.layoutExoPlayer
            )
        )

        audioView = findViewById(R.id.audioView)

        // A missing extra becomes the text "null", which matches none of the source checks.
        sourceScreen = intent?.getStringExtra("imFrom").toString()

        // Each network change is cast to Boolean and passed to ConnectionStateHandler while this
        // activity's lifecycle is active.
        NetworkLiveData(application).observe(
            this,
            LiveDataObserverWrapper { ConnectionStateHandler(this).invoke(it as Boolean) }
        )

        // If opened from the group room screen
        if (sourceScreen == "Group Meditation") {
            // Group extras. meditationId must be numeric for the toInt call below.
            roomId = intent?.getStringExtra("roomId").toString()
            userId = intent?.getStringExtra("userId").toString()
            activityUrl = intent?.getStringExtra("url").toString()
            title = intent?.getStringExtra("title").toString()
            xpPoints = intent.getIntExtra("xpPoints", 0)
            meditationId = intent?.getStringExtra("meditationId").toString()
            isHost = intent.getBooleanExtra("isHost", false)
            userType = intent?.getStringExtra("userType").toString()
            meditationSource = 10
            // Group mode plays a single item built from the room's URL, id, title and XP.
            activityList.add(
                ActivityResponseItem(
                    meditationSource,
                    activityUrl,
                    "", 0, 0, "", "", "", 0, 0, "",
                    meditationId.toInt(),
                    1, 1,
                    title,
                    "", "", "", 0, 1,
                    xpPoints,
                    0, 0, "", 0, false, false, false, 0
                )
            )
            // Set up recycler view adapter to show list of group participants
            layoutRecyclerViewBinding.recyclerView.visibility = View.VISIBLE
            exoPlayerBinding.layoutRecyclerView.recyclerView.visibility = View.VISIBLE
            setupLayoutManager(this, layoutRecyclerViewBinding.recyclerView, "vertical")
            meditationGroupFriendListAdapter = GroupMeditationAdapter(this, "MEDITATION")
            layoutRecyclerViewBinding.recyclerView.adapter = meditationGroupFriendListAdapter
            // The adapter receives the shared groupMeditationUsers list.
            meditationGroupFriendListAdapter.setItems(groupMeditationUsers)

            db = FirebaseFirestore.getInstance()
            try {
                // One-time read of the room whose result goes to MeditationStartRoomSync.
                // subscribeToRoomUsers separately keeps a live listener.
                db.collection("group_meditation_rooms")
                    .document(roomId)
                    .get()
                    .addOnSuccessListener(
                        MeditationStartListener(
                            MeditationStartRoomSync(this)
                        )
                    )
                    .addOnFailureListener(OnFailureListener { it.printStackTrace() })
            } catch (e: Exception) {
            }
            // Registered as not exported, so only this app's broadcasts reach it. onDestroy
            // unregisters it under the same group check.
            ContextCompat.registerReceiver(
                this,
                internetReceiver,
                IntentFilter("INTERNET_ACTIVE"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            subscribeToRoomUsers()
        } else {
            // Gather data from passed intents
            try {
                // Audio items passed in the intent
                if (intent.getSerializableExtra("activityListItem") != null) {
                    // The list extra and playedItemPosition choose the item, whose fields supply
                    // the id, XP, title, URL and image.
                    activityList =
                        intent.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>
                    playedItemPosition =
                        intent.getIntExtra("playedItemPosition", 0)
                    // Returns from onCreate before any artwork or playback setup when that slot
                    // holds null.
                    if (activityList[playedItemPosition] == null) return
                    meditationId = activityList[playedItemPosition].id.toString()
                    xpPoints = activityList[playedItemPosition].xp
                    seriesXp = xpPoints
                    title = activityList[playedItemPosition].name
                    activityUrl =
                        activityList[playedItemPosition].activity_url
                    meditationSource = 2
                    insideImage =
                        activityList[playedItemPosition].inside_image
                }

                /**
                 * This represents a series list from where series audio item
                 * will be fetched and added to
                 **/
                if (intent.getSerializableExtra("seriesList") != null) {
                    // Series extras. seriesXp comes from the xpPoints extra and falls back to the
                    // item's XP.
                    seriesList =
                        intent.getSerializableExtra("seriesList") as ArrayList<ActivityResponseItem>
                    seriesPosition = intent.getIntExtra("seriesPosition", 0)
                    seriesXp = intent.getIntExtra("xpPoints", xpPoints)
                }
            } catch (e: Exception) {
            }
        }

        // An inside image replaces the Lottie animation. Without one, a random animation or a
        // Buddha animation plays.
        insideImage.let { image ->
            if (!image.isNullOrEmpty()) {
                // Hide the animation and show the image instead
                exoPlayerBinding.lottieAnimation.visibility = View.GONE

                // Load the image
                meditationImage.loadImage(image, R.drawable.default_meditation_thumbnail)
            } else {
                exoPlayerBinding.lottieAnimation.visibility = View.VISIBLE
                meditationImage.visibility = View.GONE
                // A non-numeric id counts as 0, so it gets a random animation.
                if ((meditationId.toIntOrNull() ?: 0) !in buddhaMeditationIds)
                    exoPlayerBinding.lottieAnimation.setAnimation(
                        animationFiles[Random.nextInt(animationFiles.size)]
                    )
                else {
                    // For example, id 1093 uses budhha.json and id 1064 uses buddha_white.json.
                    val buddhaStandingAnimation =
                        if (meditationId == "1032" || meditationId == "1093" ||
                            meditationId == "1094" || meditationId == "1095"
                        ) "budhha.json"
                        else "buddha_white.json"
                    exoPlayerBinding.lottieAnimation.setAnimation(buddhaStandingAnimation)
                }
            }
        }
        // Replace title text
        exoPlayerBinding.titleText.text = title

        // Custom lottie callback
        val starAnimation = meditationStartBinding.starlottieAnimation
        // This activity receives the animation's end callback.
        starAnimation.playLottieWithEndCallback(this)
        this.savedInstanceState = savedInstanceState

        // Play the start meditation lottie and show meditation UI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The "Started" event and the start animation happen only on API 28 and later.
            sendTrackingEvent(onClickName = "Started")
            meditationStatus = getString(R.string.start)
            meditationStartBinding.starlottieAnimation.visibility = View.VISIBLE
            meditationStartBinding.starlottieAnimation.playAnimation()
        }

        // Start the foreground playback service
        if (activityList.size != 0) {
            // Replaces the activity's own intent with the service intent, so getIntent below and
            // the bindService call in onStart both use it.
            intent = Intent(this, AudioPlayerService::class.java)

            val data = Bundle().apply {
                putSerializable("ItemKey", activityList)
                putInt("musicPosition", playedItemPosition)
            }
            // The item list and the start index travel to the service under BundleKey.
            getIntent().putExtra("BundleKey", data)
            // A stop is requested before the foreground start.
            stopService(getIntent())
            try {
                ContextCompat.startForegroundService(this, getIntent())
            } catch (e: Exception) {
            }

            // Attach the playback listener to the service
            AudioPlayerService.playbackListener = this

        } else {
            // Take the user to home when there is nothing to play
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
        // The End button, the custom back button and the system back action all open the same exit
        // dialog.
        exoPlayerBinding.cardViewBtnEnd.setDebouncedClickListener { showExitDialog() }

        // Tints the back button with R.color.white.
        val lightGrayTint = ContextCompat.getColor(this, R.color.white)
        exoPlayerBinding.customBackBtn.setColorFilter(lightGrayTint)
        exoPlayerBinding.customBackBtn.setDebouncedClickListener {
            showExitDialog()
        }
    }

    /**
     * Stops playback and the service, unbinds only when bound, and unregisters the receiver only
     * in group mode, where it was registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerService.PlaybackController.stopPlayback()
        stopService(Intent(this, AudioPlayerService::class.java))
        if (serviceBound) unbindService(audioServiceConnection)
        if (sourceScreen == "Group Meditation") unregisterReceiver(internetReceiver)
        if (sourceScreen == "Group_Meditation") {
            refreshRoomUsers()
            Handler().postDelayed(LayoutTask(this, 3), 500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats an ending that was skipped while the app was in the background.
        if (isFinished) {
            handleMeditationEnd()
        }
    }

    /**
     * Writes the keys that onServiceConnected reads back after recreation. Nothing is saved when
     * there is no player.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        exoPlayer?.let {
            playerPosition = it.currentPosition
            outState.putLong("PLAYER_POSITION", playerPosition)
            playWhenReady = it.playWhenReady
            outState.putBoolean("PLAY_WHEN_READY", playWhenReady)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Binds to the service intent set in onCreate; when the list was empty, this still binds
        // using the launch intent. Binding again with the same connection adds no second binding.
        bindService(intent, audioServiceConnection, Context.BIND_AUTO_CREATE)
        serviceBound = true
    }

    override fun onRefresh() {
        exoPlayerBinding.lottieAnimation.resumeAnimation()
    }

    /**
     * Hides the progress bar and resumes the animation.
     */
    override fun onRetry() {
        exoPlayerBinding.progressBar.visibility = View.GONE
        exoPlayerBinding.lottieAnimation.resumeAnimation()
    }

    override fun onActivityLoaded(activity: ActivityResponseItem) {
        // isSelected lets a title ellipsized as a marquee scroll.
        exoPlayerBinding.titleText.text = activity.name
        exoPlayerBinding.titleText.isSelected = true
    }
}
