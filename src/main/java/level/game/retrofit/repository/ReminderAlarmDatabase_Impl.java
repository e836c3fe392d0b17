package level.game.retrofit.repository;

import androidx.glance.appwidget.protobuf.k1_2;

import app.data.ReminderAlarmDao;
import dao.ReminderAlarmDao2;

import persistence.AffirmationScreenComposable;
import persistence.BackClickAction;
import persistence.DatabaseConfig;

import migration.Migration;
import schema.TableInfo;
import sqlitehelper.OpenHelper;
import sqlite.SupportSQLiteDatabase;

import migrationspec.AutoMigrationSpec;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database for alarm_entity and reminder_alarm_repeat_entity. Repeat rows depend on their alarm
 * through a foreign key.
 */
public final class ReminderAlarmDatabase_Impl extends ReminderAlarmDatabase {
    public volatile ReminderAlarmDao2 _reminderAlarmDao;

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _hashMap = new HashMap<>();
        _hashMap.put(ReminderAlarmDao.class, Collections.emptyList());
        return _hashMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfig config) {
        // Delegate(2): this database is at schema version 2, unlike the two above.
        final AffirmationScreenComposable _openCallback = new AffirmationScreenComposable(config, new AffirmationScreenComposable.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_entity` (`alarmHour` INTEGER NOT NULL, `alarmMinutes` INTEGER NOT NULL, `isAlarmOn` INTEGER NOT NULL, `isSnoozeOn` INTEGER NOT NULL, `snoozeTimeInMinutes` INTEGER NOT NULL, `snoozeFrequency` INTEGER NOT NULL, `alarmVolume` INTEGER NOT NULL, `isRepeatOn` INTEGER NOT NULL, `alarmType` INTEGER NOT NULL, `alarmDay` INTEGER NOT NULL, `alarmMonth` INTEGER NOT NULL, `alarmYear` INTEGER NOT NULL, `alarmTone` TEXT NOT NULL, `alarmMessage` TEXT NOT NULL, `alarmLabel` INTEGER NOT NULL, `hasUserChosenDate` INTEGER NOT NULL, `alarmID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The unique index allows only one alarm per hour and minute pair. Inserting a
                // second alarm at 7:30, for example, conflicts.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_alarm_entity_alarmHour_alarmMinutes` ON `alarm_entity` (`alarmHour`, `alarmMinutes`)");
                // The composite key (alarmID, repeatDay) stops the same day being stored twice for
                // one alarm. CASCADE removes or renumbers repeat rows when their alarm is deleted
                // or its id changes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `reminder_alarm_repeat_entity` (`alarmID` INTEGER NOT NULL, `repeatDay` INTEGER NOT NULL, PRIMARY KEY(`alarmID`, `repeatDay`), FOREIGN KEY(`alarmID`) REFERENCES `alarm_entity`(`alarmID`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row 42 holds the identity hash checked on later opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b7fd38b1256d071871b1ae756174df4')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `alarm_entity`");
                // The parent table is dropped before its child. No foreign-key check fires here
                // because foreign keys are only switched on in onOpen.
                db.execSQL("DROP TABLE IF EXISTS `reminder_alarm_repeat_entity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Only getClass() is called on each callback.
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                ReminderAlarmDatabase_Impl.this.initOnOpen(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate() {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // This runs before migration steps between schema versions.
                k1_2.d(db);
            }

            @Override
            public final AffirmationScreenComposable.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsAlarmEntity = new HashMap<String, TableInfo.Column>(17);
                _columnsAlarmEntity.put("alarmHour", new TableInfo.Column("alarmHour", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmMinutes", new TableInfo.Column("alarmMinutes", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("isAlarmOn", new TableInfo.Column("isAlarmOn", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("isSnoozeOn", new TableInfo.Column("isSnoozeOn", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("snoozeTimeInMinutes", new TableInfo.Column("snoozeTimeInMinutes", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("snoozeFrequency", new TableInfo.Column("snoozeFrequency", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmVolume", new TableInfo.Column("alarmVolume", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("isRepeatOn", new TableInfo.Column("isRepeatOn", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmType", new TableInfo.Column("alarmType", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmDay", new TableInfo.Column("alarmDay", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmMonth", new TableInfo.Column("alarmMonth", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmYear", new TableInfo.Column("alarmYear", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("alarmTone", new TableInfo.Column("alarmTone", 0, "TEXT", null, 1, true));
                _columnsAlarmEntity.put("alarmMessage", new TableInfo.Column("alarmMessage", 0, "TEXT", null, 1, true));
                _columnsAlarmEntity.put("alarmLabel", new TableInfo.Column("alarmLabel", 0, "INTEGER", null, 1, true));
                _columnsAlarmEntity.put("hasUserChosenDate", new TableInfo.Column("hasUserChosenDate", 0, "INTEGER", null, 1, true));
                // alarmID is the only key column of alarm_entity, at primary key position 1.
                _columnsAlarmEntity.put("alarmID", new TableInfo.Column("alarmID", 1, "INTEGER", null, 1, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarmEntity = new HashSet<TableInfo.Index>(1);
                // The expected index must match the CREATE UNIQUE INDEX statement: unique, with
                // columns in order hour then minutes, both ascending.
                _indicesAlarmEntity.add(new TableInfo.Index("index_alarm_entity_alarmHour_alarmMinutes", true, Arrays.asList("alarmHour", "alarmMinutes"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoAlarmEntity = new TableInfo("alarm_entity", _columnsAlarmEntity, _foreignKeysAlarmEntity, _indicesAlarmEntity);
                final TableInfo _existingAlarmEntity = TableInfo.read(db, "alarm_entity");
                // Validation checks alarm_entity first and returns on the first mismatch, so a
                // fault in both tables reports only this one.
                if (!_infoAlarmEntity.equals(_existingAlarmEntity)) {
                    return new AffirmationScreenComposable.ValidationResult(false, "alarm_entity(level.game.model.ReminderAlarmEntity).\n"
                            + " Expected:\n" + _infoAlarmEntity + "\n"
                            + " Found:\n" + _existingAlarmEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsReminderAlarmRepeatEntity = new HashMap<String, TableInfo.Column>(2);
                _columnsReminderAlarmRepeatEntity.put("alarmID", new TableInfo.Column("alarmID", 1, "INTEGER", null, 1, true));
                // Key positions 1 and 2 follow the PRIMARY KEY(alarmID, repeatDay) order. Swapping
                // them would fail validation.
                _columnsReminderAlarmRepeatEntity.put("repeatDay", new TableInfo.Column("repeatDay", 2, "INTEGER", null, 1, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminderAlarmRepeatEntity = new HashSet<TableInfo.ForeignKey>(1);
                // The expected foreign key uses CASCADE for both delete and update, matching the
                // CREATE statement.
                _foreignKeysReminderAlarmRepeatEntity.add(new TableInfo.ForeignKey("alarm_entity", "CASCADE", "CASCADE", Arrays.asList("alarmID"), Arrays.asList("alarmID")));
                final HashSet<TableInfo.Index> _indicesReminderAlarmRepeatEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminderAlarmRepeatEntity = new TableInfo("reminder_alarm_repeat_entity", _columnsReminderAlarmRepeatEntity, _foreignKeysReminderAlarmRepeatEntity, _indicesReminderAlarmRepeatEntity);
                final TableInfo _existingReminderAlarmRepeatEntity = TableInfo.read(db, "reminder_alarm_repeat_entity");
                if (!_infoReminderAlarmRepeatEntity.equals(_existingReminderAlarmRepeatEntity)) {
                    return new AffirmationScreenComposable.ValidationResult(false, "reminder_alarm_repeat_entity(level.game.model.ReminderAlarmRepeatEntity).\n"
                            + " Expected:\n" + _infoReminderAlarmRepeatEntity + "\n"
                            + " Found:\n" + _existingReminderAlarmRepeatEntity);
                }
                return new AffirmationScreenComposable.ValidationResult(true, null);
            }
        }, "2b7fd38b1256d071871b1ae756174df4", "bc8a9c91836f2a05bcb15feeb410f2b3");
        final OpenHelper.Configuration.Builder _builder = OpenHelper.Configuration.builder(config.context);
        _builder.name = config.name;
        _builder.callback = _openCallback;
        final OpenHelper.Configuration _sqliteConfig = _builder.build();
        final OpenHelper _helper = config.factory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final BackClickAction createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both tables are registered so that observers of either one are notified of changes.
        return new BackClickAction(this, _shadowTablesMap, _viewTables, "alarm_entity","reminder_alarm_repeat_entity");
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final ReminderAlarmDao getReminderAlarmDao() {
        // Double-checked lazy creation guarded by the volatile field and the lock on this object.
        if (_reminderAlarmDao != null) {
            return _reminderAlarmDao;
        } else {
            synchronized(this) {
                if(_reminderAlarmDao == null) {
                    _reminderAlarmDao = new ReminderAlarmDao2(this);
                }
                return _reminderAlarmDao;
            }
        }
    }
}
