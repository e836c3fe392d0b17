/*
 * Turns HallOfFameEvent values into HallOfFameApi calls and folds the results into one
 * HallOfFameState held in a state flow. Each event runs in its own coroutine in viewModelScope.
 * Most handlers first make sure the shared SharePreferenceManager singleton exists, read the
 * logged-in user from it and build an auth header with AuthTokenFactory before calling the
 * repository. LoadData fills a map of user lists keyed by streak bounds, and LoadListData later
 * reads that map without any network call, so it only finds entries after a successful LoadData.
 * Responses whose status is not SUCCESS fall into empty branches and leave those fields unchanged.
 */
package level.game.feature_hall_of_fame.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AuthTokenFactory
import com.google.firebase.perf.util.Clock
import com.google.protobuf.InvalidProtocolBufferException
import ralnolio.api.HallOfFameApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import level.game.feature_hall_of_fame.data.GaveAppreciateData
import level.game.feature_hall_of_fame.data.HallOfFameUserDetails
import level.game.feature_hall_of_fame.data.HallOfFameUsers
import level.game.feature_hall_of_fame.data.UserAppreciateData
import level.game.feature_hall_of_fame.data.UserProfileData
import level.game.session.SharePreferenceManager
import app.data.model.ResourceStatus

/**
 * Both dependencies are passed in by the caller; every network request and every auth header in
 * the handlers goes through them.
 */
