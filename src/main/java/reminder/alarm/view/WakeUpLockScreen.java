/*
 * Lets the wake-up alarm activity appear over the lock screen by turning on show-when-locked.
 */
package reminder.alarm.view;

import level.game.view.activity.ReminderAlarm.WakeUpAlarmActivity;

public final class WakeUpLockScreen {
    public static void enableShowWhenLockedForWakeUp(WakeUpAlarmActivity wakeUpAlarmActivity) {
        wakeUpAlarmActivity.setShowWhenLocked(true);
    }
}
