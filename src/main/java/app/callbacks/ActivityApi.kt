/*
 * Sends user, activity, payment and error events to back-end services from Android screens. Each
 * request method gets a view model scoped to the calling activity (or fragment), built by a
 * ViewModelFactory over one ApiClient service. It packs the request fields as claims into an
 * HS256-signed JWT, prefixes it with "auth " and runs the call through ApiRequestRunner on
 * Dispatchers.IO or through a view model method. The returned LiveData is observed with the caller
 * as lifecycle owner, so results arrive only while that screen is active. Error results are mostly
 * passed to sendErrorEmail, which mails a diagnostic report through MaintenanceViewModel on the
 * lambdaApi service.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.alerts.EmptyBundleInit
import app.alerts.nowPlusFiveMinutes
import app.alerts.scheduleStreakNotifications
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.alerts.toSlashDate
import app.alerts.todayDateString
import app.alerts.updateLevelFromXp
import app.alerts.updateXpPoints
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus.ERROR
import app.data.model.ResourceStatus.LOADING
import app.data.model.ResourceStatus.SUCCESS
import app.network.ApiRequestRunner
import app.viewmodel.addRemoveFavouriteCoroutine
import app.viewmodel.AlertMessageListFetch
import app.viewmodel.AlertMessageViewModel
import app.viewmodel.sendCampaignAnalytics
import app.viewmodel.CampaignTrackerViewModel
import app.viewmodel.checkFavouriteCoroutine
import app.viewmodel.DeepLinkAnalysisCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.MaintenanceViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.RepositoryViewModel
import app.viewmodel.saveActivityClosingTimeCoroutine
import app.viewmodel.SendEmailForApiFailedJob
import app.viewmodel.checkServerStatus
import app.viewmodel.TrackFailedPaymentCoroutine
import app.viewmodel.TrendingSectionLoadJob
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ApiErrorDetails
import level.game.model.CommonResponse
import level.game.model.CommonResponseBool
import level.game.model.FavouriteResponse
import level.game.model.SendEmailAPIRequest
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.ServerFailedActivity
import level.game.view.activity.SplashActivity

/**
 * Has no fields, so an instance can be created per call; the instance methods pass it as this to
 * the named observers that handle their responses.
 */
class ActivityApi {

    /**
     * Signs activity id, activity type, user id and the stored login's jwt_token into the token,
     * then runs addRemoveFavouriteCoroutine. FavouriteResponseObserver handles the result and
     * receives the callback plus this instance.
     */
    fun submitActivity(
        context: AppCompatActivity,
        userId: String,
        activityId: Int,
        activityType: Int,
        title: String,
        callback: FavouriteResponse
    ) {
        // Every exception up to and including the observe call is caught here. For example,
        // userLogin!! on a device with no stored login throws, so the method ends without sending
        // anything.
        try {
             nowPlusFiveMinutes()
                // ViewModelProvider keyed on the activity returns the same HomeViewModel on later
                // calls from that activity; the factory is used only when the model is first
                // created.
                val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                val jws = Jwts.builder().claim("activity_id", activityId)
                    .claim("activity_type", activityType)
                    .claim("user_id", userId)
                    .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
                // Every request in this class uses this same form: the literal prefix auth, a
                // space, then the compact JWS.
                val token = "auth $jws"
                ApiRequestRunner.execute(Dispatchers.IO) { addRemoveFavouriteCoroutine(this, homeVM, token) }
                    .observe(context, FavouriteResponseObserver(context, callback,this))
             } catch (e: Exception) { }
    }

    /**
     * Reads no stored login and puts no auth_token into the token, so it does not depend on a
     * logged-in user. The campaign result is handled by SplashObserver bound to the splash screen.
     */
    fun sendUtmData(
        context: SplashActivity,
        userId: String,
        utmData: String?,
        deviceId: String?
    ) {
        try {
             val campaignTrackerVM: CampaignTrackerViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(CampaignTrackerViewModel::class.java)
                val jws = Jwts.builder().claim("utm_data", utmData)
                    .claim("user_id", userId)
                    .claim("device_id", deviceId)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
                val token = "auth $jws"
                // sendCampaignAnalytics is an extension on the campaign view model; it gets the
                // runner's receiver and the token.
                ApiRequestRunner.execute(Dispatchers.IO) { campaignTrackerVM.sendCampaignAnalytics(this, token) }
                    .observe(context, SplashObserver(context,this))
                } catch (e: Exception) { }

    }

