/*
 * Makes the ring activity turn the screen on when it is shown by setting its turn-screen-on flag.
 */
package reminder.alarm.view;

import level.game.view.activity.ReminderAlarm.ReminderAlarmRingActivity;

public final class RingActivityScreenOn {
    public static void enableTurnScreenOnForRing(ReminderAlarmRingActivity reminderAlarmRingActivity) {
        reminderAlarmRingActivity.setTurnScreenOn(true);
    }
}
