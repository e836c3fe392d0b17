/*
 * Runnable with two kinds. Kind 0 checks that its target and SQL string are non-null and then
 * throws NullPointerException. Any other kind reads the alarm id stored under ReminderAlarmID in
 * the snooze service's alarmDetails bundle and asks the reminder alarm DAO for that alarm's
 * repeats. It then replaces the service's repeatDays with a copy of the result.
 */
package app.task;

import android.os.BaseBundle;

import java.util.ArrayList;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.repository.ReminderAlarmDatabase;
import level.game.utils.ReminderAlarmSnoozeService;

public final class SnoozeTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SnoozeTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ArrayList arrayList;
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                Object queryDatabase = target;
                String sql = (String) argument;
                Intrinsics.checkNotNullParameter(queryDatabase, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                // Kind 0 never returns normally; throw null raises NullPointerException.
                throw null;
            default:
                ReminderAlarmSnoozeService reminderAlarmSnoozeService = (ReminderAlarmSnoozeService) target;
                ReminderAlarmDatabase reminderAlarmDatabase = (ReminderAlarmDatabase) argument;
                int currentAlarmId = ReminderAlarmSnoozeService.Companion.getCurrentAlarmID();
                Intrinsics.checkNotNullParameter(reminderAlarmSnoozeService, "this$0");
                // A null database fails here, before the DAO is requested.
                Intrinsics.checkNotNull(reminderAlarmDatabase);
                ReminderAlarmDao reminderAlarmDao = reminderAlarmDatabase.getReminderAlarmDao();
                // With no DAO, arrayList stays null and the check below throws, so repeatDays
                // keeps its old value.
                if (reminderAlarmDao != null) {
                    BaseBundle alarmDetails = reminderAlarmSnoozeService.alarmDetails;
                    Intrinsics.checkNotNull(alarmDetails);
                    // Bundle.getInt returns 0 when the key is absent, so a missing id makes the
                    // DAO query for alarm 0.
                    arrayList = reminderAlarmDao.getRepeatsForAlarm(alarmDetails.getInt("ReminderAlarmID"));
                } else {
                    arrayList = null;
                }
                Intrinsics.checkNotNull(arrayList);
                // A new ArrayList copy gives the service its own list, separate from the list the
                // DAO returned.
                reminderAlarmSnoozeService.repeatDays = new ArrayList<>(arrayList);
                return;
        }
    }
}
