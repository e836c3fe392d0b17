package level.game.view.activity.ReminderAlarm

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.fillReminderItems
import app.alerts.scheduleReminderAlarm
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog
import app.base.BaseActivity
import databinding.ActivitySetReminderBinding
import app.binding.ToolbarBinding
import app.ui.adapter.ReminderListAdapter
import app.ui.adapter.ReminderLabelAdapter
import level.game.R
import level.game.model.ReminderDataItem
import level.game.model.ReminderListItems
import level.game.session.SharePreferenceManager
import app.callback.AudioActionListener
import app.callback.ReminderListener
import reminder.alarm.view.ReminderPermissionAction
import reminder.alarm.view.SaveReminderAction
import reminder.alarm.view.TimeChangeListener as TimeChangedAction
import reminder.alarm.view.ToggleLabelAction
import java.util.Calendar

class SetReminderActivity : BaseActivity(), ReminderListener, AudioActionListener {
    lateinit var setReminderBinding: ActivitySetReminderBinding
    private lateinit var layoutToolbarBinding: ToolbarBinding
    private lateinit var timePicker: TimePicker
    /***** Variable ***/
    val notificationChannelName = "Notification Channel"
    val notificationChannelDescription = "In app notification channel"
    var reminderType = "Meditation"
    var reminderTitle = ""
    var reminderDescription = ""
    var selectedLabelPosition = 0
    var pendingAction: String = ""
    var reminderListItems: ArrayList<ReminderListItems> = arrayListOf()

    private var selectedReminder: ReminderDataItem? = null

    private val permissionRequestCode: Int = 123
    private val permissions: ArrayList<String> = arrayListOf()

    var activityType: Int = 1

    /***** Reminder Adapter ***/

    lateinit var reminderListAdapter: ReminderListAdapter

    private lateinit var reminderLabelListAdapter: RecyclerView.Adapter<*>


