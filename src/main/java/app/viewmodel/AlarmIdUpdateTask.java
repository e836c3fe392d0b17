/*
 * Takes the value from countAlarmsInRange for the hour and minute and publishes it in the shared
 * AtomicInteger. It then passes that value, with the enabled flag, to updateAlarmStatus.
 */
package app.viewmodel;

import java.util.concurrent.atomic.AtomicInteger;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;

public final class AlarmIdUpdateTask implements Runnable {
   public final AtomicInteger alarmId;
   public final ReminderAlarmDatabase alarmDatabase;
   public final int hour;
   public final int minute;
   /**
    * Handed to updateAlarmStatus as is; this class never checks its range.
    */
   public final int enabled;

   public AlarmIdUpdateTask(AtomicInteger alarmId, ReminderAlarmDatabase alarmDatabase, int hour, int minute, int enabled) {
      this.alarmId = alarmId;
      this.alarmDatabase = alarmDatabase;
      this.hour = hour;
      this.minute = minute;
      this.enabled = enabled;
   }

   @Override
   public void run() {
      Intrinsics.checkNotNullParameter(alarmId, "$alarmId");
      Intrinsics.checkNotNullParameter(alarmDatabase, "$alarmDatabase");
      ReminderAlarmDao dao = alarmDatabase.getReminderAlarmDao();
      Intrinsics.checkNotNull(dao);
      alarmId.set(dao.countAlarmsInRange(hour, minute));
      // The DAO is fetched and checked again. If it is null here, the value is already published
      // but no update runs.
      dao = alarmDatabase.getReminderAlarmDao();
      Intrinsics.checkNotNull(dao);
      dao.updateAlarmStatus(alarmId.get(), enabled);
   }
}
