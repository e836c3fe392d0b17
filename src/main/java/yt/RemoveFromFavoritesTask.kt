package yt

import android.content.Context
import app.data.model.ResourceStatus
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.flow.update
import level.game.feature_mind.presentation.viewmodels.BelreniaViewModel
import level.game.session.SharePreferenceManager

/**
 * Clears the favorite mark on the current Belrenia activity. It sends the widget-status endpoint a
 * signed token and sets isFavorite to false once the call succeeds.
 */
internal suspend fun removeFromFavorites(context: Context, viewModel: BelreniaViewModel) {

    // The claims are the same as in addToFavorites, so the request does not state whether to add
    // or remove. Only the flag set afterwards differs. Both !! uses throw if the activity or login
    // is missing.
    val token = Jwts.builder()
        .claim("activity_id", viewModel.mutableState.value.currentBelrenia!!.id)
        .claim("activity_type", viewModel.mutableState.value.currentBelrenia!!.activity_type)
        .claim(
            "user_id",
            SharePreferenceManager.getInstance(context).getUserLogin()?.get(0)?.uuid.toString()
        )
        .claim(
            "auth_token",
            SharePreferenceManager.getInstance(context).getUserLogin()!![0].jwt_token
        )
        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()

    when (viewModel.commonRepository.updateWidgetStatus("auth " + token).status) {
        // A failed or non-success response keeps isFavorite unchanged.
        ResourceStatus.SUCCESS -> {
            viewModel.mutableState.update { it.copy(isFavorite = false) }
        }

        else -> {}
    }


}
