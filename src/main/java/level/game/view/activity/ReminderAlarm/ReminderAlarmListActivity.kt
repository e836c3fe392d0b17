/*
 * Shows the user's reminder alarms in a list and adds, reschedules, disables and deletes them,
 * keeping the database, the ViewModel's cached list and the AlarmManager schedule in step. Each
 * alarm is scheduled with setAlarmClock and a broadcast PendingIntent whose request code is the
 * alarm ID, and cancelled by rebuilding a matching PendingIntent with FLAG_NO_CREATE. When exact
 * alarms are not allowed, scheduleAlarm parks the prepared Bundle and an isSaving flag in the
 * ViewModel and sends the user to system settings; onResume picks the Bundle up again. onCreate
 * must set up the database, the ViewModel, the adapter and the result launchers before any row
 * callback runs, because every later method uses them through !! or lateinit.
 */
package level.game.view.activity.ReminderAlarm

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import app.viewmodel.AlarmEntityLoader
import app.viewmodel.RepeatDaysLoader as DaysLoader
import app.viewmodel.AlarmIdLoadAndRemove as ItemClickListener

import app.alerts.PlatformApiHelper
import app.alerts.applyInsetListener
import app.alerts.computeAlarmTime
import app.alerts.formatElapsed
import app.alerts.initWorkManager
import app.alerts.scheduleAlarmWorker
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog
import app.alerts.showToast
import app.alerts.stopReminderServices

import app.base.BaseActivity

import binding.ReminderAlarmListBinding
import app.binding.ToolbarBinding

import app.ui.adapter.AlarmAdapter

import level.game.R
import level.game.model.ReminderAlarmEntity
import level.game.retrofit.repository.ReminderAlarmDatabase
import level.game.retrofit.viewModel.ReminderAlarmViewModel
import level.game.utils.ReminderAlarmBroadcastReceiver
import level.game.utils.ReminderAlarmRingService
import level.game.utils.ReminderAlarmSnoozeService

import reminder.alarm.view.AlarmDeleteResultListener
import reminder.alarm.view.AlarmLoadRunnable as AlarmDeleteTask
import reminder.alarm.view.AlarmDetailsResultListener
import reminder.alarm.view.AlarmEditHandler
import reminder.alarm.view.AlarmListResultListener
import reminder.alarm.view.DeleteAlarmsAction
import reminder.alarm.view.DeleteSelectedAction
import reminder.alarm.view.ExitSelectionModeAction
import reminder.alarm.view.FinishActivityAction
import reminder.alarm.view.HideProgressAction
import reminder.alarm.view.NewAlarmLauncherAction
import reminder.alarm.view.SettingsPromptClickListener as OpenExactAlarmSettingsListener
import reminder.alarm.view.ShowProgressAction

import app.callback.AudioActionListener

import tasks.ServiceStarterTask

/**
 * The activity is passed as the listener to AlarmAdapter and to showCustomDialog, so the
 * overridden callbacks below are where row edits and dialog buttons arrive.
 */
class ReminderAlarmListActivity : BaseActivity(), AlarmAdapter.AlarmListener, AudioActionListener {


    /**
     * These three are null until onCreate assigns them, and every method dereferences them with
     * !!, so no callback may run before onCreate.
     */
    var database: ReminderAlarmDatabase? = null
    var viewModel: ReminderAlarmViewModel? = null
    var adapter: AlarmAdapter? = null
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    lateinit var newAlarmActLauncher: ActivityResultLauncher<Intent>
    lateinit var detailsLauncher: ActivityResultLauncher<Intent>
    var hasPendingPrompt = false
    lateinit var reminderAlarmListBinding: ReminderAlarmListBinding
    lateinit var layoutToolBarBinding: ToolbarBinding
    val addRequestCode = 103 // For adding a new alarm
    val editRequestCode = 604 // For rescheduling an existing alarm
    val deleteRequestCode = 504 // For deleting an alarm
    val disableRequestCode = 509 // For disabling an alarm
    val permissionRequestCode = 123
    /**
     * Filled in onCreate by API level: empty below API 31, SCHEDULE_EXACT_ALARM from 31, plus
     * POST_NOTIFICATIONS from 33.
     */
    val permissionsToRequest = arrayListOf<String>()
    companion object {
        const val DEFAULT_CODE = 0
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated and set as the content view before any view inside it is
        // touched.
        reminderAlarmListBinding = ReminderAlarmListBinding.inflate(layoutInflater)
        layoutToolBarBinding = reminderAlarmListBinding.layoutToolbar
        setContentView(reminderAlarmListBinding.root)
        reminderAlarmListBinding.root.applyInsetListener(listOf(reminderAlarmListBinding.mainLayout))


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsToRequest.add(Manifest.permission.SCHEDULE_EXACT_ALARM)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // When notifications are off, the dialog's positive button leads to onPositive, which
        // requests permissionsToRequest.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            showNotificationPermissionDialog()
        }


