/*
 * Submits post-meditation feedback when a mood emoji has been chosen, then can schedule a next-day
 * reminder, and opens the XP screen. Selected option names and the typed comment are joined into
 * one feedback string. That string, the mood ids, the meditation id and the user id are signed
 * into an HS256 JWT and sent through MoodUpdateAfterMeditationJob, and ActivityLoginResultObserver
 * observes the resulting LiveData. The chosen mood id and emoji image are saved through
 * SharePreferenceManager. With the reminder switch on, a ReminderAlarmEntity is stored and an
 * exact alarm clock is set to broadcast to ReminderAlarmBroadcastReceiver.
 */
package app.meditation2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import app.alerts.computeAlarmTime
import app.alerts.formatElapsed
import app.alerts.initWorkManager
import app.alerts.nowPlusFiveMinutes
import app.alerts.scheduleAlarmWorker
import app.alerts.showToast
import app.alerts.startActivityWithExtras
import app.alerts.ArrayUtils
import app.callbacks.ActivityApi
import app.callbacks.ActivityLoginResultObserver
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.network.ApiRequestRunner
import app.viewmodel.MoodUpdateAfterMeditationJob
import app.viewmodel.MediaViewModel as RepositoryViewModel3
import app.viewmodel.ViewModelFactory
import com.google.protobuf.InvalidProtocolBufferException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone
import level.game.model.ReminderAlarmEntity
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.utils.ReminderAlarmBroadcastReceiver
import level.game.view.activity.GainXpActivity
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity
import kotlinx.coroutines.Dispatchers

