/*
 * Fetches payment FAQs for a request string and emits loading, success or error resources to a
 * LiveData. The view model is used only to reach its repository's API service.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import level.game.model.PaymentFAQsResponse as FaqRoot
import app.data.model.ResourceStatus

/** Emits loading, then the result of payments/faq or an error resource. */
suspend fun faqListCoroutine(
    scope: LiveDataScope<Resource<FaqRoot>>,
    viewModel: app.viewmodel.PaymentViewModel,
    request: String
) {
    scope.emit(Resource.ResourceFactory.loading())
    // There is no retry here: one failed getPaymentFaqs call ends the flow with a single error
    // resource.
    try {
        scope.emit(
            Resource.ResourceFactory.success(
                viewModel.repository.apiHelper.apiService.getPaymentFaqs(request)
            )
        )
    } catch (e: Exception) {
        // Error details record the request string, the payments/faq path and the label
        // getFAQsList.
        scope.emit(
            Resource<FaqRoot>(
                ResourceStatus.ERROR,
                null,
                e.message ?: "Error Occurred",
                e.toApiErrorDetails(
                    requestPayload = request,
                    endpoint = "payments/faq",
                    method = "getFAQsList"
                )
            )
        )
    }
}
