/*
 * Converts failures from network calls into error Resources that carry a short message, and wraps
 * successful data. fromException takes a code from the exception type, and getErrorMessage maps
 * that code to text. Any code without a matching case gets the generic message.
 */
package app.billing

import android.util.Log
import app.data.model.Resource
import app.data.model.ResourceStatus
import retrofit2.HttpException
import java.net.SocketTimeoutException

object ErrorResults {
    fun getErrorMessage(eCode: Int): String {
        return when (eCode) {
            ErrorKind.SocketTimeOut.code -> {
                "Timeout"
            }
            401 -> "Unauthorised"
            404 -> "Not found"
            else -> "Something went wrong"
        }
    }

    /**
     * HttpException passes its status code, so only 401 and 404 get specific text and every other
     * status reads "Something went wrong".
     */
    fun <T> fromException(e: Exception): Resource<T> {
        when (e) {
            is HttpException -> {
                return Resource(
                    status = ResourceStatus.ERROR, null,
                    getErrorMessage(e.code()), null
                )
            }
            is SocketTimeoutException -> {
                return Resource(
                    status = ResourceStatus.ERROR, null,
                    getErrorMessage(ErrorKind.SocketTimeOut.code), null
                )
            }
            else -> {
                // Only exceptions that are neither HTTP nor timeout errors get logged.
                Log.d("error", "${e.message}")
                // Int.MAX_VALUE matches no case, so the generic message is always chosen here.
                return Resource(
                    status = ResourceStatus.ERROR, null,
                    getErrorMessage(Int.MAX_VALUE), null
                )
            }
        }
    }


    fun <T : Any> success(data: T): Resource<T> {
        return Resource.success(data = data)
    }
}
