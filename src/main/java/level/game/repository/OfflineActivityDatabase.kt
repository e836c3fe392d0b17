package level.game.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.OfflineActivityDao

@Database(entities = [OfflineActivityData::class], version = 1, exportSchema = true)
abstract class OfflineActivityDatabase : RoomDatabase() {

    abstract fun getOfflineActivityDao(): OfflineActivityDao

    companion object {
        /**
         * Volatile so a value set on one thread is seen by readers on others; nothing here assigns
         * it.
         */
        @Volatile
        var INSTANCE: OfflineActivityDatabase? = null
    }
}