    /**
     * Overrides the `onCreate` method to initialize the UI components and load the saved reminders.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReminderBinding = ActivitySetReminderBinding.inflate(layoutInflater)
        layoutToolbarBinding=setReminderBinding.layoutToolbar
        setContentView(setReminderBinding.root)

        // Exact alarms need this permission from API 31 on.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions.add(Manifest.permission.SCHEDULE_EXACT_ALARM)
        }

        // On Android 13 or higher the post notification permission is added to the list.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        timePicker=findViewById(R.id.timePicker)
        fillReminderItems(this,reminderListItems)
        // The form is prefilled from the first label, so fillReminderItems must add at least one
        // item or this index throws.
        reminderType=reminderListItems[selectedLabelPosition].reminderType
        setReminderBinding.etReminderTitle.setText(reminderListItems[selectedLabelPosition].reminderTitle)
        setReminderBinding.etReminderBody.setText(reminderListItems[selectedLabelPosition].reminderDescription)
        activityType=reminderListItems[selectedLabelPosition].activityType

        //Set Toolbar
        layoutToolbarBinding.pageTitleText.text=getString(R.string.setReminder)

        /*****Toolbar back button listener******/
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            this.finish()
        }
        /*****Set Reminder button listener******/
        setReminderBinding.btnSaveReminder.setDebouncedClickListener(
            SaveReminderAction(this))
        /*****Set listener for time pick change******/
        timePicker.setOnTimeChangedListener(TimeChangedAction(this))
        /*****Add reminder button click listener******/
        setReminderBinding.layoutAddReminder.setDebouncedClickListener(
            ReminderPermissionAction(this))
        /*****Label reminder activity type listener******/
        setReminderBinding.crdActivityLabel.setDebouncedClickListener(
            ToggleLabelAction(this)
            //To toggle label selection
        )
        setupLayoutManager(this,setReminderBinding.recvMyReminders,"vertical")
        /******Retrieve reminder list from shared preferences******/
        if (SharePreferenceManager.getInstance(this).getReminderList()!=null){
            // The stored list replaces the empty default only when one exists, so the adapter
            // never receives null.
            reminders  = SharePreferenceManager.getInstance(this).getReminderList()!!
        }
        reminderListAdapter=ReminderListAdapter(this)
        reminders.let { reminderListAdapter.setReminders(it) }
        setReminderBinding.recvMyReminders.adapter=reminderListAdapter
        setupLayoutManager(this,setReminderBinding.recvReminderLabel,"horizontal")
        // The label adapter is declared lateinit and is not assigned in this method, so it has to
        // be set before this line runs or the access throws.
        reminderLabelListAdapter = ReminderLabelAdapter(this).apply { setData(reminderListItems) }
        setReminderBinding.recvReminderLabel.adapter=reminderLabelListAdapter
    }

    var reminders: ArrayList<ReminderDataItem> = arrayListOf()


    /***** This function schedules the alarm of a reminder, or cancels it when the reminder is not scheduled.  ***/
    override fun onReminderSaved(item: ReminderDataItem) {
        // The calendar starts at the current date and time, so only hour and minute are replaced;
        // seconds and milliseconds keep their current values and a time earlier today stays in the
        // past.
        var when2: Calendar? = Calendar.getInstance()
        when2!!.set(Calendar.HOUR_OF_DAY, item.reminderHour)
        when2!!.set(Calendar.MINUTE, item.reminderMinute)
        if (item.isScheduled){
            scheduleReminderAlarm(
                this@SetReminderActivity,
                when2.timeInMillis,
                buildRequestCode(when2),
            item.reminderTitle,
                item.reminderBody,
                item.activityType
            )
        }else{
            val amAlarm = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Cancelling needs a matching pending intent, so the same request code is rebuilt from
            // hour and minute; two reminders at the same minute share one code and cancel each
            // other.
            amAlarm.cancel(scheduleReminderAlarm(
                this@SetReminderActivity,
                when2.timeInMillis,
                buildRequestCode(when2),
                reminderTitle,
                reminderDescription,
                item.activityType
            ))

        }

    }

    override fun onNegative() {
        // Deletion runs only after confirmDeleteReminder has set this action, which keeps a dialog
        // callback for another action from removing the list entry.
        if (pendingAction == "Reminder Delete") {
            // Removal uses equality with the selected item and has no effect if no match is found;
            // the saved list and the adapter are still refreshed.
            // A scheduled reminder's alarm is cancelled as when it is switched off.
            selectedReminder?.takeIf { it.isScheduled }?.let { onReminderSaved(it.copy(isScheduled = false)) }
            reminders.remove(selectedReminder)
            SharePreferenceManager.getInstance(this).saveReminderList(reminders)
            reminderListAdapter.setReminders(reminders)
        }
    }

    /***** This method represents an override function named requestPermissions that is used to request the necessary permissions for performing certain actions.  ***/
    override fun onPositive() {
        // Only the permissions added in onCreate for the running API level are requested; below
        // API 31 the array is empty.
        if (pendingAction == "Permission") {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                permissionRequestCode
            )
        }
    }

    override fun onReminderDeleted(item: ReminderDataItem) {
        selectedReminder = item
        pendingAction = "Reminder Delete"
        showCustomDialog(
            this,
            0,
            getString(R.string.setReminderDialog1),
            getString(R.string.setReminderDialog2),
            getString(R.string.deleteDialog4),
            getString(R.string.delete),
            true,
            this
        )
    }

    override fun onReminderTagChanged(position: Int,title: String) {
        selectedLabelPosition=position
        reminderTitle=title
        setReminderBinding.txtLabelActivityType.text=reminderTitle
        // The activity type follows the tapped label, so position must be a valid index into
        // reminderListItems.
        activityType=reminderListItems[position].activityType
        //Resets the arrow icon and hides the label list
        setReminderBinding.btnActivityOptions.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        setReminderBinding.recvReminderLabel.visibility=View.GONE
        // Picking a label overwrites whatever the user typed in the title and body fields.
        setReminderBinding.etReminderTitle.setText(reminderListItems[selectedLabelPosition].reminderTitle)
        setReminderBinding.etReminderBody.setText(reminderListItems[selectedLabelPosition].reminderDescription)
    }

    @JvmField val calendar = Calendar.getInstance()

    companion object {
        const val defaultValue = 0
        /***** This function buildRequestCode function takes a Calendar object as input and returns an integer that is used as a request code for a pending intent.  ***/
        fun buildRequestCode(calendar: Calendar): Int {
            // 00:00 == 990000
            // 06:00 == 990600
            // 13:50 == 991350
            return 990000 +
                    calendar[Calendar.HOUR_OF_DAY] * 100 +
                    calendar[Calendar.MINUTE]
        }
    }



}
