/*
 * Turns a JSON string into a ZaltaDexResponse with Gson, creating a new Gson instance on every
 * call.
 */
package level.game.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import level.game.model.ZaltaDex.ZaltaDexResponse

object CustomDataTypeConverterChatBot {
    @JvmStatic
    fun parseZaltaDexResponse(json: String?): ZaltaDexResponse? {
        val gson = Gson()
        val type = object : TypeToken<ZaltaDexResponse?>() {}.type
        // Gson gives back null here when json is null, so callers must handle a null result.
        return gson.fromJson(json, type)
    }
}
