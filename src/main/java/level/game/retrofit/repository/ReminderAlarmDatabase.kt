/*
 * Defines the reminder alarm Room database at schema version 2, with ReminderAlarmEntity as its
 * listed entity. getInstance builds it once and registers MIGRATION_1_2, so an existing version 1
 * file is upgraded in place rather than cleared.
 */
package level.game.retrofit.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.ReminderAlarmDao
import level.game.model.ReminderAlarmEntity

@Database(entities = [ReminderAlarmEntity::class], version = 2, exportSchema = true)
abstract class ReminderAlarmDatabase : RoomDatabase() {

    abstract fun getReminderAlarmDao(): ReminderAlarmDao

    companion object {
        var INSTANCE: ReminderAlarmDatabase? = null

        /**
         * Moves the schema from version 1 to 2 by adding the alarmMessage column, which holds NULL
         * in rows that already exist.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // new column added in new version of database
                //  execSQL() execute sql query
                database.execSQL("ALTER TABLE alarm_entity ADD COLUMN alarmMessage VARCHAR(50)")
            }
        }

        fun getInstance(context: Context): ReminderAlarmDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    // Only a downgrade falls back to dropping the tables. An upgrade with no
                    // matching migration makes Room throw instead.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        ReminderAlarmDatabase::class.java,
                        "Level_Alarm_Database"
                    ).addMigrations(MIGRATION_1_2).fallbackToDestructiveMigrationOnDowngrade().build()
                }
                return INSTANCE!!
            }
        }
    }
}
