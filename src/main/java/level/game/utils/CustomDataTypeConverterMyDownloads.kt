package level.game.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import level.game.model.ActivityResponseItem

object CustomDataTypeConverterMyDownloads {
    @JvmStatic
    fun parseActivityResponseItem(value: String): ActivityResponseItem {
        return try {
            val gson = Gson()
            val type = object : TypeToken<ActivityResponseItem>() {}.type
             gson.fromJson<ActivityResponseItem>(value, type)
        } catch (e: Exception) {
            val listValues = value.split("#%$@!")
            ActivityResponseItem(
                activity_id = listValues[0].toInt(),
                title = listValues[1],
                uuid = listValues[2],
                user_xp_point = listValues[3].toInt(),
                activity_xp_point = listValues[4].toInt(),
                activity_type_name = listValues[5],
                activity_type_url = listValues[6],
                playlist_original_image_path = listValues[7],
                status = listValues[8].toInt(),
                current_at = listValues[9].toInt(),
                activityVideoURLs = listValues[10],
                tag_id = listValues[11].toInt(),
                activity_type_id = listValues[12].toInt(),
                activity_sub_type_id = listValues[13].toInt(),
                description = listValues[14],
                youtube_uuid = listValues[15],
                created_at = listValues[16],
                updated_at = listValues[17],
                minute = listValues[18].toInt(),
                second = listValues[19].toInt(),
                level = listValues[20].toInt(),
                day = listValues[21].toInt(),
                week = listValues[22].toInt(),
                target_completion_date = listValues[23],
                download_progress = listValues[24].toInt(),
                default_act_coach = listValues[25].toBoolean(),
                isPresentLiveData = listValues[26].toBoolean(),
                isSelected = listValues[27].toBoolean(),
                0,
            )
        }

    }
}
