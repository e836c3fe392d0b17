/*
 * Verifies a Google Play purchase with the server using the token and order body. Observers see
 * loading, then the raw verification response, or an error.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.PaymentGooglePlayOrderRequest

suspend fun LiveDataScope<Resource<Any?>>.savePaymentSuccessGooglePlayCoroutine(
    viewModel: PaymentViewModel,
    token: String,
    body: PaymentGooglePlayOrderRequest
) {
    emit(Resource.loading())
    try {
        val resp = viewModel.repository.apiHelper.apiService.verifyGooglePlayPayment(token, body)
        emit(Resource.success(resp))
    } catch (ex: Exception) {
        // Error details record only the token as payload; the order body is left out.
        val api = ex.toApiErrorDetails(requestPayload = token, endpoint = "payments/google/verify", method = "savePaymentSuccessGooglePlay")
        emit(Resource.error(ex.message ?: "Error Occurred", data = null, errorDetails = api))
    }
}
