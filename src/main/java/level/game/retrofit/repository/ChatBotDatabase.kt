package level.game.retrofit.repository

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.ChatBotDao

@Database(entities = [ChatBotData::class], version = 1, exportSchema = true)
abstract class ChatBotDatabase : RoomDatabase() {

    abstract fun getChatBotDao(): ChatBotDao

    companion object {
        /**
         * Volatile for cross-thread visibility; this class never assigns it.
         */
        @Volatile
        var INSTANCE: ChatBotDatabase? = null
    }
}
