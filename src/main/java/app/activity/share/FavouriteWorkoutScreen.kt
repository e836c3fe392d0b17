/*
 * Shows the user's favourite activities of one type. A LaunchedEffect keyed on the type reads the
 * stored login, signs a token with the auth token, user id and activity type, and passes "auth "
 * plus the token to onLoadData. The caller loads the data and feeds it back as
 * FavouriteScreenState. The list then draws state.favoriteWorkoutOuts as WorkoutCards whose taps
 * open a workout or a series.
 */
package app.activity.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import feature.state.FavouriteScreenState
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.compose_utils.NoOpAction
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager
import workouts.OpenPaymentPageAction

/**
 * The user's favourite activities of one type: asks for them once with a signed token, then lists
 * them as workout cards that open a workout or a series.
 */
@Composable
fun FavouriteWorkoutScreen(
    activityType: String,
    state: FavouriteScreenState,
    onLoadData: (String) -> Unit,
    onOpenWorkout: (String) -> Unit,
    onOpenSeries: (ActivityResponseItem) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on activityType, so the load runs again only when the type changes, not on each
    // recomposition.
    LaunchedEffect(activityType) {
        // With no stored login nothing is requested, and the list shows whatever the state already
        // holds.
        val login = SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull() ?: return@LaunchedEffect
        // Besides the auth token and user id, the token carries the activity type, so the request
        // is tied to this type.
        val token = Jwts.builder()
            .claim("auth_token", login.jwt_token)
            .claim("user_id", login.uuid.toString())
            .claim("activity_type", activityType)
            .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray()).compact()
        // The caller gets the full header value, with a space after the "auth" prefix.
        onLoadData("auth $token")
    }
    Column(modifier = Modifier.fillMaxSize().padding(top = 32.dp)) {
        // Back is left entirely to the caller.
        GoBackBar(onBack = onBack)
        Text(stringResource(R.string.myFavourites), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        LazyColumn {
            // Selecting a card does nothing here. The payment action is remembered per context, so
            // recomposition does not rebuild it.
            items(state.favoriteWorkoutOuts) { item ->
                WorkoutCard(
                    modifier = Modifier.fillMaxWidth().height(120.dp).padding(horizontal = 16.dp, vertical = 4.dp),
                    activity = item,
                    isSearchResult = false,
                    onClickToSelect = NoOpAction,
                    onClickToNavigate = onOpenWorkout,
                    onClickToNavigateSeries = onOpenSeries,
                    goToPaymentPage = remember(context) { OpenPaymentPageAction(context) },
                    cornerRadius = 16f,
                )
            }
        }
    }
}
