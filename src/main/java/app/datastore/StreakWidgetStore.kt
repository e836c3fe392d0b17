/*
 * Stores the streak widget's Glance state as JSON in a single DataStore file. The Context delegate
 * holds the DataStore, and the nested serializer turns StreakData into JSON text and back. Both
 * Glance hooks ignore fileKey, so every widget instance shares the same store and file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import widget.streak.StreakData
import kotlinx.serialization.json.Json
import java.io.File
import java.io.InputStream
import java.io.OutputStream

object StreakWidgetStore : GlanceStateDefinition<StreakData> {

    /**
     * The delegate keeps one DataStore per process for this file name, and getLocation uses the
     * same name, so both refer to one file.
     */
    private val Context.datastore by dataStore("streakWidgetDataStore", StreakDataSerializer)

    object StreakDataSerializer : Serializer<StreakData> {
        override val defaultValue: StreakData
            get() = StreakData("", "", "")

        override suspend fun readFrom(input: InputStream): StreakData {
            // Any decoding failure, such as malformed or empty content, returns defaultValue
            // instead of failing the read.
            return try {
                Json.decodeFromString(
                    StreakData.serializer(),
                    input.readBytes().decodeToString()
                )
            } catch (e: Exception) {
                defaultValue
            }
        }

        override suspend fun writeTo(t: StreakData, output: OutputStream) {
            output.use {
                it.write(
                    Json.encodeToString(StreakData.serializer(), t)
                        .toByteArray()
                )
            }
        }
    }

    override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile("streakWidgetDataStore")
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<StreakData> {
        return context.datastore
    }
}
