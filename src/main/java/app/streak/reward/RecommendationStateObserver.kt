/*
 * Reacts to each recommendation load result for the fragment. On success it shows the
 * recommendation layout and a random recommendation when the response has items, or hides the
 * layout when it is empty. On error it passes the error data and the fragment to
 * ActivityApi.sendFragmentErrorEmail.
 */
package app.streak.reward

import android.view.View
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.RecommendationResponse
import app.callbacks.ActivityApi

class RecommendationStateObserver(private val fragment: StreakShareRewardFragment) : Function1<Resource<*>?, Unit> {
    override fun invoke(state: Resource<*>?) {
        // A null state is ignored, and so are loading and any other status.
        state?.let { state1 ->
            when (state1.status) {
                Status.SUCCESS -> {
                    // The cast sits outside the try below, so only failures while showing are
                    // swallowed; null data does nothing.
                    val response = state1.data as RecommendationResponse?
                    response?.let { resp ->
                        try {
                            // Any exception here, including a null recommendationLayout reaching
                            // !!, is caught and dropped, so the layout keeps its previous
                            // visibility.
                            if (resp.isNotEmpty()) {
                                fragment.binding.recommendationLayout!!.visibility = View.VISIBLE
                                fragment.showRandomRecommendation(resp)
                            } else {
                                fragment.binding.recommendationLayout!!.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            // failures while showing recommendations are ignored
                        }
                    }
                }
                Status.ERROR -> {
                    val error = state1.errorData
                    error?.let {
                        ActivityApi.sendFragmentErrorEmail(it, fragment)
                    }
                }
                else -> {
                    // nothing to do while loading
                }
            }
        }
    }
}
