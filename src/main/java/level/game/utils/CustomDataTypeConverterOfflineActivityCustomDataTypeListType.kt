package level.game.utils

import com.google.gson.reflect.TypeToken
import level.game.model.OfflineActivityItem

/**
 * Captures a single OfflineActivityItem type, not a list.
 */
class CustomDataTypeConverterOfflineActivityCustomDataTypeListType: TypeToken<OfflineActivityItem>() {
}
