/*
 * Takes the value from countAlarmsInRange for the hour and minute, publishes it in the shared
 * AtomicInteger, then passes it to deleteAlarm. The DAO is fetched before each step, and a null
 * DAO throws NullPointerException.
 */
package app.viewmodel;

import java.util.concurrent.atomic.AtomicInteger;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;

public final class AlarmIdLoadAndRemove implements Runnable {
   public final AtomicInteger alarmId;
   public final ReminderAlarmDatabase alarmDatabase;
   public final int hour;
   public final int minute;

   public AlarmIdLoadAndRemove(AtomicInteger alarmId, ReminderAlarmDatabase alarmDatabase, int hour, int minute) {
      this.alarmId = alarmId;
      this.alarmDatabase = alarmDatabase;
      this.hour = hour;
      this.minute = minute;
   }

   @Override
   public void run() {
      Intrinsics.checkNotNullParameter(alarmId, "$alarmId");
      Intrinsics.checkNotNullParameter(alarmDatabase, "$alarmDatabase");
      ReminderAlarmDao dao = alarmDatabase.getReminderAlarmDao();
      Intrinsics.checkNotNull(dao);
      // The id is read before deleteAlarm, so it reflects the state before that call.
      alarmId.set(dao.countAlarmsInRange(hour, minute));
      // The DAO is fetched and checked again. If it is null now, the value is already published
      // but nothing is deleted.
      dao = alarmDatabase.getReminderAlarmDao();
      Intrinsics.checkNotNull(dao);
      // Reads back the value just stored, so deleteAlarm gets the same number the caller sees.
      dao.deleteAlarm(alarmId.get());
   }
}
