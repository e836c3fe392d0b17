package app.alerts

import java.io.IOException
import level.game.model.ApiErrorDetails
import retrofit2.HttpException

/** The message of a request that failed for want of a connection; error reports skip these. */
private const val NETWORK_ERROR_MESSAGE = "Network error. Please check your internet connection.."

/**
 * What a failed request left behind, for the error report: the HTTP code and error body when the
 * server answered (retrofit's [HttpException]), the request's URL, method and body, and what the
 * caller knows: [requestPayload] (the signed token or key the request carried), [endpoint] and the
 * calling [method]. A connection failure gets the network-error message.
 */
fun Throwable.toApiErrorDetails(requestPayload: Any?, endpoint: String, method: String): ApiErrorDetails {
    // Only an HttpException carries a response; any other failure leaves response and request
    // null, and the fallbacks below apply.
    val response = (this as? HttpException)?.response()
    val request = response?.raw()?.request
    val errorMessage = when (this) {
        is HttpException -> message()
        is IOException -> NETWORK_ERROR_MESSAGE
        else -> message ?: javaClass.simpleName
    }
    // The body can be read only once, and reading it can fail with an IOException; then the error
    // message stands in.
    val failedResponse = try {
        response?.errorBody()?.string()
    } catch (e: IOException) {
        null
    }
    // With no response, the code is the exception's class name, e.g. "SocketTimeoutException". A
    // null payload becomes the text "null".
    return ApiErrorDetails(
        apiErrorCode = response?.code()?.toString() ?: javaClass.simpleName,
        errorMessage = errorMessage,
        requestUrl = request?.url?.toString() ?: endpoint,
        jwtToken = requestPayload.toString(),
        body = request?.body,
        method = request?.method ?: "",
        failedResponse = failedResponse ?: errorMessage,
        apiEndPoint = endpoint,
        modelMethodName = method
    )
}

/** [toApiErrorDetails] for [throwable]; [responseBody] is the payload the request carried. */
@JvmName("toApiErrorDetailsOf")
fun toApiErrorDetails(throwable: Throwable, responseBody: Any?, requestPath: String, flow: String): ApiErrorDetails =
    throwable.toApiErrorDetails(responseBody, requestPath, flow)
