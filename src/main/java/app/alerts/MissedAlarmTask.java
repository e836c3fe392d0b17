package app.alerts;

import level.game.model.ReminderAlarmEntity;

/**
 * Run for a one-off alarm whose time passed while it could not ring (found when alarms are re-armed
 * after boot): turns the alarm off in the database. Kind 1 is the only kind callers use.
 */
public final class MissedAlarmTask implements Runnable {
	/**
	 * Selects what run() does. Only 1 has an effect; any other value makes the task a no-op.
	 */
	public final int kind;
	public final ReminderAlarmService reminderAlarmService;
	public final ReminderAlarmEntity alarm;

	public MissedAlarmTask(int kind, ReminderAlarmService reminderAlarmService, ReminderAlarmEntity alarm) {
		this.kind = kind;
		this.reminderAlarmService = reminderAlarmService;
		this.alarm = alarm;
	}

	@Override
	public final void run() {
		// Other kinds fall through without touching the database.
		if (kind == 1) {
			// Writing 0 for the alarm's id stores it as off, so re-arming skips it later.
			reminderAlarmService.reminderAlarmDatabase.getReminderAlarmDao().setAlarmEnabled(alarm.getAlarmID(), 0);
		}
	}
}
