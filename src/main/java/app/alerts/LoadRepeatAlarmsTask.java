/*
 * Runnable that loads the repeat entries for one alarm id from the service's reminder database and
 * stores a copy of them in a shared AtomicReference for the caller to read after it runs.
 */
package app.alerts;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.data.ReminderAlarmDao;
import level.game.retrofit.repository.ReminderAlarmDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class LoadRepeatAlarmsTask implements Runnable {

	public final AtomicReference repeatDays;
	public final ReminderAlarmService reminderAlarmService;
	public final int alarmId;

	public LoadRepeatAlarmsTask(AtomicReference repeatDays, ReminderAlarmService reminderAlarmService, int alarmId) {
		this.repeatDays = repeatDays;
		this.reminderAlarmService = reminderAlarmService;
		this.alarmId = alarmId;
	}

	@Override
	public final void run() {
		AtomicReference repeatDays = this.repeatDays;
		Intrinsics.checkNotNullParameter(repeatDays, "$repeatDays");
		ReminderAlarmService service = this.reminderAlarmService;
		Intrinsics.checkNotNullParameter(service, "this$0");
		ReminderAlarmDatabase database = service.reminderAlarmDatabase;
		// Throws if the service's database is still null, so it must be set before this task runs.
		Intrinsics.checkNotNull(database);
		ReminderAlarmDao reminderAlarmDao = database.getReminderAlarmDao();
		Intrinsics.checkNotNull(reminderAlarmDao);
		ArrayList repeatList = reminderAlarmDao.getRepeatsForAlarm(alarmId);
		// Copies into a new ArrayList so the published list is separate from the DAO's; a null
		// list from the DAO would throw here.
		repeatDays.set(new ArrayList(repeatList));
	}
}
