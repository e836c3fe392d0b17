/*
 * Shows the body workouts screen in Compose and starts the first workout load. onCreate turns on
 * edge-to-edge drawing, gets the body section and search view models from Hilt, and turns their
 * StateFlows into Compose state that WorkoutBodyContent reads. A one-time effect makes sure the
 * SharePreferenceManager exists, builds an HS256-signed token from the stored login and hands it
 * to loadWorkouts. From then on, the content and the callback classes in this package drive the
 * view models.
 */
package level.game.view.fragment.workout

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.workoutfeedback.WorkoutFeedbackActivity
import com.google.protobuf.InvalidProtocolBufferException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.launch
import app.workout.details.loadWorkouts
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import androidx.core.view.WindowCompat

class WorkoutBodyActivity : WorkoutFeedbackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, the content draws behind the system bars and has to
        // handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        this.setContent {
            val context = LocalContext.current

            var bodySectionViewModel: BodySectionViewModel = hiltViewModel()
            val bodySectionsState = bodySectionViewModel.bodySections.collectAsState()

            var searchWorkoutViewModel: SearchWorkoutViewModel = hiltViewModel()
            val filterState = searchWorkoutViewModel.searchTextState.collectAsState()

            // Keyed on Unit, so it runs once when the content first composes and not on each
            // recomposition.
            LaunchedEffect(key1 = Unit){
                try {
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance =
                            SharePreferenceManager(context)
                    }
                } catch (e: InvalidProtocolBufferException) {
                }
                // Signed token carrying the user's session token and id
                var authToken = "auth "
                // Needs a stored login with at least one entry; otherwise the !! or the index
                // throws. body_experience is fixed at 5, the same value
                // UpdateListAfterExperienceReference uses for All Categories.
                var authKey = Jwts.builder().claim("auth_token", SharePreferenceManager.instance!!.userLogin!![0].jwt_token).claim("body_experience", "5").claim(
                        "user_id",
                        SharePreferenceManager.instance!!.userLogin?.get(0)?.uuid.toString()
                        ).signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray(Charsets.UTF_8)).compact()
                try {
                    // The loader receives authToken and authKey joined into one string, with the
                    // literal prefix first and the compact signed token after it.
                    bodySectionViewModel.viewModelScope.launch {
                        loadWorkouts(
                            bodySectionViewModel,
                            authToken + authKey
                        )
                    }
                } catch (e: Exception) {
                }
            }

            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                content = {
                    WorkoutBodyContent(sectionModel = bodySectionViewModel, activity = this@WorkoutBodyActivity,
                        searchModel = searchWorkoutViewModel, context = context,
                        uiState = bodySectionsState, queryState = filterState)
                })


        }

    }

}
