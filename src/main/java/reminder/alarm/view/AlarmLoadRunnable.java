/*
 * Reads reminder alarms with IDs from startId to endId out of the activity's database on whatever
 * thread runs it. It packs alarm details and repeat days into a Bundle and posts that Bundle to
 * the given handler ahead of queued messages. The message carries a flag that asks for the
 * activity to be started. The activity's database must be non-null, or the null checks throw.
 */
package reminder.alarm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.data.ReminderAlarmDao;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import level.game.model.ReminderAlarmEntity;
import level.game.retrofit.repository.ReminderAlarmDatabase;
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity;

public final class AlarmLoadRunnable
        implements Runnable {
    public final ReminderAlarmListActivity activity;
    public final Handler handler;
    public final int startId, endId;

    public AlarmLoadRunnable(ReminderAlarmListActivity reminderAlarmListActivity, int s_id, int e_id, AlarmEditHandler alarmEditHandler) {
        this.activity = reminderAlarmListActivity;
        this.startId = s_id;
        this.endId = e_id;
        this.handler = alarmEditHandler;
    }

    @Override
    public final void run() {
        ReminderAlarmListActivity this$0 = this.activity;
        int defaultCode = ReminderAlarmListActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // Looper.prepare throws if this thread already has a looper, so each instance needs to run
        // on a thread that has none, such as a new Thread.
        Looper.prepare();
        Bundle bundle = new Bundle();
        ReminderAlarmDatabase database = this$0.getDatabase();
        Intrinsics.checkNotNull(database);
        ReminderAlarmDao reminderAlarmDao = database.getReminderAlarmDao();
        Intrinsics.checkNotNull(reminderAlarmDao);
        List<ReminderAlarmEntity> alarms = reminderAlarmDao.getAlarmsInRange(this.startId, this.endId);
        Intrinsics.checkNotNull(alarms);
        // Each pass writes the same two keys again, so the message ends up with the data of the
        // last alarm in the list; an empty list sends only the start flag.
        for (ReminderAlarmEntity reminderAlarmEntity : alarms) {
            Intrinsics.checkNotNull(reminderAlarmEntity);
            bundle.putBundle("ReminderAlarmDetails", reminderAlarmEntity.getAlarmDetailsInABundle());
            ReminderAlarmDatabase database2 = this$0.getDatabase();
            Intrinsics.checkNotNull(database2);
            ReminderAlarmDao reminderAlarmDao2 = database2.getReminderAlarmDao();
            Intrinsics.checkNotNull(reminderAlarmDao2);
            // The repeat days are looked up per alarm by its ID and copied into an ArrayList,
            // because Bundle.putIntegerArrayList accepts only ArrayList.
            bundle.putIntegerArrayList("ReminderAlarmRepeatDays", new ArrayList(reminderAlarmDao2.getRepeatsForAlarm(reminderAlarmEntity.getAlarmID())));
        }
        bundle.putBoolean("startTheActivity", true);
        Message obtain = Message.obtain();
        obtain.setData(bundle);
        // Front-of-queue placement makes the handler process this message before any messages
        // already waiting.
        handler.sendMessageAtFrontOfQueue(obtain);
    }
}
