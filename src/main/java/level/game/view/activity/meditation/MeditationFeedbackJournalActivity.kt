/*
 * Collects the user's reflection after a session. onCreate reads the session details from the
 * intent and the mood and goal from preferences. It then fills the emoji row and a two-column
 * options grid, and wires the reminder time picker and switch, the referral or upgrade card, and
 * submit. Selections are kept in public fields: onEmojiSelected sets homeEmojiListItem and
 * newMoodId, and onFeedbackOptionSelected keeps feedbackOptions to the options currently selected.
 * The handlers this activity passes itself to read those fields. For a group session the room's
 * Firestore document is fetched once and handed to RoomUsersDeletionHandler.
 */
package level.game.view.activity.meditation

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.homeEmojiOptions
import app.alerts.isUnlocked
import app.alerts.prepareToken
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.MeditationFeedbackJournalBinding
import app.callback.AudioActionListener
import app.callback.EmojiSelectCallback
import app.callback.FeedbackSelectCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.meditation2.FeedbackShowAction
import app.meditation2.FeedbackStateObserver
import app.meditation2.MeditationTimeUpdater
import app.meditation2.NotificationPermissionCheck
import app.meditation2.OpenPaymentPageAction
import app.meditation2.OpenReferralAction
import app.meditation2.RoomUsersDeletionHandler
import app.meditation2.SubmitMeditationFeedbackAction
import app.ui.adapter.FeedbackOptionAdapter
import app.ui.adapter.HomeEmojiAdapter
import app.viewmodel.ReferralViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.getReferralImage
import com.google.firebase.firestore.FirebaseFirestore
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import level.game.model.mind.GroupMeditationUserList
import level.game.model.today.HomeEmojiListItems
import level.game.model.today.PostMeditationFeedbackOptionListItems
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.retrofit.viewModel.ReminderAlarmViewModel
import level.game.session.SharePreferenceManager

/**
 * Journal after a session: the mood after it, what stood out, an optional daily reminder, and the
 * referral or upgrade cards; submitting sends the mood change and goes on to GainXp. After a group
 * session the user is also taken out of the room.
 */
