/*
 * Turns each Resource emission into at most one coach message for the activity. A successful JSON
 * body yields its message plus an optional recommendation, read first as an object and then as an
 * array. An error with error data, or a failure in both parse attempts, yields a generic failure
 * message. Other statuses, and a success with a null body, add nothing.
 */
package zaltadex.ui

import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import level.game.model.ActivityResponseItem
import level.game.model.ZaltaDex.ZaltaDexResponse
import level.game.view.activity.ZaltaDex.ZaltaDexActivity
import java.util.ArrayList

class ZaltaDexResponseObserver(private val activity: ZaltaDexActivity) : Observer<Any?> {
    override fun onChanged(resource: Any?) {
        if (resource == null) return
        val responses = when ((resource as Resource<*>).status) {
            Status.SUCCESS -> {
                // The body must be a JsonObject or null; any other type makes this cast throw
                // outside the try blocks.
                val resBody = resource.data as JsonObject?
                if (resBody != null) {
                    try {
                        val type = object : TypeToken<ActivityResponseItem>() {}.type
                        // A non-null, non-object recommendation makes this cast throw, which sends
                        // control to the array fallback below.
                        val recommendationObj =
                            resBody["recommendation"]?.takeUnless { it.isJsonNull } as JsonObject?
                        ZaltaDexResponse(
                            resBody["message"].asString,
                            Gson().fromJson<ActivityResponseItem?>(recommendationObj, type)
                        )
                    } catch (e: Exception) {
                        // the recommendation may also come as an array; use its first item
                        try {
                            // Reached when recommendation is a non-null value that is not an
                            // object, or when message is absent, since a null message makes
                            // asString throw. When message is absent this attempt throws too and
                            // ends in the generic message.
                            val type = object : TypeToken<ArrayList<ActivityResponseItem>>() {}.type
                            val items = Gson().fromJson<ArrayList<ActivityResponseItem>?>(
                                resBody["recommendation"] as JsonArray?,
                                type
                            )
                            ZaltaDexResponse(
                                resBody["message"].asString,
                                if (items != null && items.isNotEmpty()) items.get(0) else null
                            )
                        } catch (e: Exception) {
                            // A primitive recommendation, such as a string, fails both casts and
                            // lands here.
                            ZaltaDexResponse("Something went wrong", null)
                        }
                    }
                } else null
            }

            Status.ERROR -> {
                if (resource.errorData != null) {
                    ZaltaDexResponse("Something went wrong", null)
                } else null
            }

            else -> {
                null
            }
        }
        responses?.let{
            activity.addCoachResponse(it)
        }
    }
}
