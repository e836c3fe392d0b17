/*
 * Gson type token for reading a JSON array as ArrayList<CapturedURI>.
 */
package level.game.session

import com.google.gson.reflect.TypeToken
import level.game.model.CapturedURI

class CapturedURITypeToken : TypeToken<ArrayList<CapturedURI>>()
