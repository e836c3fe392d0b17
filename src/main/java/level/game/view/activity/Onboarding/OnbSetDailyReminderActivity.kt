/*
 * Lets the user pick a daily reminder time during onboarding, asks for the notification
 * permission, stores the reminder through ReminderAlarmViewModel and registers it with
 * AlarmManager before moving on to PaymentPageActivity. onCreate fills the permission list, calls
 * init, seeds the picker with the current time and wires every view to an action object given this
 * activity. The permission result leads to scheduleReminder, which reads the shared hour and
 * minute fields. If exact alarms are not allowed, the prepared bundle is parked in the view model
 * and the settings screen is offered instead. The payment page opens only after scheduling or from
 * the settings result callback.
 */
package level.game.view.activity.Onboarding

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Objects
import java.util.TimeZone

import level.game.R
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.retrofit.viewModel.ReminderAlarmViewModel
import level.game.utils.ReminderAlarmBroadcastReceiver
import level.game.view.activity.payment.PaymentPageActivity

import app.alerts.PlatformApiHelper
import app.alerts.applyInsetListener
import app.alerts.computeAlarmTime
import app.alerts.formatElapsed
import app.alerts.initWorkManager
import app.alerts.scheduleAlarmWorker
import app.alerts.setDebouncedClickListener
import app.alerts.showCustomDialog
import app.alerts.showToast
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras

import app.base.BaseActivity

import app.binding.ActivityOnbSetDailyReminderBinding


import androidx.core.app.ActivityCompat

import onboarding.ReminderTimeChangedListener
import onboarding.FinishReminderAction
import onboarding.HideReminderOptionAction
import onboarding.ReminderSettingsClickListener
import onboarding.OpenPaymentFromReminderAction
import onboarding.ReminderPaymentNavAction
import onboarding.ReminderPermissionAction
import onboarding.ReminderTimeUpdateAction
import onboarding.ShowReminderPanelAction
import onboarding.ShowReminderPanelCopyAction

import app.callback.AudioActionListener

/**
 * Implements AudioActionListener so that onPositive and onNegative can serve as the answers to the
 * dialog built in showPermissionRationale.
 */
class OnbSetDailyReminderActivity : BaseActivity(), AudioActionListener {

    /**
     * Passed as the channel id, while channelDescription becomes the user-visible channel name.
     */
    val channelName = "Notification Channel"
    private val channelDescription = "In app notification channel"
    /**
     * Any value works as long as onRequestPermissionsResult compares against this same field.
     */
    private val permissionRequestCode = 123
    /**
     * Filled in onCreate according to API level, so it is empty below API 31 and holds at most two
     * entries.
     */
    private val requestedPermissions = ArrayList<String>()
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    lateinit var onbSetDailyReminderBinding: ActivityOnbSetDailyReminderBinding

    lateinit var reminderViewModel: ReminderAlarmViewModel
    lateinit var reminderDatabase: ReminderAlarmDatabase
    /**
     * Selected reminder time in 24-hour form, read by scheduleReminder; it stays 0 until onCreate
     * copies the picker's initial values into it.
     */
    @JvmField var hour: Int = DEFAULT_VALUE
    @JvmField var minute: Int = DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onbSetDailyReminderBinding = ActivityOnbSetDailyReminderBinding.inflate(layoutInflater)
        setContentView(onbSetDailyReminderBinding.root)
        // The listed child layouts are passed to applyInsetListener together with the root view.
        applyInsetListener(onbSetDailyReminderBinding.root, mutableListOf(onbSetDailyReminderBinding.layoutTimeScreen, onbSetDailyReminderBinding.layoutSetTime, onbSetDailyReminderBinding.layoutSetButton))
        // Exact-alarm access is listed from API 31, but onRequestPermissionsResult leaves it out
        // of its check; it is tested in scheduleReminder through canScheduleExactAlarms instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestedPermissions.add(Manifest.permission.SCHEDULE_EXACT_ALARM)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requestedPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        trackPageVisit("Onboarding Reminder", "", "")
        // Must run before anything touches reminderViewModel, reminderDatabase or
        // settingsLauncher, since they are lateinit.
        init()
        //clock
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = Calendar.getInstance()[Calendar.MINUTE]
        onbSetDailyReminderBinding.txtReminderTime.text = formatTime(calendar)
        onbSetDailyReminderBinding.txtReminderTimeTS.text = formatTime(calendar)
        onbSetDailyReminderBinding.timePicker.hour = calendar[Calendar.HOUR_OF_DAY]
        onbSetDailyReminderBinding.timePicker.minute = calendar[Calendar.MINUTE]
        onbSetDailyReminderBinding.timePicker.setOnTimeChangedListener(ReminderTimeChangedListener(this))
        // Copying the picker back makes the fields match the displayed time even if the user never
        // changes it.
        hour = onbSetDailyReminderBinding.timePicker.hour
        minute = onbSetDailyReminderBinding.timePicker.minute