class HallOfFameViewModel(
    val repo: HallOfFameApi,
    val jwtBuilder: AuthTokenFactory,
) : ViewModel() {
    /**
     * Writable source of the screen state. Every handler changes it through update with copy, so
     * any field an event does not touch keeps its earlier value.
     */
    val uiState: MutableStateFlow<HallOfFameState> = MutableStateFlow(HallOfFameState())
    /**
     * Read-only view of uiState for observers.
     */
    val state: StateFlow<HallOfFameState> = uiState.asStateFlow()
    val perfTimer = Clock()

    /**
     * Single entry point for the screen; event types not matched below are ignored.
     */
    fun onEvents(events: HallOfFameEvent) {
        when (events) {
            is HallOfFameEvent.LoadData -> {
                viewModelScope.launch {
                    // The flag is set before the request and cleared after it whatever the
                    // response status, so a failed load still ends the loading indicator.
                    uiState.update { it.copy(isLoading = true) }
                    val mContext = events.context
                    try {
                        // The singleton is created on first use from the event's context and
                        // reused afterwards; the other handlers repeat the same check.
                        if (SharePreferenceManager.instance == null) {
                            SharePreferenceManager.instance = SharePreferenceManager(mContext)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // an unreadable store leaves the instance unset
                    }
                    val userData = SharePreferenceManager.instance!!.userLogin
                    // Only the first stored login entry is read. A null list gives the placeholder
                    // id instead.
                    val userId =
                        userData?.get(0)?.uuid ?: "DEFAULT_USER_UUID"
                    val jwtToken =
                        userData?.get(0)?.jwt_token ?: "DEFAULT_USER_UUID"

                    // The header is built for the current user id with the stored token as its
                    // only extra claim, and it is the only argument passed to getHallOfFameUsers.
                    val jwtToken2 = jwtBuilder.createAuthHeader(
                        userId, mapOf(
                            "authToken" to jwtToken,
                        )
                    )
                    val hallOfFameUserData = repo.getHallOfFameUsers(jwtToken2)

                    // Only SUCCESS replaces the data; any other status keeps the map from the
                    // previous load.
                    when (hallOfFameUserData.status) {
                        ResourceStatus.SUCCESS -> {
                            val hallOfFameData =
                                hallOfFameUserData.data as List<HallOfFameUsers>
                            Log.d(
                                "LoadDataUseCase",
                                "invoke: ${hallOfFameData.firstOrNull()?.badge}"
                            )
                            // Keys are (startCount, endCount) pairs, so two groups with the same
                            // bounds leave only the later group's users.
                            val hallOfFameUserList:
                                    MutableMap<Pair<Int, Int>, List<HallOfFameUserDetails>> =
                                mutableMapOf()
                            for (hallOfFameUser in hallOfFameData.withIndex()) {
                                // Each user inherits the badge of its group. For example, a group
                                // with bounds 10 to 20, badge B and users u1 and u2 becomes the
                                // entry (10, 20) -> [u1 with badge B, u2 with badge B].
                                hallOfFameUserList[hallOfFameUser.value.startCount to hallOfFameUser.value.endCount] =
                                    hallOfFameUser.value.users.map {
                                        it.copy(
                                            badge = hallOfFameData[hallOfFameUser.index].badge
                                        )
                                    }
                            }
                            Log.d("LoadDataUseCase", "invoke: $hallOfFameUserList")
                            // The whole map is replaced, so groups from an earlier load that are
                            // absent from this response disappear.
                            uiState.update {
                                it.copy(
                                    data = hallOfFameUserList,
                                )
                            }
                        }

                        else -> {}
                    }
                    uiState.update {
                        it.copy(
                            isLoading = false,
                        )
                    }
                }
            }

            is HallOfFameEvent.LoadListData -> {
                viewModelScope.launch {
                    // Bounds that no successful load has stored yet (as after a process restore)
                    // give an empty list.
                    val list = uiState.value.data[events.streakBounds]
                    // The detailed list always holds exactly one entry, which replaces any earlier
                    // selection.
                    uiState.update {
                        it.copy(
                            currentDetailedList = mapOf(events.streakBounds to list.orEmpty())
                        )
                    }
                }
            }

            is HallOfFameEvent.LoadProfileData -> {
                // This request and the profile request below run in separate coroutines, so their
                // state updates may arrive in either order. They write different fields, so
                // neither overwrites the other.
                viewModelScope.launch {
                    val mContext = events.context
                    try {
                        if (SharePreferenceManager.instance == null) {
                            SharePreferenceManager.instance = SharePreferenceManager(mContext)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // an unreadable store leaves the instance unset
                    }
                    val userData = SharePreferenceManager.instance!!.userLogin
                    val currentUserID =
                        userData?.get(0)?.uuid ?: "DEFAULT_USER_UUID"
                    // The header is built for the viewed user and carries both the current and the
                    // viewed user id as claims, the same claims used when appreciating.
                    val jwtToken2 = jwtBuilder.createAuthHeader(
                        events.userId, mapOf(
                            "user_id" to currentUserID,
                            "given_to" to events.userId,
                        )
                    )
                    val userAppreciateCount = repo.getUserAppreciateData(jwtToken2)
                    when (userAppreciateCount.status) {
                        ResourceStatus.SUCCESS -> {
                            val responseData = userAppreciateCount.data as UserAppreciateData
                            // A positive currentUser count marks the viewed user as already
                            // appreciated by the current user: 0 gives false, and 1 or more gives
                            // true.
                            uiState.update {
                                it.copy(
                                    isUserAppreciatedByCurrentUser = (responseData.currentUser > 0),
                                    usersAppreciationCount = responseData.applause,
                                )
                            }
                        }

                        else -> {}
                    }
                }
                viewModelScope.launch {
                    // The profile request needs only the viewed user's id, so the header carries
                    // no extra claims.
                    val jwtToken2 = jwtBuilder.createAuthHeader(
                        events.userId, emptyMap()
                    )
                    val userData2 = repo.getUserProfile(jwtToken2)
                    when (userData2.status) {
                        ResourceStatus.SUCCESS -> {
                            val responseData = userData2.data as UserProfileData
                            // The fetched profile replaces any profile shown earlier, which may
                            // belong to another user.
                            uiState.update {
                                it.copy(
                                    userDetails = responseData,
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            is HallOfFameEvent.AppreciateUser -> {
                viewModelScope.launch {
                    val mContext = events.context
                    try {
                        if (SharePreferenceManager.instance == null) {
                            SharePreferenceManager.instance = SharePreferenceManager(mContext)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // an unreadable store leaves the instance unset
                    }
                    val userData = SharePreferenceManager.instance!!.userLogin
                    val currentUserID =
                        userData?.get(0)?.uuid ?: "DEFAULT_USER_UUID"

                    val jwtToken2 = jwtBuilder.createAuthHeader(
                        events.userId, mapOf(
                            "user_id" to currentUserID,
                            "given_to" to events.userId,
                        )
                    )

                    val userAppreciate = repo.sendAppreciate(jwtToken2)
                    when (userAppreciate.status) {
                        ResourceStatus.SUCCESS -> {
                            val userAppreciateData =
                                userAppreciate.data as GaveAppreciateData
                            // The new count comes from the server response rather than from a
                            // local increment.
                            uiState.update {
                                it.copy(
                                    isUserAppreciatedByCurrentUser = true,
                                    usersAppreciationCount = userAppreciateData.applause,
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            is HallOfFameEvent.UnAppreciate -> {

                viewModelScope.launch {
                    val mContext = events.context
                    try {
                        if (SharePreferenceManager.instance == null) {
                            SharePreferenceManager.instance = SharePreferenceManager(mContext)
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        // an unreadable store leaves the instance unset
                    }
                    val userData = SharePreferenceManager.instance!!.userLogin
                    val currentUserID =
                        userData?.get(0)?.uuid ?: "DEFAULT_USER_UUID"

                    val jwtToken2 = jwtBuilder.createAuthHeader(
                        events.userId, mapOf(
                            "user_id" to currentUserID,
                            "given_to" to events.userId,
                        )
                    )

                    val userUnAppreciate = repo.sendAppreciate(jwtToken2)

                    when (userUnAppreciate.status) {
                        ResourceStatus.SUCCESS -> {
                            // The count is lowered locally by one, so 5 becomes 4, instead of
                            // being read from the response.
                            uiState.update {
                                it.copy(
                                    isUserAppreciatedByCurrentUser = false,
                                    usersAppreciationCount = (uiState.value.usersAppreciationCount) - 1,
                                )
                            }
                        }

                        else -> {}
                    }
                }

            }

            else -> {}
        }
    }
}
