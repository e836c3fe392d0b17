/*
 * Keeps ZaltaDexMessages rows in a Room database named Chat_Bot_Database, which getDatabase builds
 * lazily and shares through INSTANCE.
 */
package level.game.retrofit.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.ChatBotDao
import level.game.model.ZaltaDex.ZaltaDexMessages

@Database(entities = [ZaltaDexMessages::class], version = 1, exportSchema = true)
abstract class ChatBotDatabase : RoomDatabase() {

    abstract fun getChatBotDao(): ChatBotDao

    companion object {
        /**
         * Volatile for cross-thread visibility; getDatabase assigns it.
         */
        @Volatile
        var INSTANCE: ChatBotDatabase? = null

        /**
         * The check and the build both happen under the companion lock, so only the first call
         * constructs the database and later calls return the cached object.
         */
        fun getDatabase(context: Context): ChatBotDatabase {
            synchronized(this) {
                if (INSTANCE == null) {
                    // A schema version mismatch with no migration path wipes the stored messages.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        ChatBotDatabase::class.java,
                        "Chat_Bot_Database"
                    ).fallbackToDestructiveMigration().build()
                }
                return INSTANCE!!
            }
        }
    }
}
