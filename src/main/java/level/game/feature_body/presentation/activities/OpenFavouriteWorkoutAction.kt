/*
 * Starts WorkoutDetailActivity from the favourites activity, passing the chosen workout id and the
 * source marker Favourites under imFrom.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent

class OpenFavouriteWorkoutAction(private val activity: FavouritesActivity) : (String) -> Unit {
    override fun invoke(activityId: String) {
        activity.run {
            Intent(
                activity,
                WorkoutDetailActivity::class.java
            ).also {
                it.putExtra(
                    "imFrom",
                    "Favourites"
                )
                it.putExtra(
                    "activityId",
                    activityId
                )
                // Only activityId is sent, not a serialized item, so the launched activity gets
                // the id alone to work from.
                startActivity(it)
            }
        }
    }

}
