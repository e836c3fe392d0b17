/*
 * Keeps the generic type List<JournalResponseItem> available at runtime, despite type erasure.
 */
package level.game.utils

import com.google.gson.reflect.TypeToken
import level.game.model.JournalResponseItem

class CustomDataTypeConverterJournalDataJournalItemArrayType: TypeToken<List<JournalResponseItem>>() {
}
