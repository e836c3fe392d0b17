/*
 * Renders the favourite-workouts screen as a composable function object, wiring its callbacks to
 * the view model and to the hosting activity. The state holder is read on each composition, so the
 * screen always gets its latest value. Opening a series builds an intent that carries the chosen
 * item, and back finishes the activity.
 */
package level.game.feature_body.presentation.activities

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import level.game.feature_body.presentation.viewmodels.FavoritesViewModel
import level.game.model.ActivityResponseItem
import app.activity.share.FavouriteWorkoutScreen
import feature.state.FavouriteScreenState

internal class FavouritesScreenContent(
    private val model: FavoritesViewModel,
    private val activity: FavouritesActivity,
    private val state: androidx.compose.runtime.State<FavouriteScreenState>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if ((changed and 0xb) != 2 || !composer.skipping) {
            FavouriteWorkoutScreen(
                "1",
                state = state.value,
                onLoadData = LoadFavoritesRef(model),
                onOpenWorkout = remember(activity) { OpenFavouriteWorkoutAction(activity) },
                onOpenSeries = remember(activity) {
                    { item: ActivityResponseItem ->
                        val intent = Intent(activity, WorkoutSeriesDetailActivity::class.java)
                        val bundle = Bundle()
                        // The origin tag goes directly on the intent, and the item goes into a
                        // Bundle that putExtras then merges in. The series screen therefore reads
                        // "imFrom" and "ActivityResponseItem" from the same extras.
                        intent.putExtra("imFrom", "Favourites")
                        bundle.putSerializable("ActivityResponseItem", item)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                },
                onBack = remember(activity) { { activity.finish() } },
                composer = composer,
                changed = 64,
            )
        } else {
            // Keeps the UI already emitted for this group instead of running the screen again.
            composer.skipToGroupEnd()
        }
    }
}
