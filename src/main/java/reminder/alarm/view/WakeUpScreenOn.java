/*
 * Makes the wake-up alarm activity turn the screen on by setting its turn-screen-on flag.
 */
package reminder.alarm.view;

import level.game.view.activity.ReminderAlarm.WakeUpAlarmActivity;

public final class WakeUpScreenOn {
    public static void enableTurnScreenOnForWakeUp(WakeUpAlarmActivity wakeUpAlarmActivity) {
        wakeUpAlarmActivity.setTurnScreenOn(true);
    }
}
