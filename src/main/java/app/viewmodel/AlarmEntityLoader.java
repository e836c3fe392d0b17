/*
 * Fetches the alarms matching the given hour and minute and stores the first one in a shared
 * AtomicReference for the caller.
 */
package app.viewmodel;

import java.util.concurrent.atomic.AtomicReference;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;

public final class AlarmEntityLoader implements Runnable {
   public final AtomicReference alarmEntity;
   public final ReminderAlarmDatabase alarmDatabase;
   public final int hour;
   public final int minute;

   public AlarmEntityLoader(AtomicReference alarmEntity, ReminderAlarmDatabase alarmDatabase, int hour, int minute) {
      this.alarmEntity = alarmEntity;
      this.alarmDatabase = alarmDatabase;
      this.hour = hour;
      this.minute = minute;
   }

   @Override
   public void run() {
      Intrinsics.checkNotNullParameter(alarmEntity, "$alarmEntity");
      Intrinsics.checkNotNullParameter(alarmDatabase, "$alarmDatabase");
      ReminderAlarmDao dao = alarmDatabase.getReminderAlarmDao();
      // Throws NullPointerException when the DAO is absent, leaving the reference unchanged.
      Intrinsics.checkNotNull(dao);
      // get(0) needs at least one row. An empty result throws IndexOutOfBoundsException and
      // nothing is stored.
      alarmEntity.set(dao.getAlarmsInRange(hour, minute).get(0));
   }
}