        val intent = intent
        val sourceType = intent?.getStringExtra("imFrom")

        // loadAlarms has to run before getAlarmList further down, because the adapter is built
        // from that list and the !! on it throws if the list is still null.
        database = ReminderAlarmDatabase.getInstance(this)
        viewModel = ViewModelProvider(this)[ReminderAlarmViewModel::class.java]
        viewModel!!.loadAlarms(database!!)

        reminderAlarmListBinding.layoutAddReminder.setDebouncedClickListener(
             NewAlarmLauncherAction(this)
        )
        layoutToolBarBinding.customBackBtn.setDebouncedClickListener(
            FinishActivityAction(this)
        )
        layoutToolBarBinding.imgLeftEndBtnFav.visibility = View.VISIBLE
        layoutToolBarBinding.imgLeftEndBtnFav.setImageResource(R.drawable.ic_affirmation_info)
        layoutToolBarBinding.imgLeftEndBtnFav.setDebouncedClickListener(
            ShowProgressAction(this)
        )
        reminderAlarmListBinding.readmeDone.setDebouncedClickListener(
            HideProgressAction(this)
        )
        // The toolbar download button is reused as the delete button; refreshEmptyState later
        // hides it whenever the list is empty.
        layoutToolBarBinding.imgBtnDownload.visibility = View.VISIBLE
        layoutToolBarBinding.imgBtnDownload.setImageResource(R.drawable.delete_icon)
        layoutToolBarBinding.imgBtnDownload.setDebouncedClickListener(
            DeleteSelectedAction(this)
        )
        reminderAlarmListBinding.btnDeleteSelected.setDebouncedClickListener(
            DeleteAlarmsAction(this)
        )
        layoutToolBarBinding.imgCross.setDebouncedClickListener(
            ExitSelectionModeAction(this)
        )


        setupLayoutManager(this, reminderAlarmListBinding.recvMyReminders, "vertical")
        // The adapter holds this same list object, so removals made in removeAlarm and insertions
        // made by addAlarm only need notify calls, not a new adapter.
        val alarms = viewModel!!.getAlarmList()!!
        adapter = AlarmAdapter(alarms, this, this)
        reminderAlarmListBinding.recvMyReminders.adapter = adapter

