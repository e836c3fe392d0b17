package app.accountstats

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

/**
 * Supplies the account screen body as a composable lambda, which loads the saved user's profile
 * into the view model state.
 */
object MyAccountContent {

    val contentLambda: @Composable (() -> Unit) = {
        val context = LocalContext.current
        val viewModel: MyAccountViewModel = viewModel()
        viewModel.uiState.collectAsState()
        val event = LoadUserProfileEvent.LoadUserProfileData(context)
        viewModel.viewModelScope.launch {

            // Retrieve saved user data
            val appContext = event.context
            // The shared preferences singleton is created lazily here, so this screen works even
            // if nothing earlier set it up.
            if (SharePreferenceManager.instance == null) {
                SharePreferenceManager.instance = SharePreferenceManager(appContext)
            }
            val userLoginData = SharePreferenceManager.instance!!.getUserLogin()
            // Only the first stored login entry is used; an empty or missing list leaves userId
            // null and skips the fetch.
            val userId = userLoginData?.get(0)?.uuid

            if (userId != null) {
                // These fixed parameters go into the auth header, so the header is signed over
                // exactly these values.
                val params = mapOf("mind_experience" to "5", "language" to "1")
                val authHeader = viewModel.authTokenFactory.createAuthHeader(userId, params)
                val result = viewModel.repository.getUserProfileData(
                        authHeader)
                // Only success updates the state; any other status leaves the previous state in
                // place.
                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        viewModel._uiState.update {
                            // Keeps the current loading flag and replaces only the profile data.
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



}
