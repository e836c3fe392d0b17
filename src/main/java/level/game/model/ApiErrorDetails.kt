/*
 * Collects details of a failed API call, including code, message, URL, token, optional request
 * body, method and response.
 */
package level.game.model

import okhttp3.RequestBody

data class ApiErrorDetails(
    val apiErrorCode: String,
    val errorMessage: String,
    val requestUrl: String,
    val jwtToken:String,
    val body:RequestBody?,
    val method:String,
    val failedResponse:String,
    val apiEndPoint:String,
    val modelMethodName:String
)
