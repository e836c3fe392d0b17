/*
 * Reads and writes the reminder alarm tables with hand-bound SQL. Two insertion adapters serve the
 * insert methods, the private update helper runs each UPDATE and DELETE, and three query helpers
 * turn cursors into an int or entity lists. Each write runs in its own transaction, which is
 * committed only when the statement finishes without throwing. Each read closes its cursor and
 * releases its pooled query in finally. Booleans are stored as 1 or 0 and the tone Uri as its
 * string form, and the read helpers turn both back.
 */
package dao;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.data.ReminderAlarmDao;
import level.game.model.ReminderAlarmEntity;
import level.game.model.ReminderAlarmRepeatEntity;

/**
 * The ReminderAlarmDao of ReminderAlarmDatabase_Impl over alarm_entity and
 * reminder_alarm_repeat_entity. An alarm is found by its hour and minute (unique), so the
 * "range" pair the callers pass is that time. Calls run on the calling thread.
 */
public final class ReminderAlarmDao2 implements ReminderAlarmDao {
    /**
     * The database every call runs on; both adapters compile their INSERT against it.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ReminderAlarmEntity> alarmInsertAdapter;
    public final EntityInsertionAdapter<ReminderAlarmRepeatEntity> repeatInsertAdapter;

    public ReminderAlarmDao2(RoomDatabase database) {
        this.__db = database;
        // Writes every column of alarm_entity; each getter is bound at the position of its column
        // in the INSERT list.
        this.alarmInsertAdapter = new EntityInsertionAdapter<ReminderAlarmEntity>(database) {
            // nullif(?, 0) writes an alarmID of 0 as NULL instead of 0.
            @Override
            public String createQuery() {
                // A new alarm at a time that already has one replaces it (unique hour and minute).
                return "INSERT OR REPLACE INTO `alarm_entity` (`alarmHour`,`alarmMinutes`,`isAlarmOn`,`isSnoozeOn`,`snoozeTimeInMinutes`,`snoozeFrequency`,`alarmVolume`,`isRepeatOn`,`alarmType`,`alarmDay`,`alarmMonth`,`alarmYear`,`alarmTone`,`alarmMessage`,`alarmLabel`,`hasUserChosenDate`,`alarmID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReminderAlarmEntity alarm) {
                statement.bindLong(1, alarm.getAlarmHour());
                statement.bindLong(2, alarm.getAlarmMinutes());
                statement.bindLong(3, alarm.isAlarmOn() ? 1 : 0);
                statement.bindLong(4, alarm.isSnoozeOn() ? 1 : 0);
                statement.bindLong(5, alarm.getSnoozeTimeInMinutes());
                statement.bindLong(6, alarm.getSnoozeFrequency());
                statement.bindLong(7, alarm.getAlarmVolume());
                statement.bindLong(8, alarm.isRepeatOn() ? 1 : 0);
                statement.bindLong(9, alarm.getAlarmType());
                statement.bindLong(10, alarm.getAlarmDay());
                statement.bindLong(11, alarm.getAlarmMonth());
                statement.bindLong(12, alarm.getAlarmYear());
                // Stored as the Uri's string form; queryAlarms turns it back with Uri.parse.
                statement.bindString(13, alarm.getAlarmTone().toString());
                statement.bindString(14, alarm.getAlarmMessage());
                statement.bindLong(15, alarm.getAlarmLabel());
                statement.bindLong(16, alarm.getHasUserChosenDate() ? 1 : 0);
                // Bound last, at position 17, because the INSERT lists alarmID last, inside
                // nullif.
                statement.bindLong(17, alarm.getAlarmID());
            }
        };
        // Each call writes one (alarmID, repeatDay) row; with OR REPLACE, a uniqueness conflict
        // replaces the old row instead of failing.
        this.repeatInsertAdapter = new EntityInsertionAdapter<ReminderAlarmRepeatEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `reminder_alarm_repeat_entity` (`alarmID`,`repeatDay`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReminderAlarmRepeatEntity repeat) {
                statement.bindLong(1, repeat.getAlarmID());
                statement.bindLong(2, repeat.getRepeatDay());
            }
        };
    }

    @Override
    public void insertAlarm(ReminderAlarmEntity alarm) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            alarmInsertAdapter.insert(alarm);
            __db.setTransactionSuccessful();
        } finally {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            __db.endTransaction();
        }
    }

    @Override
    public void insertRepeat(ReminderAlarmRepeatEntity repeat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            repeatInsertAdapter.insert(repeat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArrayList<ReminderAlarmEntity> getAllAlarms() {
        // Sorted by hour, then minute, so 6:45 comes before 7:05.
        return queryAlarms(RoomSQLiteQuery.acquire("SELECT * FROM alarm_entity ORDER BY alarmHour, alarmMinutes", 0));
    }

    @Override
    public ArrayList<ReminderAlarmRepeatEntity> getAllRepeats() {
        return queryRepeats(RoomSQLiteQuery.acquire("SELECT * FROM reminder_alarm_repeat_entity", 0));
    }

    @Override
    public ArrayList<ReminderAlarmRepeatEntity> getRepeatsForAlarm(int alarmId) {
        // Only the rows of one alarm, sorted by repeatDay.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder_alarm_repeat_entity WHERE alarmID = ? ORDER BY repeatDay", 1);
        query.bindLong(1, alarmId);
        return queryRepeats(query);
    }

    @Override
    public void setAlarmEnabled(int id, int isEnabled) {
        // isEnabled is written into isAlarmOn as given, and queryAlarms reads any nonzero value as
        // on.
        update("UPDATE alarm_entity SET isAlarmOn = ? WHERE alarmID = ?", isEnabled, id);
    }

    @Override
    public void deleteAlarm(int id) {
        // Its repeat rows go with it (ON DELETE CASCADE).
        update("DELETE FROM alarm_entity WHERE alarmID = ?", id);
    }

    @Override
    public void updateAlarm(int id, int time, int repeat, int status, int isEnabled) {
        // Arguments map by position: time to snoozeTimeInMinutes, repeat to isRepeatOn, status to
        // isSnoozeOn, isEnabled to isAlarmOn, and id to the WHERE clause.
        update("UPDATE alarm_entity SET snoozeTimeInMinutes = ?, isRepeatOn = ?, isSnoozeOn = ?, isAlarmOn = ? WHERE alarmID = ?", time, repeat, status, isEnabled, id);
    }

    @Override
    public ArrayList<ReminderAlarmEntity> getAlarmsInRange(int start, int limit) {
        // start is bound as the hour and limit as the minute, so getAlarmsInRange(7, 30) returns
        // the alarms set for 07:30.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarm_entity WHERE alarmHour = ? AND alarmMinutes = ?", 2);
        query.bindLong(1, start);
        query.bindLong(2, limit);
        return queryAlarms(query);
    }

    @Override
    public int getAlarmCount() {
        // COUNT(*) without grouping yields one row, so the 0 fallback of queryInt does not arise
        // here.
        return queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM alarm_entity", 0));
    }

    @Override
    public void updateAlarmStatus(int id, int status) {
        update("UPDATE alarm_entity SET isAlarmOn = ? WHERE alarmID = ?", status, id);
    }

    /** The id of the alarm at this hour and minute, 0 when there is none. */
    @Override
    public int countAlarmsInRange(int start, int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT alarmID FROM alarm_entity WHERE alarmHour = ? AND alarmMinutes = ?", 2);
        query.bindLong(1, start);
        query.bindLong(2, limit);
        return queryInt(query);
    }

