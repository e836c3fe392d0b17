/*
 * Runnable that reads every stored reminder alarm through the service's database DAO and publishes
 * the list into a shared AtomicReference, so the caller can read the result once run completes.
 */
package app.alerts;

import java.util.concurrent.atomic.AtomicReference;

import app.data.ReminderAlarmDao;
import level.game.retrofit.repository.ReminderAlarmDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class LoadAlarmsTask implements Runnable {

	public final AtomicReference alarmEntities;
	public final ReminderAlarmService reminderAlarmService;

	public LoadAlarmsTask(AtomicReference alarmEntities, ReminderAlarmService reminderAlarmService) {
		this.alarmEntities = alarmEntities;
		this.reminderAlarmService = reminderAlarmService;
	}

	@Override
	public final void run() {
		AtomicReference alarmEntityArrayList = this.alarmEntities;
		Intrinsics.checkNotNullParameter(alarmEntityArrayList, "$alarmEntityArrayList");
		ReminderAlarmService service = this.reminderAlarmService;
		Intrinsics.checkNotNullParameter(service, "this$0");
		ReminderAlarmDatabase database = service.reminderAlarmDatabase;
		// Throws if the service's database is still null, so the service must set it before this
		// task runs.
		Intrinsics.checkNotNull(database);
		ReminderAlarmDao reminderAlarmDao = database.getReminderAlarmDao();
		Intrinsics.checkNotNull(reminderAlarmDao);
		// The DAO's list is stored as returned, without copying.
		alarmEntityArrayList.set(reminderAlarmDao.getAllAlarms());
	}
}