class MeditationFeedbackJournalActivity : BaseActivity(), EmojiSelectCallback, FeedbackSelectCallback,
    AudioActionListener {

    companion object {
        const val COMPANION_INIT = 0
        private const val JWT_SECRET = "JWT_SECRET_PLACEHOLDER"
    }

    lateinit var meditationFeedbackJournalBinding: MeditationFeedbackJournalBinding
    /**
     * Another name for meditationFeedbackJournalBinding; both return the same object.
     */
    val feedbackBinding: MeditationFeedbackJournalBinding
        get() = meditationFeedbackJournalBinding

    /**
     * Set once in onCreate from intent extras: a missing int extra gives 0, and a missing imFrom
     * or activity_id becomes the text "null".
     */
    var activityType = 0
    var imFrom = ""
    var activityId = ""
    var meditationId = ""
    var xpPoints = 0
    var timeInMins = 0
    var goalId = ""
    var moodId = ""
    /**
     * Stays empty until an emoji is chosen.
     */
    var newMoodId = ""
    var homeEmojiListItem: HomeEmojiListItems? = null
    /**
     * Holds at most one entry per option id, and only options that are currently selected.
     */
    val feedbackOptions = ArrayList<PostMeditationFeedbackOptionListItems>()

    /**
     * In the code shown, hour and minute are always set together with reminderHour and
     * reminderMinute, to the same values.
     */
    var hour = 0
    var minute = 0
    var reminderHour = 0
    var reminderMinute = 0
    var reminderAlarmViewModel: ReminderAlarmViewModel? = null
    var reminderAlarmDatabase: ReminderAlarmDatabase? = null

    /**
     * Assigned only on the group-session path; reading it anywhere else throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: FirebaseFirestore
    /**
     * The text "null" marks a missing room; the check before the Firestore read compares against
     * that string.
     */
    var roomId = ""
    var groupMeditationUserDeletingData: GroupMeditationUserList? = null
    var groupMeditationUserUpdatingData: GroupMeditationUserList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meditationFeedbackJournalBinding = MeditationFeedbackJournalBinding.inflate(layoutInflater)
        setContentView(meditationFeedbackJournalBinding.root)

        activityType = intent.getIntExtra("activity_type", 0)
        imFrom = intent?.getStringExtra("imFrom").toString()
        activityId = intent?.getStringExtra("activity_id").toString()
        meditationId = activityId
        xpPoints = intent.getIntExtra("xp_points", 0)
        timeInMins = intent.getIntExtra("timeInMins", 0)
        // Defaults to the text "null", not an empty string.
        roomId = intent.getStringExtra("roomId") ?: "null"

        val preferences = SharePreferenceManager.getInstance(this)
        val user = preferences.getUserLogin()?.get(0)
        // toString turns a missing preference into the text "null".
        moodId = preferences.getStringValue("moodId").toString()
        goalId = preferences.getStringValue("goalId").toString()

        reminderAlarmViewModel = ViewModelProvider(this)[ReminderAlarmViewModel::class.java]
        reminderAlarmDatabase = ReminderAlarmDatabase.getInstance(this)

        val emojiAdapter = HomeEmojiAdapter(this, this)
        emojiAdapter.listItems.addAll(homeEmojiOptions())
        meditationFeedbackJournalBinding.emojiRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        meditationFeedbackJournalBinding.emojiRecycler.adapter = emojiAdapter
        // Options are laid out in two columns.
        meditationFeedbackJournalBinding.optionsRecycler.layoutManager = GridLayoutManager(this, 2)
        meditationFeedbackJournalBinding.optionsRecycler.adapter = FeedbackOptionAdapter(this, this)

        // The picker starts at the time the screen was created.
        val now = Calendar.getInstance()
        hour = now[Calendar.HOUR_OF_DAY]
        minute = now[Calendar.MINUTE]
        reminderHour = hour
        reminderMinute = minute
        meditationFeedbackJournalBinding.timeLayout.setDebouncedClickListener {
            // The final false argument selects a 12-hour picker. Because hour and minute are
            // updated, the next time the picker opens it shows the last chosen time.
            TimePickerDialog(this, { _, h, m ->
                hour = h
                minute = m
                reminderHour = h
                reminderMinute = m
                MeditationTimeUpdater(this).invoke()
            }, hour, minute, false).show()
        }
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // The new checked state is ignored, so the check runs on every toggle, both on and off.
        meditationFeedbackJournalBinding.reminderSwitch.setOnCheckedChangeListener { _, _ ->
            NotificationPermissionCheck(this, alarmManager).invoke()
        }

        // The referral card for members, the upgrade card (paywall) for everyone else.
        if (isUnlocked(user?.premium_till.toString())) {
            meditationFeedbackJournalBinding.imgReferralFremium.visibility = android.view.View.GONE
            meditationFeedbackJournalBinding.imgReferralPremium.setDebouncedClickListener(OpenReferralAction(this))
        } else {
            meditationFeedbackJournalBinding.imgReferralPremium.visibility = android.view.View.GONE
            meditationFeedbackJournalBinding.imgReferralFremium.setDebouncedClickListener(OpenPaymentPageAction(this))
        }
        // Called for both members and non-members, after the correct card has been set up.
        loadReferralImage(user?.jwt_token.toString())

        meditationFeedbackJournalBinding.btnSubmit.setDebouncedClickListener(SubmitMeditationFeedbackAction(this))

        // Both conditions are needed: the source must be a group session and roomId must not be
        // the "null" marker.
        if (imFrom == "Group_Meditation" && roomId != "null") {
            db = FirebaseFirestore.getInstance()
            // A single get, not a listener, so later changes to the room are not seen here.
            db.collection("group_meditation_rooms").document(roomId).get()
                .addOnSuccessListener { RoomUsersDeletionHandler(this).invoke(it) }
        }
    }

    private fun loadReferralImage(authToken: String) {
        // Any exception while building the token or starting the load is caught, and the screen is
        // then left without the referral image.
        try {
            prepareToken()
            val token = "auth " + Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8))
                .compact()
            val referralViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
                .get(ReferralViewModel::class.java)
            // The liveData block runs on the IO dispatcher while it has an active observer, and
            // its result goes to FeedbackStateObserver.
            liveData(Dispatchers.IO) { getReferralImage(this, referralViewModel, token) }
                .observe(this, FeedbackStateObserver(this))
        } catch (e: Exception) {
        }
    }

    override fun onEmojiSelected(emoji: HomeEmojiListItems?, pos: Int, emojiIcon: String?, emojiId: Int) {
        // A null emoji leaves the previous selection unchanged.
        homeEmojiListItem = emoji ?: return
        newMoodId = emoji.id
        FeedbackShowAction(this).invoke()
    }

    override fun onFeedbackOptionSelected(option: PostMeditationFeedbackOptionListItems?, pos: Int) {
        option ?: return
        // Removing first, then adding only when selected, keeps each id at most once. For example,
        // selecting id 3 gives [3], and tapping it again with isSelected false gives [].
        feedbackOptions.removeAll { it.id == option.id }
        if (option.isSelected) feedbackOptions.add(option)
    }

    /**
     * The permission dialog's "allow": opens this app's notification settings, or, once
     * notifications are enabled, the exact alarm setting that the second dialog asks for.
     */
    override fun onPositive() {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The exact-alarm settings action exists only on Android 12 and later.
            startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:$packageName")))
            return
        }
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        )
    }

    override fun onNegative() {
        // Changing the checked state fires the switch listener again, so
        // NotificationPermissionCheck runs once more.
        meditationFeedbackJournalBinding.reminderSwitch.isChecked = false
    }
}
