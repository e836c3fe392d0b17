/*
 * Lets the ring activity appear over the lock screen by turning on its show-when-locked flag.
 */
package reminder.alarm.view;

import level.game.view.activity.ReminderAlarm.ReminderAlarmRingActivity;

public final class RingActivityLockScreen {
    public static void enableShowWhenLockedForRing(ReminderAlarmRingActivity reminderAlarmRingActivity) {
        reminderAlarmRingActivity.setShowWhenLocked(true);
    }
}
