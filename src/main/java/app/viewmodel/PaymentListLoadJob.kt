/*
 * Loads one-time payment plans for a plan id into a LiveData scope, emitting a loading state and
 * then a success or error result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import app.data.model.ResourceStatus

internal class PaymentListLoadJob(
    private val viewModel: PaymentViewModel,
    private val planId: String
) {

    /**
     * The scope is typed Any, so observers get the success data untyped and must cast it
     * themselves.
     */
    suspend fun load(scope: LiveDataScope<Resource<Any>>) {
        scope.emit(Resource.loading())
        try {
            val response = viewModel.repository.apiHelper.apiService.getOneTimePlans(planId)
            scope.emit(Resource.success(response))
        } catch (exception: Exception) {
            val error = exception.toApiErrorDetails(
                requestPayload = planId,
                endpoint = "payments/plans/recursiveonetime",
                method = "getPaymentList"
            )
            // A failure carries null data plus the details built above.
            scope.emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred", error))
        }
    }
}
