/*
 * Stores the result of countAlarmsInRange for the hour and minute in the shared AtomicInteger,
 * falling back to 0 on failure.
 */
package app.viewmodel;

import java.util.concurrent.atomic.AtomicInteger;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;

public final class AlarmIdLoader implements Runnable {
   public final AtomicInteger alarmId;
   public final ReminderAlarmDatabase alarmDatabase;
   public final int hour;
   public final int minute;

   public AlarmIdLoader(AtomicInteger alarmId, ReminderAlarmDatabase alarmDatabase, int hour, int minute) {
      this.alarmId = alarmId;
      this.alarmDatabase = alarmDatabase;
      this.hour = hour;
      this.minute = minute;
   }

   @Override
   public void run() {
      Intrinsics.checkNotNullParameter(alarmId, "$alarmId");
      Intrinsics.checkNotNullParameter(alarmDatabase, "$alarmDatabase");

      // Any Exception, including the NullPointerException for a missing DAO, stores 0. A caller
      // therefore sees 0 both for a failure and for a real zero. The parameter checks sit outside
      // the try, so their failures still propagate.
      try {
         ReminderAlarmDao dao = alarmDatabase.getReminderAlarmDao();
         Intrinsics.checkNotNull(dao);
         alarmId.set(dao.countAlarmsInRange(hour, minute));
      } catch (Exception e) {
         alarmId.set(0);
      }
   }
}
