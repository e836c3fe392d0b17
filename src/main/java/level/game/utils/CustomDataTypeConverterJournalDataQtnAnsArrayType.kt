/*
 * Keeps the generic type ArrayList<QtnAnsArray> available at runtime, despite type erasure.
 */
package level.game.utils

import com.google.gson.reflect.TypeToken
import level.game.model.QtnAnsArray

class CustomDataTypeConverterJournalDataQtnAnsArrayType: TypeToken<ArrayList<QtnAnsArray>>() {
}
