package level.game.retrofit.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.MyDownloadsDao

@Database(entities = [DownloadsData::class], version = 1, exportSchema = true)
abstract class MyDownloadsDatabase : RoomDatabase() {

    abstract fun getMyDownloadsDao(): MyDownloadsDao

    companion object {
        /**
         * Volatile for cross-thread visibility; no builder here assigns it.
         */
        @Volatile
        var INSTANCE: MyDownloadsDatabase? = null
    }
}