        lifecycle.addObserver(viewModel!!) // Attach ViewModel as observer
        // registerForActivityResult must be called before the activity reaches STARTED, and the
        // lateinit launchers must be assigned before they are used. The launch of
        // newAlarmActLauncher a few lines below depends on this order.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AlarmListResultListener(this)
        )
        newAlarmActLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AlarmDetailsResultListener(this)
        )
        detailsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AlarmDeleteResultListener(this)
        )

        // The same "imFrom" extra is read again here, defaulting to an empty string so that
        // trackPageVisit never gets null.
        val pageOrigin = intent.getStringExtra("imFrom") ?: ""
        trackPageVisit("Reminder", pageOrigin, "")

        val sharedPrefs = getSharedPreferences("SharePrefRingFile", MODE_PRIVATE)
        // Taken from the static state of the ring and snooze services: true while either one is
        // ringing or running in the foreground.
        val isAlarmRinging = ReminderAlarmRingService.isRinging || ReminderAlarmSnoozeService.isForegroundRunning
        var shouldPromptBatteryOptimization = true

        // An external request to create an alarm is forwarded to the details screen with all of
        // its extras copied. For example, an intent with action ACTION_NEW_ALARM_FROM_INTENT and
        // hour/minute extras reaches ReminderAlarmDetailsActivity unchanged, and the battery check
        // below is skipped.
        if(intent.action != null && intent.action == "ACTION_NEW_ALARM_FROM_INTENT"){
            val intent = Intent(this@ReminderAlarmListActivity, ReminderAlarmDetailsActivity::class.java)
            intent.action = "ACTION_NEW_ALARM_FROM_INTENT"
            if(getIntent().extras != null){
                val extras = getIntent().extras // Get the intent that started the activity
                intent.putExtras(extras!!)
            }
            newAlarmActLauncher.launch(intent)
            shouldPromptBatteryOptimization = false
        }
        // Runs only on a fresh start, not on recreation after a configuration change, and only
        // while an alarm is ringing or snoozing.
        if (savedInstanceState == null && shouldPromptBatteryOptimization && isAlarmRinging) {
            val shouldShowDialog = sharedPrefs.getBoolean("SHOW_BATTERY_OPTIM_DIALOG", true)
            if (shouldShowDialog) {
                val pm = getSystemService(POWER_SERVICE) as PowerManager
                pm.isIgnoringBatteryOptimizations("level.game")
            }
        }

        try {
            // ServiceStarterTask runs on its own thread, so whatever it does stays off the main
            // thread.
            Thread(ServiceStarterTask(this, 1)).start()
        }catch (e: Exception){
            showToast(this, "Please stop any ongoing services before deleting your alarm.")
        }


        layoutToolBarBinding.pageTitleText.text = "Reminder"

    }


    /**
     * A time change deletes the alarm stored under the old hour and minute by running the full
     * delete path of removeAlarm.
     */
    override fun onTimeChanged(hour: Int, minute: Int) {
        removeAlarm(deleteRequestCode, hour, minute)
    }


    /**
     * AlarmDeleteTask runs on a worker thread. AlarmEditHandler is bound to the main looper, so
     * its result is handled on the UI thread, where views may be touched.
     */
    override fun onDayToggled(hour: Int, minute: Int) {

        val looper = Looper.getMainLooper()
        val resultHandler = AlarmEditHandler(this, this, looper)
        val task = AlarmDeleteTask(this, hour, minute, resultHandler)
        Thread(task).start()
    }

    /**
     * isOn is 0 when the toggle is switched off and any other value when it is switched on.
     * Services tied to this alarm's request code are stopped first in both cases.
     */
    override fun onRepeatChanged(hour: Int, minute: Int, isOn: Int){
        stopReminderServices(ReminderAlarmViewModel.insertAlarm(database!!, hour, minute), this)
        if(isOn == 0){
            removeAlarm(disableRequestCode, hour, minute)
        }else {
            // The entity and its repeat days are each loaded on a worker thread, and join blocks
            // the calling thread until that load ends. join also makes the value set on the worker
            // visible here.
            val alarmEntity = AtomicReference<ReminderAlarmEntity>()
            val retrieveAlarmEntityTask = AlarmEntityLoader(alarmEntity, database!!, hour, minute)
            Thread(retrieveAlarmEntityTask).apply {
                start()
                try {
                    join()
                } catch (e: InterruptedException) {
                    // Interruption is ignored
                }
            }
            val alarm: ReminderAlarmEntity = alarmEntity.get()

            val alarmDays = AtomicReference<ArrayList<Int>>(arrayListOf())
            val retrieveDaysTask = DaysLoader(alarmDays, database!!, viewModel!!, hour, minute)
            Thread(retrieveDaysTask).apply {
                start()
                try {
                    join()
                } catch (e: InterruptedException) {
                    // Interruption is ignored
                }
            }
            val repeatDays: ArrayList<Int> = alarmDays.get()
            // editRequestCode skips the database insert in scheduleAlarm and only rebuilds the
            // schedule for the existing row.
            scheduleAlarm(editRequestCode, alarm, repeatDays)
        }

    }


    /**
     * Works out the next trigger time from the alarm's date, time, repeat flag and sorted repeat
     * days. For addRequestCode it also saves the alarm and updates the list. It then either
     * schedules at once or, when exact alarms are not allowed, defers scheduling until onResume.
     */
    fun scheduleAlarm(requestCode: Int, alarm: ReminderAlarmEntity, repeatDays: ArrayList<Int>?) {
        initWorkManager(this)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val context = this


        // Sorted in place, so the caller's list is reordered as well; a null list is passed on as
        // null.
        repeatDays?.sort()
        val alarmDate = LocalDate.of(alarm.alarmYear, alarm.alarmMonth, alarm.alarmDay)
        val alarmTime = LocalTime.of(
            alarm.alarmHour, alarm.alarmMinutes
        )
        val triggerDateTime: LocalDateTime = computeAlarmTime(alarmDate, alarmTime, alarm.isRepeatOn, repeatDays)!!

        if (requestCode == addRequestCode) {
            // save to db
            val indexes = viewModel!!.addAlarm(database!!, alarm, repeatDays ?: arrayListOf())
            // addAlarm returns a pair: index 0 is the new row ID, which becomes the alarm ID and
            // with it the PendingIntent request code, and index 1 is the alarm's position in the
            // list.
            alarm.alarmID = indexes[0] // update ID with added alarm's ROW ID
            val entriesCount = viewModel!!.refreshAlarmCount(database!!)
            // A count of 1 means the list has just gone from empty to one item, so a new adapter
            // is swapped in instead of notifyItemInserted. For example, the first alarm saved
            // gives entriesCount 1 and goes down the swapAdapter branch.
            if (entriesCount != 1) {
                adapter!!.notifyItemInserted(indexes[1])
            } else {
                val alarmList = viewModel!!.getAlarmList()!!
                adapter = AlarmAdapter(alarmList, context, context)
                reminderAlarmListBinding.recvMyReminders.swapAdapter(adapter, false)
            }
            reminderAlarmListBinding.recvMyReminders.scrollToPosition(indexes[1])

            refreshEmptyState()

        }

        // The Bundle holds the alarm details, the repeat days and the trigger time.
        // scheduleFromBundle takes the trigger time out before the Bundle is put into the
        // broadcast.
        val bundle = alarm.getAlarmDetailsInABundle()
        bundle.putIntegerArrayList("ReminderAlarmRepeatDays", repeatDays)
        bundle.putSerializable("ALARM_DATE_TIME", triggerDateTime)


        // Below API 31 no permission is needed for exact alarms, so the check is true without
        // asking PlatformApiHelper.
        val canScheduleExactAlarms =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PlatformApiHelper.canScheduleExactAlarms(alarmManager)
        // Parks the Bundle in the ViewModel and returns without scheduling. onResume finishes the
        // job once the user comes back from settings with the permission granted.
        if (!canScheduleExactAlarms) {
            viewModel!!.isSaving.setValue(true)
            viewModel!!.bundleData = MutableLiveData<Bundle>()
            viewModel!!.bundleData!!.setValue(bundle)
            showExactAlarmDialog()
            return
        }
        scheduleFromBundle(bundle)
        // The worker is scheduled again after every change to the alarm set, including in
        // removeAlarm and onDestroy.
        scheduleAlarmWorker(this)
    }


    override fun onBackPressed() {
        if(reminderAlarmListBinding.layoutStreakReadme.visibility == View.VISIBLE){
            reminderAlarmListBinding.layoutStreakReadme.visibility = View.GONE
            reminderAlarmListBinding.layoutAddReminder.isClickable = true
        }
        // The activity finishes on back whether or not the readme layout was visible.
        this.finish()
    }



    fun showNotificationPermissionDialog() {

        val title = getString(R.string.reminderPermission1)
        val message = getString(R.string.reminderPermission2)
        val positiveButton = getString(R.string.allow)
        val negativeButton = getString(R.string.deleteDialog4)
        showCustomDialog(
            this,
            0,
            title,
            message,
            positiveButton,
            negativeButton,
            true,
            this
        )

    }

    /**
     * Marks the alarm enabled, then schedules a broadcast to ReminderAlarmBroadcastReceiver
     * through setAlarmClock and shows a toast with the time left. The trigger time is read from
     * the Bundle and removed from it first, so the broadcast carries only the other details.
     */
    fun scheduleFromBundle(bundle: Bundle){
        val triggerDateTime = bundle.getSerializable("ALARM_DATE_TIME") as LocalDateTime?
        bundle.remove("ALARM_DATE_TIME")

        // The 1 marks the alarm enabled; the returned value is the row position that is refreshed
        // in the adapter.
        val idx = viewModel!!.updateAlarmEnabled(database!!, triggerDateTime!!.hour, triggerDateTime.minute, 1)
        adapter!!.notifyItemChanged(idx)

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        val newIntent = Intent(applicationContext, ReminderAlarmBroadcastReceiver::class.java)
        newIntent.action = "level.game.ReminderAlarmDeliverAlarm"
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        newIntent.putExtra("ReminderAlarmDetails", bundle)
        // The alarm ID is the request code. removeAlarm can only find this PendingIntent again
        // when it looks up the same code with an Intent of the same action and component.
        val ringerRequestCode = bundle.getInt("ReminderAlarmID")
        val ringerPendingIntent = PendingIntent.getBroadcast(
            applicationContext, ringerRequestCode, newIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The seconds are set to zero, and epoch seconds are multiplied by 1000 to give the
        // milliseconds setAlarmClock expects. For example, a trigger at 07:30:45 local time fires
        // at 07:30:00.
        val alarmSetTimeInEpochSecond = ZonedDateTime.of(triggerDateTime.withSecond(0), ZoneId.systemDefault()).toEpochSecond() * 1000
        alarmManager.setAlarmClock(
            AlarmManager.AlarmClockInfo
                (alarmSetTimeInEpochSecond, ringerPendingIntent),
            ringerPendingIntent
        )

        // The gap in milliseconds from now to the trigger. For a trigger 2 h 30 min away this is
        // 9,000,000, which formatElapsed turns into the toast text.
        val timeLeftInMillis = alarmSetTimeInEpochSecond - System.currentTimeMillis()
        val formattedTime = formatElapsed(timeLeftInMillis)
        val message = "Alarm will go off in $formattedTime"
        showToast(this, message)

    }



    /**
     * Cancels the alarm's PendingIntent and stops its services, then either deletes the alarm
     * (deleteRequestCode) or only disables it (any other code).
     */
    fun removeAlarm(requestCode: Int, hour: Int, minute: Int) {
        initWorkManager(this)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        // Extras are not part of PendingIntent matching, so the same action and component as in
        // scheduleFromBundle are enough to find the scheduled intent.
        val intent = Intent(applicationContext, ReminderAlarmBroadcastReceiver::class.java)
            .setAction("level.game.ReminderAlarmDeliverAlarm")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Look up the pending intent created when the alarm was scheduled
        val alarmRequestCode = ReminderAlarmViewModel.insertAlarm(database!!, hour, minute)
        // FLAG_NO_CREATE returns null instead of creating a new PendingIntent when nothing
        // matches, which is why the cancel below is guarded.
        val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
            applicationContext,
            alarmRequestCode, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )

        // Cancel the scheduled alarm if its pending intent still exists
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
        }

        // Stop any ongoing services
        stopReminderServices(alarmRequestCode, this)


        val is24HourFormat = DateFormat.is24HourFormat(this)
        val pattern = if (is24HourFormat) "HH:mm" else "hh:mm a"
        val alarmTime = LocalTime.of(hour, minute)
        val formatter = DateTimeFormatter.ofPattern(pattern)
        // The database delete runs on a worker thread while the cached list is edited here. join
        // then waits for the delete before the count and the adapter are updated.
        if (requestCode == deleteRequestCode) {
            val model = viewModel!!

            // Create an AtomicInteger to hold the index
            val alarmIndex = AtomicInteger()

            // Create a Thread to remove the alarm from the database
            val deleteFromDatabaseTask = ItemClickListener(alarmIndex, database!!, hour, minute)
            val deleteThread = Thread(deleteFromDatabaseTask)
            deleteThread.start()

            // Remove the alarm from the local cache of alarms
            var index = -1
            // Only the first item whose alarmTime equals hour:minute is removed, and its position
            // is kept for the adapter notification.
            val alarmCount = model.alarmList!!.value!!.size
            for (i in 0 until alarmCount) {
                val alarmItem = model.alarmList!!.value!![i]
                if (alarmItem.alarmTime == LocalTime.of(hour, minute)) {
                    model.alarmList!!.value!!.removeAt(i)
                    index = i
                    break
                }
            }

            // Wait for the database operation to complete
            try {
                deleteThread.join()
            } catch (e: InterruptedException) {
                // Interruption is ignored
            }

            // Update the alarm count in the view model
            val currentCount = model.alarmCount
            // The count is decremented only when it is set and above zero, so it never goes
            // negative.
            if(currentCount.value != null && currentCount.value!! > 0){
                currentCount.setValue(currentCount.value!! - 1)
            }


            adapter!!.notifyItemRemoved(index)

            refreshEmptyState()

        } else {
            // Handle disabling the alarm
            val updateViewModelResult = viewModel!!.updateAlarmEnabled(database!!, hour, minute, 0)
            adapter!!.notifyItemChanged(updateViewModelResult)
        }

        scheduleAlarmWorker(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The worker is scheduled again whenever the activity is destroyed.
        scheduleAlarmWorker(this)
    }


    /**
     * Declining the notification dialog does nothing.
     */
    override fun onNegative() {}

    /**
     * Below API 31 the list is empty, so no request is made.
     */
    override fun onPositive() {
        if (permissionsToRequest.size > 0) {
            ActivityCompat.requestPermissions(
                this,
                permissionsToRequest.toTypedArray(),
                permissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked. That is the first permission requested,
            // SCHEDULE_EXACT_ALARM on API 31 and above. When it is granted, the new-alarm screen
            // opens with ACTION_NEW_ALARM.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(
                    this,
                    ReminderAlarmDetailsActivity::class.java
                )
                intent.action = "ACTION_NEW_ALARM"
                newAlarmActLauncher.launch(intent)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Resumes a save that was deferred while the user was in the exact-alarm settings. It goes
        // ahead only when isSaving is true, a Bundle is parked and isDeleting is true. If the
        // permission is still missing, the dialog is shown again.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Check if saving flow is active
            if (viewModel!!.isSaving.value == true) {

                // Re-validate after user returns
                if (viewModel!!.bundleData!!.value != null) {

                    if (viewModel!!.isDeleting.value!!) {

                        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                        // Check again if exact alarms are now granted
                        if (PlatformApiHelper.canScheduleExactAlarms(alarmManager)) {
                            // Permission granted! Proceed with saving
                            viewModel!!.isSaving.setValue(false)
                            viewModel!!.isDeleting.setValue(false)

                            val bundle = viewModel!!.bundleData!!.value
                            scheduleFromBundle(bundle!!)

                            // Clean up
                            viewModel!!.bundleData = MutableLiveData<Bundle>()
                            // A new LiveData holding null replaces the parked Bundle, so the
                            // non-null check fails on later resumes and the alarm is not scheduled
                            // twice.
                            viewModel!!.bundleData!!.setValue(null)
                        } else {
                            // Permission still denied
                            showExactAlarmDialog()
                        }
                    }
                }
            }
        }
        // Runs on every resume, outside the API check, so the delete button matches the list after
        // any return to this screen.
        refreshEmptyState()
    }


    /**
     * The delete button in the toolbar is shown only while the cached list has at least one alarm.
     */
    fun refreshEmptyState(){
        val alarmList = viewModel!!.getAlarmList()!!
        if (alarmList.size == 0) {
            layoutToolBarBinding.imgBtnDownload.visibility = View.GONE
        } else {
            layoutToolBarBinding.imgBtnDownload.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog cannot be cancelled and has only a positive button, so it stays up until the user
     * presses it. The exact-alarm settings intent is handed to OpenExactAlarmSettingsListener.
     */
    fun showExactAlarmDialog() {
        val intent = Intent()
        intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.request_exact_alarm_perm)
            .setCancelable(false)
            .setPositiveButton("Go to Settings", OpenExactAlarmSettingsListener(this, intent))
        val alert = builder.create()
        alert.show()
    }

}
