/*
 * Catches a SocketTimeoutException from the rest of the chain and returns a built 408 response in
 * its place. Retrofit then sees an HTTP error status rather than an exception.
 */
package app.billing

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import java.net.SocketTimeoutException

class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only SocketTimeoutException is caught here; other IOExceptions still propagate to the
        // caller.
        return try {
            chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            // Answer a timed-out call with a synthetic 408 response
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(408)
                .message("Request timed out. Please try again.")
                .build()
        }
    }
}