    /**
     * Reports an opened deep link. A success is received but triggers no further work. On error,
     * the failure is mailed first and the no-internet notice is shown second.
     */
    fun sendDeepLinkActivity(
        context: AppCompatActivity,
        userId: String?,
        deepLink: String,
        activityType: String,
        activityId: String?
    ) {
        try {
            val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
            nowPlusFiveMinutes()
            // activityId and userId are nullable here and are passed to the claims as given.
            val jws = Jwts.builder().claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                .claim("deep_link", deepLink)
                .claim("user_id", userId)
                .claim("activity_id", activityId)
                .claim("activity_type", activityType)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
            val token = "auth $jws"
            (ApiRequestRunner.execute(Dispatchers.IO) { DeepLinkAnalysisCoroutine(homeVM, token)(this) } as LiveData<Resource<CommonResponse?>?>)
                .observe(context, object : Observer<Resource<CommonResponse?>?> {
                    // A null resource is ignored, and LOADING takes no action, so only SUCCESS and
                    // ERROR results do anything.
                    override fun onChanged(commonResponseResource: Resource<CommonResponse?>?) {
                        if (commonResponseResource != null) {
                            when (commonResponseResource.status) {
                                SUCCESS -> {
                                    val commonResponse1 = commonResponseResource.data
                                }

                                LOADING -> {}

                                ERROR -> {
                                    // When errorData is null no email is sent, but
                                    // showNoInternetOnce below still runs.
                                    commonResponseResource.errorData?.let { sendErrorEmail(it, context) }
                                    context.showNoInternetOnce()
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) { }

    }

    /**
     * Uses ApiClient.paymentApi rather than mainApi, and its token carries no auth_token claim.
     * Any PaymentViewModel already held by this activity is reused, though. The outcome is handled
     * by CommonResponseErrorObserver.
     */
    fun sendPaymentStatus(context: AppCompatActivity,userId: String,paymentStatus: String?) {
        try {
                val paymentVM: PaymentViewModel = ViewModelProvider(context!!, ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi))).get(PaymentViewModel::class.java)
                nowPlusFiveMinutes()
                val jws = Jwts.builder()
                    .claim("user_id", userId)
                    .claim("payment_status", paymentStatus)
                    .claim("transaction_id", "")
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
                    .compact()
                val token = "auth $jws"
                ApiRequestRunner.execute(Dispatchers.IO) { TrackFailedPaymentCoroutine(paymentVM, token)(this) }
                    .observe(context, CommonResponseErrorObserver(context,this))
            } catch (e: Exception) {}

    }

    /**
     * Records a finished activity and, on success, schedules streak notifications and adds the
     * earned xp locally. The user_id claim comes from the stored login's uuid, not from the userId
     * argument.
     */
    fun sendCompletedActivity(
        context: AppCompatActivity,
        userId: String,
        xp: Int,
        activityId: String,
        activityType: Int,
        startTime: Long
    )
    {
        try {
            // With no stored login the safe calls yield null, and toString turns that into the
            // text null. The userLogin!! below then throws, and the catch ends the call.
            val userUuid: String =  SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString()
            // The level is derived from the xpoints stored before this activity's xp is added. The
            // local update happens only after a successful response, so the level claim reflects
            // the previous total.
            val level: Int =
                 updateLevelFromXp(
                    context,
                    SharePreferenceManager.getInstance(context).userLogin?.get(0)?.xpoints.toString()
                )
                val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                // The completion date is today's date string converted by toSlashDate. It is read
                // once, when the token is built.
                var completedAt: String = toSlashDate(todayDateString())
                nowPlusFiveMinutes()
                val jws = Jwts.builder()
                    .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                    .claim("user_id", userUuid)
                    .claim("xp", xp)
                    .claim("activity_id", activityId)
                    .claim("activity_type", activityType)
                    .claim("completed_at", completedAt)
                    .claim("level", level)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
                    .compact()
                val token = "auth $jws"
                (homeVM.loadSettings(token) as LiveData<Resource<CommonResponse?>?>).observe(context, object : Observer<Resource<CommonResponse?>?> {
                    override fun onChanged(commonResponseResource: Resource<CommonResponse?>?) {
                        if (commonResponseResource != null) {
                            when (commonResponseResource.status) {
                                SUCCESS -> {
                                    // Elapsed milliseconds since the activity began. For example,
                                    // startTime 1000000 and a current time of 1300000 give 300000,
                                    // which is passed on.
                                    val difference = (System.currentTimeMillis() - startTime)
                                    // Runs on every SUCCESS, even when the response body is null.
                                    scheduleStreakNotifications(difference, context)
                                    val commonResponse1: CommonResponse? = commonResponseResource.data
                                    if (commonResponse1 != null) {
                                        // Only a non-null body adds the xp. It is passed as text,
                                        // with the add string resource naming the operation.
                                        updateXpPoints(context, xp.toString(), context.getString(R.string.add))
                                    }
                                }

                                // Unlike the other handlers, an error here only mails the failure
                                // and shows no no-internet notice.
                                ERROR -> {
                                    commonResponseResource.errorData?.let {
                                        sendErrorEmail(
                                            it,
                                            context
                                        )
                                    }
                                }

                                LOADING -> {}
                            }
                        }
                    }
                })
        } catch (e: Exception) {}

    }

    /**
     * Sends the device's default time-zone id, such as Europe/London, with the user's uuid and
     * jwt_token. The AlertMessageListFetch result goes to AlertMessageObserver.
     */
    fun sendTimeZone(context: HomeActivity) {
        try {
            val alertMessageVM: AlertMessageViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(AlertMessageViewModel::class.java)
            nowPlusFiveMinutes()
            val timeZone: TimeZone = TimeZone.getDefault()
            val jws = Jwts.builder().claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                .claim("user_id", SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString())
                .claim("time_zone", timeZone.id.toString())
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
            val token = "auth $jws"
            // The fetch receives the view model's repository directly, not the view model.
            ApiRequestRunner.execute(Dispatchers.IO) { AlertMessageListFetch(this, alertMessageVM.repository, token) }
                .observe(context, AlertMessageObserver(context,this))
        } catch (e: Exception) { }
    }

    /**
     * Sends the stored uuid and jwt_token through homeVM.getLanguageList. LanguageObserver handles
     * the returned list.
     */
    fun syncUserUuid(context: HomeActivity) {
        try {
             var userUuid: String = ""
                // The chained toString yields the text null when the login, its first entry or its
                // uuid is null. The comparison keeps the empty starting value instead of sending
                // that text. Because of the userLogin!! below, this only matters when a login
                // exists but has no uuid.
                if (SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString() != "null") {
                    userUuid = SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString()
                }

                //call api
                val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                nowPlusFiveMinutes()
                val jws = Jwts.builder().claim("user_id", userUuid)
                    .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
                val token = "auth $jws"
                homeVM.getLanguageList(token).observe(context, LanguageObserver(context,this))
        } catch (e: Exception) {    }
    }

    /**
     * Sends the stored language choice and loads the trending section with the same request.
     */
    fun sendLanguage(context: HomeActivity) {
        var lanID = SharePreferenceManager.getInstance(context!!).getStringValue("Language")
        // language ids above 2 are sent as "1"
        if (lanID != null) {
            // For example, a stored 5 is sent as 1 and a stored 2 stays 2. A null value skips this
            // check and goes into the language claim as null.
            if (lanID.toInt() > 2) lanID = "1"
        }
        //call api
        try {
                val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                nowPlusFiveMinutes()
                val jws = Jwts.builder().claim("user_id", SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString())
                    .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                    .claim("language", lanID)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
                val token = "auth $jws"
                // The trending LiveData is observed here by TrendingSectionObserver. The same
                // instance is then handed to the screen's showTrending.
                val trending = ApiRequestRunner.execute(Dispatchers.IO) { TrendingSectionLoadJob(homeVM, token).load(this) }
                trending.observe(context, TrendingSectionObserver(context,this))
                context.showTrending(trending)

         } catch (e: Exception) {  }
    }

    /**
     * Reports how far a piece of content was played before closing. timeDone, stoppedAt and
     * contentLength go into the token with the activity id and type.
     */
    fun sendTimeSpent(
        context: AppCompatActivity,
        timeDone: Int,
        stoppedAt: String,
        contentLength: String,
        activityId: String,
        activityType: Int
    )
    {
        try {
            val userUuid: String =  SharePreferenceManager.getInstance(context).userLogin?.get(0)?.uuid.toString()
                val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                nowPlusFiveMinutes()
                val jws = Jwts.builder()
                    .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                    .claim("user_id", userUuid)
                    .claim("activity_id", activityId)
                    .claim("activity_type", activityType)
                    .claim("time_done", timeDone)
                    .claim("stopped_at", stoppedAt)
                    .claim("content_length", contentLength)
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
                    .compact()
                val token = "auth $jws"
                (ApiRequestRunner.execute(Dispatchers.IO) { saveActivityClosingTimeCoroutine(homeVM, token) } as LiveData<Resource<CommonResponse?>?>)
                    .observe(context, object : Observer<Resource<CommonResponse?>?> {
                        override fun onChanged(commonResponseResource: Resource<CommonResponse?>?) {
                            if (commonResponseResource != null) {
                                when (commonResponseResource.status) {
                                    SUCCESS -> {
                                        val commonResponse: CommonResponse? = commonResponseResource.data

                                    }

                                    // Here the no-internet notice is shown before the failure is
                                    // mailed, the reverse of the deep-link handler's order.
                                    ERROR -> {
                                        context.showNoInternetOnce()
                                        commonResponseResource.errorData?.let {
                                            sendErrorEmail(
                                                it,
                                                context
                                            )
                                        }
                                    }

                                    LOADING -> {}
                                }
                            }
                        }
                    })
            } catch (e: Exception) { }
    }

    /**
     * These members are called without an ActivityApi instance; the instance methods' error
     * branches call sendErrorEmail from here.
     */
    companion object {
        /**
         * Asks whether an activity is a favourite through checkFavouriteCoroutine. Only a SUCCESS
         * with a non-null body reaches the callback, with the response's message.
         */
        fun sendFavourite(
            context: AppCompatActivity,
            userId: String,
            activityId: Int,
            callback: FavouriteResponse
        ) {
            try {
                val homeVM: HomeViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)
                    nowPlusFiveMinutes()
                    // auth_token is set a second time with the same value
                    val jws = Jwts.builder().claim("auth_token", SharePreferenceManager.getInstance(context!!).userLogin!![0].jwt_token)
                        .claim("user_id", userId)
                        .claim("activity_id", activityId)
                        .claim("auth_token", SharePreferenceManager.getInstance(context).userLogin!![0].jwt_token)
                        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
                    val token = "auth $jws"
                    (ApiRequestRunner.execute(Dispatchers.IO) { checkFavouriteCoroutine(homeVM, token) } as LiveData<Resource<CommonResponseBool?>?>)
                        .observe(context, object : Observer<Resource<CommonResponseBool?>?> {
                            override fun onChanged(commonResponseBoolResource: Resource<CommonResponseBool?>?) {
                                if (commonResponseBoolResource != null) {
                                    when (commonResponseBoolResource.status) {
                                        SUCCESS -> {
                                            val commonResponseBool1 = commonResponseBoolResource.data
                                            if (commonResponseBool1 != null) {
                                                callback.onFavouriteResponseChange(commonResponseBool1.message)
                                            }
                                        }

                                        // A failure is mailed when errorData exists, then the
                                        // no-internet notice is shown either way.
                                        ERROR -> {
                                            commonResponseBoolResource.errorData?.let {
                                                sendErrorEmail(
                                                    it,
                                                    context
                                                )
                                            }
                                            context.showNoInternetOnce()
                                        }

                                        LOADING -> {}
                                    }
                                }
                            }
                        })
                } catch (e: Exception) { }
        }

        /**
         * Checks whether the back end is in service, using the serverStatusApi service and a token
         * with no claims.
         */
        fun checkServerStatus(context: AppCompatActivity) {
            try {
                val repositoryViewModel: RepositoryViewModel = ViewModelProvider(context, ViewModelFactory(ApiServiceHolder(ApiClient.serverStatusApi))).get(
                    RepositoryViewModel::class.java)
                    nowPlusFiveMinutes()
                    val jws = Jwts.builder().signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
                    val token = "auth $jws"
                    (ApiRequestRunner.execute(Dispatchers.IO) { repositoryViewModel.checkServerStatus(this, token) } as LiveData<Resource<CommonResponse?>?>)
                        .observe(context, object : Observer<Resource<CommonResponse?>?> {
                            override fun onChanged(data: Resource<CommonResponse?>?) {
                                if (data != null) {
                                    when (data.status) {
                                        SUCCESS -> {
                                            val ourResponse = data.data
                                            if (ourResponse != null) {
                                                // Any id other than 1 counts as unavailable. For
                                                // example, an id of 2 closes this screen and opens
                                                // ServerFailedActivity with the empty extras bundle,
                                                // while an id of 1 leaves the screen as it is.
                                                if (ourResponse.id != 1) {
                                                    // Finishing first removes this screen from the back
                                                    // stack, so leaving the failure screen does not
                                                    // return to it.
                                                    context.finish()
                                                    context.startActivityWithExtras(ServerFailedActivity::class.java, EmptyBundleInit.instance)
                                                }
                                            }
                                        }

                                        // An ERROR result, for example an unreachable server,
                                        // causes no redirect.
                                        ERROR -> {}
                                        LOADING -> {}
                                    }
                                }
                            }
                        })
                } catch (ex: Exception) { }
        }

        /**
         * Mails a report of a failed API call. Nothing is sent when the context is null or
         * destroyed, or when the error message contains the network-error text, so plain
         * connectivity failures produce no email.
         */
        fun sendErrorEmail(errorDetails: ApiErrorDetails,context: AppCompatActivity?) {
            try {
                if(context!=null) {
                    if (!context.isDestroyed() && !errorDetails!!.errorMessage.contains("Network error. Please check your internet connection..")) {
                        // Concatenates error code, message, request URL, JWT token, failed
                        // response, end point and model method name with the stored login's email
                        // and contact number. A missing login puts the text null in those two
                        // places.
                        val message: String = "release" + " " +
                                " API Failed.\n\n Error Code: " + errorDetails.apiErrorCode + " \n\n Error Message: " + errorDetails.errorMessage + "  API Request: \n\n " + errorDetails.requestUrl + " \n\n JWT Token: \n\n " + errorDetails.jwtToken + "  \n\n Response: " + errorDetails.failedResponse + " \n\n  \n\n End Point: " + errorDetails.apiEndPoint + " \n\n \n\n Method Name: " + errorDetails.modelMethodName + " \n\n \n\n Email: " + " Email:" + SharePreferenceManager.getInstance(context).userLogin?.get(0)?.email  + " Contact no: " + SharePreferenceManager.getInstance(context).userLogin?.get(0)?.contact_number

                        // Scoped to the calling activity and built on ApiClient.lambdaApi. If that
                        // activity already holds a MaintenanceViewModel, it is reused.
                        val maintenanceViewModel: MaintenanceViewModel =
                            ViewModelProvider(
                                context,
                                ViewModelFactory(ApiServiceHolder(ApiClient.lambdaApi))
                            ).get(MaintenanceViewModel::class.java)

                        nowPlusFiveMinutes()
                        // Unlike the request tokens, this token carries only the platform_type
                        // claim.
                        val jws =
                            Jwts.builder().claim("platform_type", "android")
                                .signWith(
                                    SignatureAlgorithm.HS256,
                                    "YOUR_JWT_SECRET".toByteArray()
                                ).compact()
                        val errorDataSend = SendEmailAPIRequest(
                            "Level Api Failed Details",
                            message
                        )
                        val token = "auth $jws"
                        // ErrorEmailObserver takes no action on any status, so a failed email
                        // request never triggers another email.
                        ApiRequestRunner.execute(Dispatchers.IO) { SendEmailForApiFailedJob(maintenanceViewModel, token, errorDataSend)(this) }
                            .observe(context, ErrorEmailObserver)
                    }
                }
            } catch (ignored: Exception) { }

        }
        /**
         * Fragment counterpart of sendErrorEmail. It skips detached fragments, uses the fragment
         * as view-model owner and lifecycle owner, and sends under a different subject line.
         */
        fun sendFragmentErrorEmail(errorDetails: ApiErrorDetails,fragment: Fragment?) {
            try {
                if(fragment!=null) {
                    if (!fragment.isDetached() && !errorDetails!!.errorMessage.contains("Network error. Please check your internet connection..")) {
                        // Returning here exits the whole method, so a fragment that has no context
                        // sends nothing.
                        val context = fragment.context ?: return
                        val message: String = "2.0.167" + " " + " API Failed.\n\n Error Code: " + errorDetails.apiErrorCode + " \n\n Error Message: " + errorDetails.errorMessage + "  API Request: \n\n " + errorDetails.requestUrl + " \n\n JWT Token: \n\n " + errorDetails.jwtToken + "  \n\n Response: " + errorDetails.failedResponse + " \n\n  \n\n End Point: " + errorDetails.apiEndPoint + " \n\n \n\n Method Name: " + errorDetails.modelMethodName + " \n\n \n\n Email: " + " Email:" + SharePreferenceManager.getInstance(
                            context
                        ).userLogin?.get(0)?.email + " Contact no: " + SharePreferenceManager.getInstance(
                            context
                        ).userLogin?.get(0)?.contact_number

                        val maintenanceViewModel: MaintenanceViewModel =
                            ViewModelProvider(
                                fragment,
                                ViewModelFactory(ApiServiceHolder(ApiClient.lambdaApi))
                            ).get(MaintenanceViewModel::class.java)

                        nowPlusFiveMinutes()
                        val jws =
                            Jwts.builder().claim("platform_type", "android")
                                .signWith(
                                    SignatureAlgorithm.HS256,
                                    "YOUR_JWT_SECRET".toByteArray()
                                ).compact()
                        val errorDataSend = SendEmailAPIRequest("Api Failed", message)
                        val token = "auth $jws"
                        ApiRequestRunner.execute(Dispatchers.IO) { SendEmailForApiFailedJob(maintenanceViewModel, token, errorDataSend)(this) }
                            .observe(fragment, FragmentErrorEmailObserver)
                    }
                }
            } catch (ignored: Exception) { }

        }
        /**
         * Stateless singleton shared by every fragment error email; each status branch is empty,
         * so results are only consumed.
         */
        object FragmentErrorEmailObserver : Observer<Resource<CommonResponse?>?> {
            override fun  onChanged(commonResponseResource: Resource<CommonResponse?>?) {
                if (commonResponseResource != null) {
                    when (commonResponseResource.status) {
                        SUCCESS -> {}
                        ERROR -> {}
                        LOADING -> {}
                    }
                }
            }
        }
        /**
         * Stateless singleton shared by every activity error email. Like the fragment version, it
         * takes no action on any status.
         */
        object ErrorEmailObserver : Observer<Resource<CommonResponse?>?> {
            override fun onChanged(commonResponseResource: Resource<CommonResponse?>?) {
                if (commonResponseResource != null) {
                    when (commonResponseResource.status) {
                        SUCCESS -> {}
                        ERROR -> {}
                        LOADING -> {}
                    }
                }
            }
        }
    }
}
