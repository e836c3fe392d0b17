/*
 * Rebuilds an ActivityResponseItem from a stored string, first as Gson JSON and, if that throws,
 * as an older delimited row whose columns are mapped by position. Errors in the fallback, such as
 * a short row or a non-numeric column, reach the caller.
 */
package level.game.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import level.game.model.ActivityResponseItem

object CustomDataTypeConverterMyDownloads {
    @JvmStatic
    fun parseActivityResponseItem(value: String): ActivityResponseItem {
        // Gson runs first; any exception it throws, including a malformed-JSON error, sends the
        // value to the delimited-row fallback.
        return try {
            val gson = Gson()
            val type = object : TypeToken<ActivityResponseItem>() {}.type
             gson.fromJson<ActivityResponseItem>(value, type)
        } catch (e: Exception) {
            // The split is on the literal string, not a regex. The row needs at least 21 fields
            // because index 20 is read, and columns 2, 3, 9 and 15 to 17 are not used. Duration is
            // minutes from column 18 plus seconds from column 19, so "3" and "15" give 195. Column
            // 7 fills all three thumbnails, and column 20 fills both experience fields.
            val listValues = value.split("#%$@!")
            // Legacy "#%$@!"-joined rows: each stored column is mapped onto the current model's field;
            // they carry no paid flag, so they count as paid and the premium check still applies.
            ActivityResponseItem(
                id = listValues[0].toInt(),
                name = listValues[1],
                xp = listValues[4].toInt(),
                category = listValues[5],
                hls_url = listValues[6],
                thumbnail_lg_url = listValues[7],
                thumbnail_md_url = listValues[7],
                thumbnail_sm_url = listValues[7],
                completed = listValues[8].toInt() == 1,
                activity_url = listValues[10],
                category_id = listValues[11].toInt(),
                activity_type = listValues[12].toInt(),
                details_id = listValues[13].toInt(),
                description = listValues[14],
                time_in_seconds = listValues[18].toInt() * 60 + listValues[19].toInt(),
                meditation_experience = listValues[20].toInt(),
                workout_experience = listValues[20].toInt(),
                coach_id = 0, coach_name = "", coach_thumbnail = "", goal = 0, mood = 0, series_id = 0,
                loop_count = 0, technique_belrenia = "", isPaid = 1, locked = false, isNew = false, referral_only = 0,
            )
        }

    }
}
