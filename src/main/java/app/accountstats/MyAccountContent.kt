/*
 * Builds the account screen from two parts. A composable lambda loads the signed-in user's profile
 * into MyAccountViewModel's state, and a stateless invoke draws the screen from plain arguments.
 * The lambda reads the first saved login's uuid from the shared-preference singleton and builds a
 * signed auth header with the view model's token factory. It then calls the repository and, on
 * success, swaps in a MyAccountsState holding the profile. The invoke composable never reads that
 * state; callers pass the name, description, coach, accounts and click handlers themselves.
 */
package app.accountstats

import accountstats.AccountItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextStyles.textStyles as AppTypography
import level.game.R
import theme.BackgroundColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.model.ResourceStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import level.game.feature_my_account.presentation.MyAccountViewModel
import level.game.session.SharePreferenceManager

object MyAccountContent {

    /**
     * The event exists here only to carry the context into the coroutine. The coroutine runs in
     * the view model's scope, so the request is tied to the view model's lifetime rather than to
     * the composition.
     */
    val contentLambda: @Composable (() -> Unit) = {
        val context = LocalContext.current
        val viewModel: MyAccountViewModel = viewModel()
        viewModel.uiState.collectAsState()
        val event = LoadUserProfileEvent.LoadUserProfileData(context)
        viewModel.viewModelScope.launch {

            // Retrieve saved user data
            val appContext = event.context
            // Creates the shared-preference singleton on first use, so the non-null assertion on
            // the next read holds; later runs reuse the existing instance.
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(appContext)
            }
            val userLoginData = SharePreferenceManager.instance!!.getUserLogin()
            // Only the first saved login counts. An empty or null list leaves userId null, and
            // then nothing is requested and the state stays as it was.
            val userId = userLoginData?.firstOrNull()?.uuid

            if (userId != null) {
                val params = mapOf("mind_experience" to "5", "language" to "1")
                // The fixed parameter map is passed to the token factory together with the uuid to
                // produce the header sent with the profile request.
                val authHeader = viewModel.authTokenFactory.createAuthHeader(userId, params)
                val result = viewModel.repository.getUserProfileData(
                        authHeader)
                // Any status other than SUCCESS falls into the empty branch, so the previous state
                // remains.
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        // isLoading is copied from the current state, and result.data is asserted
                        // non-null on success.
                        viewModel._uiState.update {
                            MyAccountsState(
                                isLoading = it.isLoading,
                                userProfileData = result.data!!
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The account screen: name and description, the coach, one row per account (tapping a row
     * views its details), then privacy, terms and sign-out actions.
     */
    @Composable
    operator fun invoke(
        coachName: String,
        accounts: List<AccountItem>,
        onViewAccountDetails: (AccountItem) -> Unit,
        name: String,
        description: String,
        onSignOut: () -> Unit,
        onPrivacy: () -> Unit,
        onTerms: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(BackgroundColor).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(name, color = Color.White, style = AppTypography.titleLarge)
            Text(description, color = Color.White, style = AppTypography.bodyMedium)
            // Joins the localized label and the coach name with a colon, e.g. label Coach and
            // coachName X show "Coach: X".
            Text("${stringResource(R.string.coach)}: $coachName", color = Color.White, style = AppTypography.bodyMedium)
            // One clickable row per account, in list order; an empty list draws no rows. The
            // padding comes after clickable, so the padded area also reacts to taps.
            accounts.forEach { account ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onViewAccountDetails(account) }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The green dot is drawn only when the account's flag is set; otherwise the
                    // plan name starts at the row's edge.
                    if (account.hasGreenIndicator) {
                        Box(Modifier.size(10.dp).background(Color.Green, CircleShape))
                    }
                    Text(account.planName, color = Color.White, style = AppTypography.titleSmall)
                    Text(account.accountNumber, color = Color.White, style = AppTypography.bodyMedium)
                }
            }
            // These buttons only forward the caller's callbacks; the screen itself does no
            // navigation.
            TextButton(onClick = onPrivacy) { Text(stringResource(R.string.settings_privacy), color = Color.White) }
            TextButton(onClick = onTerms) { Text(stringResource(R.string.settings_terms), color = Color.White) }
            TextButton(onClick = onSignOut) { Text(stringResource(R.string.settings_logout), color = Color.White) }
        }
    }
}