    /**
     * Binds args to the ? placeholders in order, one value per placeholder. For example,
     * update("UPDATE alarm_entity SET isAlarmOn = ? WHERE alarmID = ?", 1, 5) sets isAlarmOn to 1
     * for alarm 5.
     */
    private void update(String sql, int... args) {
        __db.assertNotSuspendingTransaction();
        // The statement is compiled before the transaction opens; only its execution runs inside
        // it.
        SupportSQLiteStatement statement = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private int queryInt(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Reads column 0 of the first row, or returns 0 when the query has no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // release hands the query back to the pool that RoomSQLiteQuery.acquire draws from, so
            // a query must not be used again after it is passed to one of these helpers.
            query.release();
        }
    }

    private ArrayList<ReminderAlarmEntity> queryAlarms(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Sized to the cursor's row count so the list does not grow while it fills.
            ArrayList<ReminderAlarmEntity> alarms = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes are looked up by name for every row, and getColumnIndexOrThrow
                // throws if a column is absent from the result.
                ReminderAlarmEntity alarm = new ReminderAlarmEntity(
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmHour")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmMinutes")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAlarmOn")) != 0,
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSnoozeOn")) != 0,
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "snoozeTimeInMinutes")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "snoozeFrequency")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmVolume")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isRepeatOn")) != 0,
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmType")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmDay")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmMonth")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmYear")),
                        Uri.parse(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "alarmTone"))),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "alarmMessage")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmLabel")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasUserChosenDate")) != 0);
                // The constructor takes no id, so the key is set afterwards.
                alarm.setAlarmID(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmID")));
                alarms.add(alarm);
            }
            return alarms;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private ArrayList<ReminderAlarmRepeatEntity> queryRepeats(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Indexes are looked up once before the loop and reused for each row.
            int alarmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmID");
            int repeatDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatDay");
            ArrayList<ReminderAlarmRepeatEntity> repeats = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                repeats.add(new ReminderAlarmRepeatEntity(cursor.getInt(alarmIdIndex), cursor.getInt(repeatDayIndex)));
            }
            return repeats;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
