/*
 * Calls ReminderAlarmViewModel.Companion.insertAlarm with the hour and minute. The int it returns
 * is used to read that alarm's repeat list from the DAO, and a new ArrayList built from that list
 * goes into the shared AtomicReference.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;
import level.game.retrofit.viewModel.ReminderAlarmViewModel;

public final class RepeatDaysLoader implements Runnable {
   public final AtomicReference repeatDays;
   public final ReminderAlarmDatabase alarmDatabase;
   public final ReminderAlarmViewModel viewModel;
   public final int hour;
   public final int minute;

   public RepeatDaysLoader(AtomicReference repeatDays, ReminderAlarmDatabase alarmDatabase, ReminderAlarmViewModel viewModel, int hour, int minute) {
      this.repeatDays = repeatDays;
      this.alarmDatabase = alarmDatabase;
      this.viewModel = viewModel;
      this.hour = hour;
      this.minute = minute;
   }

   @Override
   public void run() {
      Intrinsics.checkNotNullParameter(repeatDays, "$repeatDays");
      Intrinsics.checkNotNullParameter(alarmDatabase, "$alarmDatabase");
      Intrinsics.checkNotNullParameter(viewModel, "this$0");
      ReminderAlarmDao dao = alarmDatabase.getReminderAlarmDao();
      ArrayList repeats = null;
      int id;
      // insertAlarm runs only when a DAO exists. With a null DAO, repeats stays null, the check
      // below throws NullPointerException, and the reference is left unchanged.
      if (dao != null) {
         id = ReminderAlarmViewModel.Companion.insertAlarm(alarmDatabase, hour, minute);
         repeats = dao.getRepeatsForAlarm(id);
      }

      Intrinsics.checkNotNull(repeats);
      // The stored list is a new ArrayList, a separate object from the one the DAO returned.
      repeatDays.set(new ArrayList(repeats));
   }
}
