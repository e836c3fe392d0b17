/*
 * Keeps the generic type ArrayList<JournalTagArray> available at runtime, despite type erasure.
 */
package level.game.utils

import com.google.gson.reflect.TypeToken
import level.game.model.JournalTagArray

class CustomDataTypeConverterJournalDataJournalTagArrayType: TypeToken<ArrayList<JournalTagArray>>() {
}
