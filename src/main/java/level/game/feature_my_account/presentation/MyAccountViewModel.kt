/*
 * Exposes read-only account UI state through uiState. It is backed by the writable _uiState, which
 * is public, so other code can set it.
 */
package level.game.feature_my_account.presentation

import app.accountstats.MyAccountsState
import androidx.lifecycle.ViewModel
import app.billing.AuthTokenFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import hallOfFame.UserProfileService

class MyAccountViewModel(
    val repository: UserProfileService,
    val authTokenFactory: AuthTokenFactory
) : ViewModel() {

    val _uiState = MutableStateFlow(MyAccountsState())
    val uiState = _uiState.asStateFlow()

}
