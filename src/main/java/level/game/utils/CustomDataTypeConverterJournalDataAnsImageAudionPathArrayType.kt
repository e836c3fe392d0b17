/*
 * Keeps the generic type ArrayList<AnsImageAudionPathArray> available at runtime for Gson, despite
 * type erasure.
 */
package level.game.utils

import com.google.gson.reflect.TypeToken
import level.game.model.AnsImageAudionPathArray

class CustomDataTypeConverterJournalDataAnsImageAudionPathArrayType: TypeToken<ArrayList<AnsImageAudionPathArray>>() {
}
