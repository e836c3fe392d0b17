/*
 * Gson type token for reading a JSON array as List<Int>.
 */
package level.game.session

import com.google.gson.reflect.TypeToken

class IntValueArrayTypeToken : TypeToken<List<Int>>()
