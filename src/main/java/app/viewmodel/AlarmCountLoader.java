/*
 * Reads the alarm count through the reminder database's DAO and stores it in a shared
 * AtomicInteger. The caller reads that integer after run returns.
 */
package app.viewmodel;

import java.util.concurrent.atomic.AtomicInteger;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;

public final class AlarmCountLoader implements Runnable {
   public final AtomicInteger count;
   public final ReminderAlarmDatabase alarmDatabase;

   public AlarmCountLoader(AtomicInteger count, ReminderAlarmDatabase alarmDatabase) {
      this.count = count;
      this.alarmDatabase = alarmDatabase;
   }

   @Override
   public void run() {
      Intrinsics.checkNotNullParameter(count, "$count");
      Intrinsics.checkNotNullParameter(alarmDatabase, "$alarmDatabase");
      ReminderAlarmDao dao = alarmDatabase.getReminderAlarmDao();
      // A null DAO stores 0 without querying, so a reader sees the same 0 for a missing DAO as for
      // no alarms.
      count.set(dao != null ? dao.getAlarmCount() : 0);
   }
}
