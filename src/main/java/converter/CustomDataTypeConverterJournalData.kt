package converter

import com.google.gson.Gson
import level.game.model.QtnAnsArray
import level.game.utils.CustomDataTypeConverterJournalDataQtnAnsArrayType

/**
 * Room type converter of the journal table: an entry's question/answer list is stored as JSON text
 * in the `data` column.
 */
class CustomDataTypeConverterJournalData {
    @JvmField
    val gson = Gson()

    /**
     * An empty list is stored as "[]", not null.
     */
    fun fromQtnAnsArray(list: ArrayList<QtnAnsArray>): String = gson.toJson(list)

    /**
     * The full generic type tells Gson to build QtnAnsArray elements.
     */
    fun toQtnAnsArray(qtnAnsArrayString: String): ArrayList<QtnAnsArray> =
        gson.fromJson(qtnAnsArrayString, CustomDataTypeConverterJournalDataQtnAnsArrayType().type)
}
