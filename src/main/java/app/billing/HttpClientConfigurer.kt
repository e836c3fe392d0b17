/*
 * Gives a Retrofit builder an OkHttp client with 30-second connect and read timeouts. The client's
 * TimeoutInterceptor turns timed-out calls into 408 responses.
 */
package app.billing

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object HttpClientConfigurer {

    fun configureClient(builder: Retrofit.Builder){
        val clientBuilder = OkHttpClient.Builder()
        // Add timeout configuration
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)

        // interceptors() returns the builder's mutable list, and += appends to it before build()
        // runs.
        clientBuilder.interceptors() += TimeoutInterceptor()

        clientBuilder.readTimeout(30, TimeUnit.SECONDS)

        // Use the properly configured client
        builder.client(clientBuilder.build())
    }
}
