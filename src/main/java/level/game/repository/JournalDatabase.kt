/*
 * Provides one shared Room database that holds JournalResponseItem and JournalTagArray rows, with
 * a DAO getter for each. getInstance creates the database on first use and caches it in INSTANCE.
 */
package level.game.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.JournalDao
import app.data.dao.JournalTagDao
import level.game.model.JournalResponseItem
import level.game.model.JournalTagArray

@Database(entities = [JournalResponseItem::class, JournalTagArray::class], version = 1, exportSchema = true)
abstract class JournalDatabase : RoomDatabase() {

    abstract fun getActivityDao(): JournalDao

    abstract fun getMetaDao(): JournalTagDao

    companion object {
        @Volatile
        var INSTANCE: JournalDatabase? = null

        /**
         * Reads INSTANCE once into a local. Only when that copy is null does it build the database
         * under the companion's lock and store it. No migrations are registered, so a schema
         * version change makes Room drop and recreate the tables.
         */
        fun getInstance(context: Context): JournalDatabase {

            var instance = INSTANCE

            if (instance == null) {
                synchronized(this) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        JournalDatabase::class.java,
                        "Journal_database"
                    ).fallbackToDestructiveMigration().build()
                    INSTANCE = instance
                }
            }

            return instance!!
        }
    }
}