class SubmitMeditationFeedbackAction(private val activity: MeditationFeedbackJournalActivity) : Function0<Unit> {
    override fun invoke() {
        // Without a selected emoji the action does nothing, including navigation.
        if (activity.homeEmojiListItem != null) {
            var selectedOptions = ""
            // Each selected option adds its name and a comma-space, so options A and B with
            // comment x give "A, B, x"; with nothing selected only the comment remains.
            for (items in activity.feedbackOptions) {
                if (items.isSelected) {
                    val name = items.name
                    selectedOptions += name + ", "
                }
            }
            val comment = activity.feedbackBinding.feedbackInput.text
            val feedback = "" + selectedOptions + comment


            val endpoints = ActivityApi()
            val observerLoginResult = ActivityLoginResultObserver(activity, endpoints)

            val moodBefore = activity.moodId
            val moodAfter = activity.newMoodId
            val meditationId = activity.meditationId
            val moodsTag = activity.goalId
            val userId = activity.userId

            // Any exception while building or sending the request is swallowed, so a failed upload
            // does not stop the preference writes, reminder or navigation below.
            try {
                val serviceApi = ApiClient.meditationApi
                val serviceUpdate = ApiServiceHolder(serviceApi)
                val factory = ViewModelFactory(serviceUpdate)
                // A ViewModelProvider scoped to the activity hands back the same MediaViewModel
                // instance on repeated submissions during the activity's lifetime.
                val updateViewModel = ViewModelProvider(activity, factory).get(
                    RepositoryViewModel3::class.java
                )
                nowPlusFiveMinutes()
                val jwtBuilder = Jwts.builder()
                try {
                    // Lazily creates the shared preference manager. An
                    // InvalidProtocolBufferException is ignored here and leaves the instance null.
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = SharePreferenceManager(activity)
                    }
                } catch (_: InvalidProtocolBufferException) {
                }
                // The stored login must be non-null with a User at index 0; otherwise the thrown
                // exception lands in the outer catch and the request is not sent.
                val userLogin = SharePreferenceManager.instance!!.getUserLogin()!!
                val user = userLogin[0] as User
                val jwtAuth = jwtBuilder
                    .claim("auth_token", user.jwt_token)
                    .claim("before_meditation", moodBefore)
                    .claim("after_meditation", moodAfter)
                    .claim("meditation_id", meditationId)
                    .claim("user_id", userId)
                    .claim("feedback ", feedback)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray(Charsets.UTF_8))
                    .compact()
                // The compact token is sent with an "auth " prefix.
                val authToken = "auth $jwtAuth"

                // The job runs on the IO dispatcher. The returned LiveData is observed with the
                // activity as lifecycle owner, so results stop arriving once the activity is
                // destroyed.
                val call = ApiRequestRunner.execute(Dispatchers.IO) {
                    MoodUpdateAfterMeditationJob(updateViewModel, authToken).run(this)
                }
                call.observe(
                    activity,
                    observerLoginResult as androidx.lifecycle.Observer<app.data.model.Resource<Any?>>
                )
            } catch (_: Exception) {
            }
            // Lazy initialisation is repeated before each preference write, because the earlier
            // block may have been skipped by an exception.
            try {
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = SharePreferenceManager(activity)
                }
            } catch (_: InvalidProtocolBufferException) {
            }
            // Persists the chosen mood id, and then its emoji image under moodImg.
            SharePreferenceManager.instance!!.putStringValue(
                "moodId",
                activity.homeEmojiListItem!!.id
            )
            try {
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = SharePreferenceManager(activity)
                }
            } catch (_: InvalidProtocolBufferException) {
            }
            SharePreferenceManager.instance!!
                .putIntValue(activity.homeEmojiListItem!!.emojiImage, "moodImg")
            val reminderSwitch = activity.feedbackBinding.reminderSwitch
            if (reminderSwitch.isChecked) {
                // The reminder date is tomorrow in the default time zone. Calendar fields 5, 2 and
                // 1 are day of month, zero-based month and year, which is why 1 is added to the
                // month. The last day of a month rolls over to day 1 of the next.
                val calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.add(5, 1)
                val moods = ReminderAlarmEntity(
                    activity.reminderHour,
                    activity.reminderMinute,
                    false,
                    true,
                    5,
                    3,
                    13,
                    false,
                    2,
                    calendar[5], calendar[2] + 1,
                    calendar[1], Settings.System.DEFAULT_ALARM_ALERT_URI,
                    "It's time for your Meditation",
                    1, false
                )
                // The repeat-day list holds the single value 1. It goes both to computeAlarmTime
                // and into the stored alarm.
                val days = ArrayUtils.arrayListOf(
                    1
                )
                initWorkManager(activity)
                val alarmManager = activity.getSystemService("alarm") as AlarmManager
                days.sort()
                val date = LocalDate.of(moods.alarmYear, moods.alarmMonth, moods.alarmDay)
                val time = LocalTime.of(moods.alarmHour, moods.alarmMinutes)
                // computeAlarmTime combines the stored date and reminder time with the repeat flag
                // and days into the trigger LocalDateTime; a null result throws here.
                val alarmDate = computeAlarmTime(date, time, moods.isRepeatOn, days)!!
                // addAlarm returns the inserted ids, and the first becomes the alarm's id. The id
                // is set before the details bundle is built, so the bundle carries it for the
                // request code below.
                moods.alarmID = activity.reminderAlarmViewModel!!.addAlarm(activity.reminderAlarmDatabase!!, moods, days)[0]
                val alarmDetails = moods.getAlarmDetailsInABundle()
                alarmDetails.putIntegerArrayList("ReminderAlarmRepeatDays", days)
                // The trigger time passes through the bundle and is removed again, so only the
                // repeat days are added to the extras sent to the receiver.
                alarmDetails.putSerializable("ALARM_DATE_TIME", alarmDate)
                val alarmContext = alarmDetails.getSerializable("ALARM_DATE_TIME") as LocalDateTime
                alarmDetails.remove("ALARM_DATE_TIME")

                Objects.requireNonNull<Any?>(alarmContext)

                // Updates the stored alarm that matches the trigger hour and minute, passing 1.
                activity.reminderAlarmViewModel!!
                    .updateAlarmEnabled(activity.reminderAlarmDatabase!!, alarmContext.hour, alarmContext.minute, 1)
                val alarmClockManager = activity.getSystemService("alarm") as AlarmManager
                val appContext = activity.applicationContext
                val intent = Intent(appContext, ReminderAlarmBroadcastReceiver::class.java)
                intent.action = "level.game.ReminderAlarmDeliverAlarm"
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("ReminderAlarmDetails", alarmDetails)
                val id = alarmDetails.getInt("ReminderAlarmID")
                // The alarm id serves as request code, so alarms with different ids get separate
                // PendingIntents. FLAG_IMMUTABLE fixes the extras at creation.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity.applicationContext,
                    id,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // Milliseconds from now to the trigger, with seconds zeroed. A trigger 90 seconds
                // ahead gives 90000, which formatElapsed turns into the toast text.
                val delta = ZonedDateTime.of(alarmContext.withSecond(0), ZoneId.systemDefault()).toEpochSecond() * 1000 - System.currentTimeMillis()
                // setAlarmClock fires at the exact trigger time. The same PendingIntent also
                // serves as the show intent for the system alarm UI.
                alarmClockManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(
                        ZonedDateTime.of(
                            alarmContext.withSecond(
                                0
                            ), ZoneId.systemDefault()
                        ).toEpochSecond() * 1000, pendingIntent
                    ), pendingIntent
                )
                val remaining = formatElapsed(delta)
                showToast(activity, "Alarm will go off in $remaining")
                scheduleAlarmWorker(activity)
            }
            // Runs whether or not a reminder was set, with extras filled by
            // FeedbackJournalExtrasFiller.
            startActivityWithExtras(activity, GainXpActivity::class.java, FeedbackJournalExtrasFiller(activity))
        }
    }
}
