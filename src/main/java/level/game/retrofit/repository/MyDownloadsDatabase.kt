/*
 * Stores MyDownloadsItem rows in a Room database whose file is named note_database, built on the
 * first getDatabase call and reused after that.
 */
package level.game.retrofit.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.MyDownloadsDao
import level.game.model.MyDownloadsItem

@Database(entities = [MyDownloadsItem::class], version = 1, exportSchema = true)
abstract class MyDownloadsDatabase : RoomDatabase() {

    abstract fun getMyDownloadsDao(): MyDownloadsDao

    companion object {
        /**
         * Volatile for cross-thread visibility; getDatabase assigns it.
         */
        @Volatile
        var INSTANCE: MyDownloadsDatabase? = null

        /**
         * The lock covers both the null check and the build, so concurrent first callers wait and
         * then receive the one cached instance.
         */
        fun getDatabase(context: Context): MyDownloadsDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    // With the destructive fallback, a version change drops the saved rows.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        MyDownloadsDatabase::class.java,
                        "note_database"
                    ).fallbackToDestructiveMigration().build()
                }
                return INSTANCE!!
            }
        }
    }
}
