/*
 * Loads one Belrenia activity by id into the view model's state and, if one was found, asks the
 * widget-status endpoint whether it is a favorite. Each request is authorized by a newly built
 * HS256-signed JWT prefixed with "auth ", with claims taken from the stored login and the
 * activity. An error response that carries error data is mapped and sent through sendEmail.
 */
package yt

import android.content.Context
import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import level.game.feature_mind.presentation.viewmodels.BelreniaViewModel
import level.game.session.SharePreferenceManager

internal suspend fun loadBelreniaDetail(
    scope: CoroutineScope,
    viewModel: BelreniaViewModel,
    context: Context,
    activityId: String
) {
    viewModel.mutableState.update { it.copy(isLoading = true) }

    // Uses ?. and toString here, so a missing login sends "null" as auth_token instead of
    // throwing. activity_type is always 4 for this fetch.
    val response = viewModel.repository.fetchMeditation(
        "auth " +
                Jwts.builder()
                    .claim(
                        "auth_token",
                        SharePreferenceManager.getInstance(context).getUserLogin()?.get(0)?.jwt_token.toString()
                    )
                    .claim("activity_type", 4)
                    .claim(
                        "activity_id",
                        activityId
                    )
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SECRET".toByteArray()
                    )
                    .compact()
    )
    when (response.status) {
        ResourceStatus.SUCCESS -> {
            // Stores the first returned item, or null when data is null or empty, so a failed
            // lookup also replaces any earlier activity.
            viewModel.mutableState.update { it.copy(currentBelrenia = response.data?.getOrNull(0)) }

            // The check runs only when an item came back, which lets currentBelrenia!! below read
            // the value stored just above.
            if (!response.data.isNullOrEmpty()) {
                // auth_token is set twice with the same value, and the later claim replaces the
                // earlier one. Unlike the fetch token, !! here throws if no login is stored.
                val favoriteToken = Jwts.builder()
                    .claim(
                        "auth_token", SharePreferenceManager.getInstance(context)
                            .getUserLogin()!![0].jwt_token
                    )
                    .claim(
                        "user_id",
                        SharePreferenceManager.getInstance(context)
                            .getUserLogin()?.get(0)?.uuid.toString()
                    )
                    .claim(
                        "activity_id",
                        viewModel.mutableState.value.currentBelrenia!!.id
                    )
                    .claim(
                        "auth_token",
                        SharePreferenceManager.getInstance(context)
                            .getUserLogin()!![0].jwt_token
                    )
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SECRET".toByteArray()
                    )
                    .compact()
                // The check runs as a child of scope but is awaited at once, so this function
                // still suspends until the result is in.
                val favoriteResponse =
                    scope.async {
                        viewModel.commonRepository.checkWidgetStatus("auth " + favoriteToken)
                    }.await()
                // isFavorite is read from the response's message field, whatever that response's
                // status is.
                viewModel.mutableState.update { it.copy(isFavorite = favoriteResponse.message) }
            }
        }

        ResourceStatus.ERROR -> {
            val errorData = response.errorData
            // With no error data, nothing is reported. The email token carries only the
            // platform_type claim.
            if (errorData != null) {
                viewModel.repository.sendEmail(
                    "auth " + Jwts.builder().claim("platform_type", "android")
                        .signWith(
                            SignatureAlgorithm.HS256,
                            "YOUR_JWT_SECRET".toByteArray()
                        )
                        .compact()
                    , viewModel.errorMapper.toSendEmailRequest(errorData)
                )
            }
        }

        else -> Unit
    }
}
