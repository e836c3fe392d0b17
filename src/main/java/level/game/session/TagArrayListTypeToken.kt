/*
 * Gson type token for reading JSON arrays into ArrayList<JournalTagArray>.
 */
package level.game.session

import com.google.gson.reflect.TypeToken
import level.game.model.JournalTagArray

class TagArrayListTypeToken : TypeToken<ArrayList<JournalTagArray>>()
