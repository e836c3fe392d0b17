/*
 * Stores OfflineActivityItem rows in one Room database, which getInstance builds once per process
 * and then reuses.
 */
package level.game.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.OfflineActivityDao
import level.game.model.OfflineActivityItem

@Database(entities = [OfflineActivityItem::class], version = 1, exportSchema = true)
abstract class OfflineActivityDatabase : RoomDatabase() {

    abstract fun getOfflineActivityDao(): OfflineActivityDao

    companion object {
        /**
         * Volatile so a value set on one thread is seen by readers on others; getInstance
         * assigns it.
         */
        @Volatile
        var INSTANCE: OfflineActivityDatabase? = null

        /**
         * Both the null check and the build run inside the lock. Concurrent first callers
         * therefore get a single instance, and later calls still take the lock before returning
         * the cached one.
         */
        fun getInstance(context: Context): OfflineActivityDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    // No migrations are given, so a version change drops and rebuilds every table.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        OfflineActivityDatabase::class.java,
                        "Offline_Activity_Database"
                    ).fallbackToDestructiveMigration().build()
                }
                return INSTANCE!!
            }
        }
    }
}
