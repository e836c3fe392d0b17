/*
 * Sends a new secondary mobile number to the API and reports loading, then success with the
 * untyped response or an error, through a LiveData scope.
 */
package app.viewmodel

import app.alerts.toApiErrorDetails
import app.data.InterestRepository
import app.data.model.Resource

internal suspend fun SecondaryMobileUpdate(
    collector: androidx.lifecycle.LiveDataScope<Resource<Any?>>,
    repository: InterestRepository,
    newMobile: String?
) {

    collector.emit(Resource.loading())
    try {
        // A null newMobile throws inside the try and is caught, so observers receive an error
        // state.
        val response = repository.apiHelper.apiService.updatePhone(newMobile!!)

        collector.emit(Resource.success(response))

    } catch (exception: Exception) {
        val apiErrorDetails = exception.toApiErrorDetails(newMobile, "v1/update/phone", "updateSecondaryMobile")
        collector.emit(Resource.error(apiErrorDetails, exception.message ?: "Error Occurred"))

    }

}