        onbSetDailyReminderBinding.imgBackArrow.setDebouncedClickListener(FinishReminderAction(this))
        onbSetDailyReminderBinding.imgCross.setDebouncedClickListener(OpenPaymentFromReminderAction(this))
        onbSetDailyReminderBinding.btnSetReminder.setDebouncedClickListener(ReminderPermissionAction(this))
        onbSetDailyReminderBinding.layoutChooseTime.setDebouncedClickListener(ShowReminderPanelAction(this))
        onbSetDailyReminderBinding.layoutChooseTimeTS.setDebouncedClickListener(ShowReminderPanelCopyAction(this))
        onbSetDailyReminderBinding.btnSetTime.setDebouncedClickListener(ReminderTimeUpdateAction(this))
        onbSetDailyReminderBinding.layoutTimeScreen.setDebouncedClickListener(HideReminderOptionAction(this))
        onbSetDailyReminderBinding.swcAlarmSetNotSetTS.setDebouncedClickListener(ReminderPaymentNavAction(this))
        // Creating a channel with an id that already exists does not add a second one, so
        // repeating this on every onCreate keeps a single channel.
        val channel = NotificationChannel(channelName, channelDescription, NotificationManager.IMPORTANCE_HIGH)
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }


    private fun init() {
        // registerForActivityResult below must run before the activity is started, which is why it
        // lives in this onCreate-time setup.
        reminderDatabase = ReminderAlarmDatabase.getInstance(this)
        reminderViewModel = ViewModelProvider(this)[ReminderAlarmViewModel::class.java]
        reminderViewModel.loadAlarms(reminderDatabase)
        // The result code is ignored: returning from settings by any route marks the view model as
        // deleting and opens the payment page.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // This callback will be executed with the result from the activity you started
            reminderViewModel.isDeleting.value = true
            startActivityNewTask(this, PaymentPageActivity::class.java, OnboardingSourceExtras)
        }
    }

    /**
     * Twelve-hour format with a marker, so 14:05 becomes "02:05 PM"; no locale is given, so the
     * device default applies.
     */
    fun formatTime(calendar: Calendar): String {
        val sdf = SimpleDateFormat("hh:mm aa")
        return sdf.format(calendar.timeInMillis).toString()
    }

    /**
     * Expects init to have run and hour/minute to hold the chosen time; the reminder is dated
     * today in the default time zone.
     */
    fun scheduleReminder() {
        val c = Calendar.getInstance(TimeZone.getDefault())
        val currentHour = hour
        val currentMinute = minute
        val currentDate = c[Calendar.DAY_OF_MONTH]
        val currentMonth = c[Calendar.MONTH] + 1
        val currentYear = c[Calendar.YEAR]

        //Get the URI to the Default Alarm Sound
        val alarmSound = Settings.System.DEFAULT_ALARM_ALERT_URI
        var reminderLabel = "It's time for your Meditation"
        val alarmState = 1
        val repeatState = true
        val fiveMinutes = 5
        val startingSnooze = 3
        val maxSnooze = 13
        val vibrateOnAlarm = false
        val soundOnAlarm = 2
        // The repeat flag is true and the snooze values 5, 3 and 13 are stored with the entity;
        // the label and alarm sound also travel in the bundle.
        val reminderAlarmObject = ReminderAlarmEntity(currentHour, currentMinute, vibrateOnAlarm, repeatState, fiveMinutes,
            startingSnooze,
            maxSnooze, false, soundOnAlarm, currentDate, currentMonth, currentYear, alarmSound, reminderLabel, alarmState, false
        )
        // The repeat list holds only day 1, so the sort on the next lines changes nothing.
        val everyDayOfWeek = arrayListOf(
            1
        )
        initWorkManager(this)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        everyDayOfWeek.sort()
        val customLocalDate = LocalDate.of(reminderAlarmObject.alarmYear, reminderAlarmObject.alarmMonth, reminderAlarmObject.alarmDay)
        val customLocalTime = LocalTime.of(reminderAlarmObject.alarmHour, reminderAlarmObject.alarmMinutes)
        // The double bang throws if computeAlarmTime returns null, so a non-null time is required
        // here.
        val customAlarmDateTime = computeAlarmTime(customLocalDate, customLocalTime, reminderAlarmObject.isRepeatOn, everyDayOfWeek)!!
        // The generated row id becomes alarmID, which later supplies the ReminderAlarmID used as
        // the PendingIntent request code.
        val ids = reminderViewModel.addAlarm(reminderDatabase, reminderAlarmObject, everyDayOfWeek)
        reminderAlarmObject.alarmID = ids[0]
        val bundle = reminderAlarmObject.getAlarmDetailsInABundle()
        bundle.putIntegerArrayList("ReminderAlarmRepeatDays", everyDayOfWeek)
        bundle.putSerializable("ALARM_DATE_TIME", customAlarmDateTime)

        // Without exact-alarm access the bundle is kept in the view model and the user is sent to
        // the system screen; the dialog cannot be cancelled, so they must press the button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PlatformApiHelper.canScheduleExactAlarms(alarmManager)) {
            reminderViewModel.isSaving.value = true
            reminderViewModel.bundleData = MutableLiveData()
            reminderViewModel.bundleData!!.value = bundle
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            AlertDialog.Builder(this)
                .setMessage(R.string.request_exact_alarm_perm)
                .setCancelable(false)
                .setPositiveButton("Go to Settings", ReminderSettingsClickListener(this, intent))
                .show()
        } else {
            // The LocalDateTime is read back and removed, so the broadcast bundle carries the
            // repeat days and entity details but not this object.
            val customAlarmTime = bundle.getSerializable("ALARM_DATE_TIME") as LocalDateTime
            bundle.remove("ALARM_DATE_TIME")
            reminderViewModel.updateAlarmEnabled(reminderDatabase, Objects.requireNonNull(customAlarmTime).hour, customAlarmTime.minute, 1)
            val systemAlarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val intent = Intent(applicationContext, ReminderAlarmBroadcastReceiver::class.java)
            intent.action = "level.game.ReminderAlarmDeliverAlarm"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("ReminderAlarmDetails", bundle)
            // Using the alarm id as request code keeps one PendingIntent per alarm; getInt returns
            // 0 if the key is absent.
            val pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                bundle.getInt("ReminderAlarmID"), intent, PendingIntent.FLAG_IMMUTABLE
            )
            // Seconds are set to zero and toEpochSecond drops any fraction, so the alarm fires on
            // the minute boundary.
            val customAlarmTimeZonedDateTime = ZonedDateTime.of(customAlarmTime.withSecond(0), ZoneId.systemDefault())
            // The same PendingIntent is both the alarm action and the clock info's show intent.
            val alarmClockInfo = AlarmManager.AlarmClockInfo((customAlarmTimeZonedDateTime.toEpochSecond() * 1000), pendingIntent)
            systemAlarmManager.setAlarmClock(alarmClockInfo, pendingIntent)
            // For example, an alarm at 07:30 checked at 07:00:00 gives 1,800,000 ms, which
            // formatElapsed turns into the toast text.
            val timeInMillis = (customAlarmTimeZonedDateTime.toEpochSecond() * 1000) - System.currentTimeMillis()
            showToast(this, "Alarm will go off in ${formatElapsed(timeInMillis)}")
            scheduleAlarmWorker(this)
            // The payment page opens here, or from the settings launcher callback after returning.
            startActivityNewTask(this, PaymentPageActivity::class.java, OnboardingSourceExtras)
        }
    }

    /**
     * The other choice of the rationale dialog skips the permission request and goes on to the
     * payment page.
     */
    override fun onNegative() {
        startActivityWithExtras(this, PaymentPageActivity::class.java, OnboardingSourceExtras)
    }

    /**
     * Used by all three payment-page launches, so the page always receives imFrom set to
     * "OnBoarding".
     */
    object OnboardingSourceExtras : (Bundle) -> Unit {
        override fun invoke(p1: Bundle) {
            p1.putString("imFrom", "OnBoarding")
        }
    }

    override fun onPositive() {
        // Below API 33 nothing is requested, so no result callback arrives and scheduleReminder is
        // not reached from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, requestedPermissions.toTypedArray(), permissionRequestCode)
        }
    }

    fun showPermissionRationale() {
        // The final argument is this activity as the AudioActionListener that receives the
        // dialog's answers.
        showCustomDialog(this,
            0,
            getString(R.string.permission2),
            getString(R.string.permission3),
            getString(R.string.allow),
            getString(R.string.deleteDialog4),
            true, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every counted permission is granted; one denied notification permission gives -1.
            var sum = 0
            // An empty result array, as when the request is cancelled, leaves the sum at 0 and
            // leads to scheduleReminder.
            if (grantResults.isNotEmpty()) {
                for ((index, i) in grantResults.withIndex()) {
                    if (permissions[index] != Manifest.permission.SCHEDULE_EXACT_ALARM) sum += i
                }
            }

            if (sum != PackageManager.PERMISSION_GRANTED) {
                for ((index, permission) in permissions.withIndex()) {
                    // No rationale after a denial means the system will not ask again, so the app
                    // details screen opens once; when a rationale could still be shown, nothing
                    // happens here.
                    if (permission != Manifest.permission.SCHEDULE_EXACT_ALARM && grantResults[index] == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(permission)) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        break
                    }
                }
            } else {
                // Permissions granted
                scheduleReminder()
            }
        }
    }
}
