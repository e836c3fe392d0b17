/*
 * Gson type token for reading JSON arrays into ArrayList<JournalResponseItem>.
 */
package level.game.session

import com.google.gson.reflect.TypeToken
import level.game.model.JournalResponseItem

class JournalTypeQtnAnsTypeToken: TypeToken<ArrayList<JournalResponseItem>>()
