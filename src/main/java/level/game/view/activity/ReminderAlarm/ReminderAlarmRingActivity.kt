/*
 * Shows a full-screen alarm ring screen that can appear over the lock screen and wake the display,
 * with the current date and time, a message and a reminder-type heading. The launching intent's
 * "ReminderAlarmMessage" and "ReminderAlarmLabel" extras pick the texts. Each button sends an
 * app-wide broadcast (SNOOZE_ALARM or CANCEL_ALARM) and closes the screen; the start card also
 * opens SplashActivity with an activity_type derived from the label. A receiver registered in
 * onCreate and removed in onDestroy closes the screen when a DESTROY_RING_ALARM_ACTIVITY broadcast
 * arrives, so registration and unregistration must stay paired.
 */
package level.game.view.activity.ReminderAlarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Calendar

import level.game.R
import level.game.view.activity.SplashActivity

import reminder.alarm.view.RingActivityLockScreen
import reminder.alarm.view.RingActivityScreenOn

import app.alerts.applyInsetListener
import app.alerts.startActivityWithExtras

import app.base.BaseActivity

import app.binding.ReminderAlarmRingBinding

class ReminderAlarmRingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ReminderAlarmRingBinding

    /**
     * Parallel lists: the heading and the start-button text for one reminder come from the same
     * index, so both lists must keep the same order and length.
     */
    private val alarmLabels = arrayListOf("Workout", "Meditation", "Today", "Sleep", "Journal")
    private val actionLabels = arrayListOf("Start Workout", "Start Meditation", "Start", "Play Sleep Story", "Write Now")

    /**
     * Lets another component close this screen by broadcast, for example once the alarm has been
     * handled elsewhere.
     */
    private val destroyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "DESTROY_RING_ALARM_ACTIVITY") {
                finish()
            }
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            binding.btnSnooze.id -> {
                sendBroadcast(Intent("SNOOZE_ALARM"))
                finish()
            }

            binding.cancelButton.id -> {
                sendBroadcast(Intent("CANCEL_ALARM"))
                finish()
            }

            binding.cardStartMeditating.id -> {
                try {
                    // The alarm is cancelled first so it stops ringing before the next screen
                    // opens.
                    sendBroadcast(Intent("CANCEL_ALARM"))


                    if (intent.extras != null) {
                        // The stored label is shifted to an activity type: 0 becomes 1, 1 becomes
                        // 2, 2 becomes 4 (the step at three or more adds one), and 3 becomes 5.
                        var reminderType = intent.extras!!.getInt("ReminderAlarmLabel", 0)
                        reminderType++
                        if (reminderType >= 3) reminderType++
                        startActivityWithExtras(this, SplashActivity::class.java) {
                            putString("imFrom", "ReminderAlarm")
                            putString("activity_type", reminderType.toString())
                        }
                    }
                } catch (e: Exception) {

                }
                // Runs even when extras are missing or the launch threw, so the ring screen always
                // closes on this tap.
                finish()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are added before super.onCreate so the window shows over the keyguard and
        // turns the screen on from the first frame.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            RingActivityLockScreen.enableShowWhenLockedForRing(this)
            RingActivityScreenOn.enableTurnScreenOnForRing(this)
        }

        super.onCreate(savedInstanceState)
        binding = ReminderAlarmRingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyInsetListener(binding.root, arrayListOf<ViewGroup>(binding.mainLayout))

        val currentTime = LocalTime.now()

        val c = Calendar.getInstance()
        // Pattern "LLLL dd, EEEE" gives the month name, the two-digit day and the weekday in the
        // default locale, for example "March 05, Tuesday".
        val currentDate = SimpleDateFormat("LLLL dd, EEEE").format(c.time)
        binding.txtDay.text = currentDate.toString()
        if (DateFormat.is24HourFormat(this@ReminderAlarmRingActivity)) {
            val time = resources.getString(
                R.string.time_24hour,
                currentTime.hour,
                currentTime.minute
            )
            binding.txtTime.text = time
        } else {
            // In 12-hour mode, hour 0 takes the last branch and shows 12 AM, hour 12 takes the
            // first branch and shows 12 PM, and hour 15 takes the middle branch and shows 3 PM.
            val meridiem = when {
                currentTime.hour < 12 -> "AM"
                else -> "PM"
            }
            if (currentTime.hour <= 12 && currentTime.hour > 0) {
                val time = resources.getString(
                    R.string.time_12hour,
                    currentTime.hour,
                    currentTime.minute,
                    meridiem
                )
                binding.txtTime.text = time
            } else if (currentTime.hour in 13..23) {
                val time = resources.getString(
                    R.string.time_12hour,
                    currentTime.hour - 12,
                    currentTime.minute,
                    meridiem
                )
                binding.txtTime.text = time
            } else {
                val time = resources.getString(
                    R.string.time_12hour,
                    currentTime.hour + 12,
                    currentTime.minute,
                    meridiem
                )
                binding.txtTime.text = time
            }
        }

        if (intent.extras != null) {

            val message = intent.extras!!.getString("ReminderAlarmMessage", null)

            if (message != null) {
                val screenLayout =
                    resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

                // Only a custom message on a small screen is shrunk to 15sp; the default message
                // keeps the layout size.
                if (screenLayout == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                    binding.txtAlarmMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                }
            }

            val resultMessage = message ?: getString(R.string.alarmMessage)
            binding.txtAlarmMessage.text = resultMessage

            if (intent.extras != null) {
                // Increment, skip and decrement turn labels 0, 1, 2 and 3 into indexes 0, 1, 3 and
                // 4, so the label chooses both the heading and the button text.
                var reminderType = intent.extras!!.getInt("ReminderAlarmLabel", 0)
                reminderType++
                if (reminderType >= 3) reminderType++
                reminderType--

                binding.txtAlarmHead.text = "${alarmLabels[reminderType]} Alarm"

                binding.btnStartMeditating.text = actionLabels[reminderType]
            }


        }



        binding.btnSnooze.setOnClickListener(this@ReminderAlarmRingActivity)

        binding.cancelButton.setOnClickListener(this@ReminderAlarmRingActivity)

        binding.cardStartMeditating.setOnClickListener(this@ReminderAlarmRingActivity)

        val filter = IntentFilter("DESTROY_RING_ALARM_ACTIVITY")

        // Registered after the click listeners are attached; the matching unregister is in
        // onDestroy.
        ContextCompat.registerReceiver(this, destroyReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without this the receiver would stay registered after the activity is gone, and a later
        // broadcast would call finish on a destroyed activity.
        unregisterReceiver(destroyReceiver)
    }
}
