/*
 * Uploads a multipart profile image for a user through the HomeViewModel's repository, emitting
 * loading, then the response or error states into a LiveData builder, with debug log lines at each
 * step.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.alerts.toApiErrorDetails
import app.data.model.Resource
import okhttp3.MultipartBody

suspend fun LiveDataScope<Resource<Any?>>.UpdateProfileImageCoroutine(
    viewModel: HomeViewModel, userId: String,
    file: MultipartBody.Part
) {
    emit(Resource.loading(null))
    Log.d("loading","success")
    try {
        Log.d("succes","success")
        emit(Resource.success(viewModel.repository.apiHelper.apiService.updateProfileImage(userId,file)))
    } catch (e: Exception) {
        Log.d("error","error")
        emit(Resource.error(e.message ?: "Error Occurred!", null))
        // Only the user id is recorded as the payload in the error details; the file part is left
        // out.
        val alertErrorDetails = e.toApiErrorDetails(
            requestPayload = userId,
            endpoint = "v1/update/image",
            method = "updateimage"
        )
        emit(Resource.error(e.message ?: "Error Occurred", null, errorDetails = alertErrorDetails))
    }
}
