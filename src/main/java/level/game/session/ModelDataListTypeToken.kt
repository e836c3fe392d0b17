/*
 * Gson type token for ArrayList<Any>; JSON objects come back as generic maps.
 */
package level.game.session

import com.google.gson.reflect.TypeToken

class ModelDataListTypeToken: TypeToken<ArrayList<Any>>()
