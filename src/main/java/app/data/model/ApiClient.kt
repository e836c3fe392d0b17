/*
 * Builds the Retrofit clients the app talks to. Two factory methods each create a fresh
 * OkHttpClient with 30-second connect and read timeouts, plus a Gson-backed Retrofit for a given
 * base URL. The properties below call a factory once per host and create an ApiService proxy from
 * each. Every proxy uses the same ApiService interface, so every host exposes every endpoint
 * method and only the base URL differs. The properties are built in declaration order the first
 * time ApiClient is accessed.
 */
package app.data.model

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin initializes all the properties below together on the first access of ApiClient. If any
 * factory call throws, the object fails to initialize and later accesses fail as well.
 */
object ApiClient {

    /** Builds a Retrofit instance with a Gson converter and fixed timeouts. */
    fun getRetrofit(baseUrl: String): Retrofit {
        // A new OkHttpClient per call gives each service its own connection pool and dispatcher.
        // The write and call timeouts are left at the OkHttp defaults.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Produces the same configuration as getRetrofit: identical timeouts, the same converter and a
     * new client on every call.
     */
    fun getRetrofitWithClient(baseUrl: String): Retrofit {

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }


    // ================================
    // MAIN (v5 app)
    // ================================
    val mainApi: ApiService =
        getRetrofit(ApiHost.url("https://core-v5.service.example/app/"))
            .create(ApiService::class.java)


    // ================================
    // SERVER STATUS
    // ================================
    val serverStatusApi: ApiService =
        getRetrofit(ApiHost.url("https://server-status.service.example/"))
            .create(ApiService::class.java)


    // ================================
    // JOURNAL
    // ================================
    val journalApi: ApiService =
        getRetrofit(ApiHost.url("https://journal-backend.service.example/api/"))
            .create(ApiService::class.java)


    // ================================
    // BODY (workouts)
    // ================================
    val bodyApi: ApiService =
        getRetrofit(ApiHost.url("https://core-v5.service.example/body/"))
            .create(ApiService::class.java)


    // ================================
    // MEDITATION APIs
    // ================================
    val meditationApi: ApiService =
        getRetrofit(ApiHost.url("https://core-v5.service.example/meditation/"))
            .create(ApiService::class.java)


    // ================================
    // MUSIC + SLEEP
    // ================================
    val musicApi: ApiService =
        getRetrofit(ApiHost.url("https://core-v5.service.example/musicsleep/"))
            .create(ApiService::class.java)


    // ================================
    // WAITING ROOM
    // ================================
    val waitingRoomApi: ApiService =
        getRetrofit(ApiHost.url("https://waiting-room.service.example/"))
            .create(ApiService::class.java)


    // ================================
    // CUSTOMER SUPPORT
    // ================================
    val supportApi: ApiService =
        getRetrofit(ApiHost.url("https://customer-support.service.example/"))
            .create(ApiService::class.java)


    // ================================
    // LAMBDA (v2)
    // ================================
    val lambdaApi: ApiService =
        getRetrofit(ApiHost.url("https://lambda-functions-v2.service.example/"))
            .create(ApiService::class.java)


    // ================================
    // LAMBDA (via getRetrofitWithClient)
    // ================================
    val lambdaClientApi: ApiService =
        getRetrofitWithClient(ApiHost.url("https://lambda-functions-v2.service.example/"))
            .create(ApiService::class.java)

    // ================================
    // REFERRAL APIs
    // ================================
    val referralApi: ApiService =
        getRetrofit(ApiHost.url("https://referral-env.service.example/"))
            .create(ApiService::class.java)

    // ================================
    // PAYMENT APIs
    // ================================
    val paymentApi: ApiService =
        getRetrofit(ApiHost.url("https://web.service.example/api/"))
            .create(ApiService::class.java)

    // ================================
    // PERSONAL COACH
    // ================================
    val zaltaDexApi: ApiService =
        getRetrofitWithClient(ApiHost.url("https://zaltadex.service.example/"))
            .create(ApiService::class.java)

    val levelTapApi: ApiService =
        getRetrofit(ApiHost.url("https://tap.service.example/api/"))
            .create(ApiService::class.java)
}
