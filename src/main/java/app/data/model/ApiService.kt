/*
 * Declares the HTTP endpoints as a Retrofit interface; ApiClient turns it into one proxy per host,
 * and each call returns the Gson-decoded body. Every method is a suspend function, so it must run
 * inside a coroutine, and a non-2xx status surfaces as a thrown HttpException rather than a
 * returned value. Most methods pass the caller's token unchanged in the 'authorization' header and
 * send nothing else. The few that send data use a JSON body, a multipart part, a form field, a
 * query parameter or custom headers. Paths are relative, so the same method resolves to a
 * different URL depending on which ApiClient property it is called through.
 */
package app.data.model

import java.util.ArrayList

import level.game.model.AffirmationResponse
import level.game.model.AlertMessageResponse
import level.game.model.AppActivityResponse
import level.game.model.CoachListResponse
import level.game.model.CoachWiseActivityResponse
import level.game.model.CommonResponse
import level.game.model.CommonResponseBool
import level.game.model.CommonResponseOTP
import level.game.model.CouponValidationResponse
import level.game.model.IdWiseDataResponse
import level.game.model.InAppPaymentResponse
import level.game.model.JournalBackupData
import level.game.model.JournalBackupResponse
import level.game.model.JournalQuestionResponse
import level.game.model.JournalResponse
import level.game.model.MeditationResponse
import level.game.model.MoodPriorityPointResponse
import level.game.model.MusicResponse
import level.game.model.MyFavoriteResponse
import level.game.model.NewMindAllResponse
import level.game.model.NewOnbMeditationResponse
import level.game.model.OTPSecondaryResponse
import level.game.model.PaymentCancelSaveReasonResponse
import level.game.model.PaymentCancelUserStatsResponse
import level.game.model.PaymentFAQsResponse
import level.game.model.PaymentGooglePlayOrderRequest
import level.game.model.PaymentSubscriptionStatusResponse
import level.game.model.PaymentSuccessSaveResponse
import level.game.model.PaymentVoiceOfLevelResponse
import level.game.model.ZaltaDex.ZaltaDexNps
import level.game.model.ZaltaDex.ZaltaDexRequest
import level.game.model.ProfileAnalyticsResponse
import level.game.model.ProfileImageUpdateResponse
import level.game.model.ReasonRequest
import level.game.model.ReasonResponse
import level.game.model.RecommendationResponse
import level.game.model.ReferralImageResponse
import level.game.model.ReferralListResponse
import level.game.model.ResponseWithIdOnly
import level.game.model.SendEmailAPIRequest
import level.game.model.StoryResponse
import level.game.model.StreakLeaderBoardResponse
import level.game.model.StreakResponse
import level.game.model.TodayResponse
import level.game.model.TrendingSectionResponse
import level.game.model.UserHistoryResponse
import level.game.model.WaitingRoomDetailsResponse
import level.game.model.affirmation.AffirmationCategory
import level.game.model.onboarding.MindBodyExperienceSaveResponse
import level.game.model.onboarding.OnBoardingResponse
import level.game.model.today.LanguageResponse
import level.game.model.workout.WorkoutResponse
import level.game.model.workout.WorkoutSeriesListResponse

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit checks each method's annotations when that method is first called. A bad or conflicting
 * annotation therefore fails at that call, not at compile time.
 */
interface ApiService {

    // ================= Authentication & Onboarding =================

    @GET("v1/user/login")
    suspend fun loginUser(@Header("authorization") token: String): OnBoardingResponse

    /**
     * The token string is sent exactly as given and no scheme prefix such as 'Bearer' is added
     * here, so callers must pass the full header value.
     */
    @GET("v1/verify/phone/otp")
    suspend fun verifyPhoneOtp(@Header("authorization") token: String): CommonResponseOTP

    @GET("v1/send/email/otp")
    suspend fun sendEmailOtp(@Header("authorization") token: String): CommonResponseOTP

    @GET("v1/verify/email/otp")
    suspend fun verifyEmailOtp(@Header("authorization") token: String): CommonResponseOTP

    /**
     * Same header and response type as the v3 method below; only the path prefix differs.
     */
    @GET("v2/add/onboarding/data")
    suspend fun addOnboardingDataV2(@Header("authorization") token: String): CommonResponse

    @GET("v3/add/onboarding/data")
    suspend fun addOnboardingDataV3(@Header("authorization") token: String): CommonResponse

    // ================= Profile & Settings =================

    @GET("v1/profile/get")
    suspend fun getProfile(@Header("authorization") token: String): ProfileAnalyticsResponse

    @GET("v1/profile/history")
    suspend fun getUserHistory(@Header("authorization") token: String): UserHistoryResponse

    @GET("v1/update/profile")
    suspend fun updateProfile(@Header("authorization") token: String): CommonResponse

    @GET("v1/send/phone/otp")
    suspend fun sendPhoneOtp(@Header("authorization") token: String): CommonResponseOTP

    @GET("v1/profile/claim/reward")
    suspend fun claimReward(@Header("authorization") token: String): ReasonResponse

    @Multipart
    @POST("v1/update/image")
    suspend fun updateProfileImage(
        @Header("authorization") token: String,
        @Part image: MultipartBody.Part
    ): ProfileImageUpdateResponse

    @GET("status")
    suspend fun getStatus(@Header("authorization") token: String): CommonResponse

    @GET("v3/get/coaches/id")
    suspend fun getCoachesById(@Header("authorization") token: String): CoachWiseActivityResponse

    // ================= Mood & Journal =================

    @GET("v1/check/mood")
    suspend fun checkMood(@Header("authorization") token: String): MoodPriorityPointResponse

    @GET("v1/add/mood")
    suspend fun addMood(@Header("authorization") token: String): CommonResponse

    @GET("journal/v1/questions")
    suspend fun getJournalQuestions(@Header("authorization") token: String): JournalQuestionResponse

    @GET("journal/v2/get")
    suspend fun getJournal(@Header("authorization") token: String): JournalResponse

    @GET("journal/get/message")
    suspend fun getJournalMessage(@Header("authorization") token: String): AlertMessageResponse

    /**
     * The Gson converter serializes the JournalBackupData body to JSON and sends it as
     * application/json.
     */
    @POST("old/encrypt")
    suspend fun encryptOldJournal(
        @Header("authorization") token: String,
        @Body data: JournalBackupData
    ): CommonResponse

    /**
     * Shares AlertMessageResponse with getJournalMessage above, so both message calls decode the
     * same shape.
     */
    @GET("today/get/message")
    suspend fun getTodayMessage(@Header("authorization") token: String): AlertMessageResponse

    @GET("v2/after/meditation")
    suspend fun afterMeditation(@Header("authorization") token: String): CommonResponse

    @GET("v1/favourites/v2/get/mind")
    suspend fun getMindFavorites(@Header("authorization") token: String): MyFavoriteResponse

    @GET("v1/get/from/series")
    suspend fun getFromSeries(@Header("authorization") token: String): MeditationResponse

    @GET("v1/get/workout/detail")
    suspend fun getWorkoutDetail(@Header("authorization") token: String): WorkoutResponse

    @GET("v1/get/series/detail")
    suspend fun getWorkoutSeriesDetail(@Header("authorization") token: String): WorkoutSeriesListResponse

    // ================= Favorites =================

    @GET("v1/favourites/get")
    suspend fun getFavorites(@Header("authorization") token: String): MyFavoriteResponse

    /**
     * IdWiseDataResponse is also returned by the belrenia, wisdom stories and one deeplink call,
     * so a change to that model affects each of them.
     */
    @GET("v1/favourites/get/all")
    suspend fun getAllFavorites(@Header("authorization") token: String): IdWiseDataResponse

    /**
     * Shares CommonResponseBool with checkFavorite, so a change to that model touches both calls.
     */
    @GET("v1/favourites/add")
    suspend fun addFavorite(@Header("authorization") token: String): CommonResponseBool

    @GET("v1/favourites/check/favourite")
    suspend fun checkFavorite(@Header("authorization") token: String): CommonResponseBool

    // ================= Meditation & Wellness =================

    @GET("v1/get/all")
    suspend fun getAllMind(@Header("authorization") token: String): NewMindAllResponse

    @GET("v1/get/belrenia")
    suspend fun getBelrenia(@Header("authorization") token: String): IdWiseDataResponse

    /**
     * This is the only call in this section with the 'v2/' prefix, and it returns StoryResponse.
     */
    @GET("v2/get/sleep")
    suspend fun getSleepStories(@Header("authorization") token: String): StoryResponse

    @GET("v1/get/wisdom/stories")
    suspend fun getWisdomStories(@Header("authorization") token: String): IdWiseDataResponse

    @GET("v1/get/music")
    suspend fun getMusic(@Header("authorization") token: String): MusicResponse

    @GET("today/get")
    suspend fun getToday(@Header("authorization") token: String): TodayResponse

    @GET("today/recommendation")
    suspend fun getRecommendation(@Header("authorization") token: String): RecommendationResponse

    @GET("today/get/trending")
    suspend fun getTrending(@Header("authorization") token: String): TrendingSectionResponse

    @GET("v1/affirmations/category")
    suspend fun getAffirmationCategories(@Header("authorization") token: String): AffirmationCategory

    /**
     * Both affirmation category calls decode into AffirmationCategory; only the path differs.
     */
    @GET("v1/affirmations/filtered")
    suspend fun getFilteredAffirmations(@Header("authorization") token: String): AffirmationCategory

    @GET("v1/affirmations")
    suspend fun getAffirmations(@Header("authorization") token: String): AffirmationResponse

    /**
     * Decodes the deeplink 'get' path as WorkoutResponse. Three methods below read the same path
     * as other types.
     */
    @GET("v1/deeplink/get")
    suspend fun getDeeplinkWorkout(@Header("authorization") token: String): WorkoutResponse

    // ================= Payments & Subscriptions =================

    @GET("payments/plans/recursiveonetime")
    suspend fun getOneTimePlans(@Header("authorization") token: String): InAppPaymentResponse

    @GET("v1/coupons/v1/redeem/coupon")
    suspend fun redeemCoupon(@Header("authorization") token: String): CouponValidationResponse

    @GET("v1/coupons/v1/redeem/premium/coupon")
    suspend fun redeemPremiumCoupon(@Header("authorization") token: String): CouponValidationResponse

    @GET("v1/coupons/v1/failed/payment")
    suspend fun reportFailedPayment(@Header("authorization") token: String): CommonResponse

    @GET("payments/google/purchase-info")
    suspend fun getGooglePurchaseInfo(@Header("authorization") token: String): PaymentSubscriptionStatusResponse

    @GET("v1/coupons/v1/free/premium")
    suspend fun getFreePremium(@Header("authorization") token: String): CommonResponse

    /**
     * The order request is sent as a JSON body and the reply is decoded as
     * PaymentSuccessSaveResponse. A non-2xx reply arrives as an HttpException instead of a
     * response object.
     */
    @POST("payments/google/verify")
    suspend fun verifyGooglePlayPayment(
        @Header("authorization") token: String,
        @Body orderData: PaymentGooglePlayOrderRequest
    ): PaymentSuccessSaveResponse

    @GET("voice-of-level")
    suspend fun getVoiceOfLevel(@Header("authorization") token: String): PaymentVoiceOfLevelResponse

    @GET("payments/faq")
    suspend fun getPaymentFaqs(@Header("authorization") token: String): PaymentFAQsResponse

    // ================= Activities & Streaks =================

    @GET("v1/activity/completed")
    suspend fun completeActivity(@Header("authorization") token: String): CommonResponse

    @GET("v3/app/activity")
    suspend fun getAppActivity(@Header("authorization") token: String): AppActivityResponse

    @GET("v1/onboarding/meditation")
    suspend fun getOnboardingMeditation(@Header("authorization") token: String): NewOnbMeditationResponse

    @FormUrlEncoded
    @POST("v1/offline/activity")
    suspend fun submitOfflineActivity(
        @Header("authorization") token: String,
        @Field("activities") activitiesJson: String
    ): CommonResponse

    @GET("v1/profile/engagement/time")
    suspend fun updateEngagementTime(@Header("authorization") token: String): CommonResponse

    @GET("v1/profile/streak/stats")
    suspend fun getStreakStats(@Header("authorization") token: String): StreakResponse

    /**
     * Declared as an ArrayList, so the response must be a top-level JSON array. A top-level object
     * makes Gson throw, and the call fails.
     */
    @GET("v1/profile/streak/leaderboard")
    suspend fun getStreakLeaderboard(@Header("authorization") token: String): ArrayList<StreakLeaderBoardResponse>

    // ================= Referral & Deeplinks =================

    // The same deeplink endpoint is parsed into different response types.
    @GET("v1/deeplink/get")
    suspend fun getDeeplinkMeditationInfo(@Header("authorization") token: String): MeditationResponse

    /**
     * Uses the same path as getDeeplinkWorkout. Gson fills only the IdWiseDataResponse fields
     * whose names match the JSON and ignores the rest, so each variant sees its own slice of the
     * same reply.
     */
    @GET("v1/deeplink/get")
    suspend fun getDeeplinkIdData(@Header("authorization") token: String): IdWiseDataResponse

    /**
     * Same path, header and MeditationResponse type as getDeeplinkMeditationInfo above.
     */
    @GET("v1/deeplink/get")
    suspend fun getDeeplinkMeditation(@Header("authorization") token: String): MeditationResponse

    @GET("v1/referral/image")
    suspend fun getReferralImage(@Header("authorization") token: String): ReferralImageResponse

    /**
     * The fetch and store deeplink calls both return CommonResponse, unlike 'v1/deeplink/get',
     * which has four typed variants.
     */
    @GET("v1/deeplink/fetch")
    suspend fun fetchDeeplink(@Header("authorization") token: String): CommonResponse

    @GET("v1/deeplink/store")
    suspend fun storeDeeplink(@Header("authorization") token: String): CommonResponse

    /**
     * Retrofit adds the email as '?email=…' and URL-encodes it. A '+' in the address is sent as
     * '%2B' rather than being read as a space.
     */
    @GET("store/email")
    suspend fun storeEmail(
        @Header("authorization") token: String,
        @Query("email") email: String
    ): CommonResponse

    @GET("save/utm/data")
    suspend fun saveUtmData(@Header("authorization") token: String): CommonResponse

    @GET("v1/profile/referral")
    suspend fun getReferralList(@Header("authorization") token: String): ReferralListResponse

    // ================= Coach =================

    @GET("get/coaches")
    suspend fun getCoaches(@Header("authorization") token: String): CoachListResponse

    /**
     * Unlike most calls, this sends user_id and nps_score as custom headers and no authorization
     * header. Retrofit converts the Int with toString, so 7 goes out as 'nps_score: 7', and the
     * ZaltaDexNps object is sent as a JSON body.
     */
    @POST("persona/add/nps")
    suspend fun addPersonaNps(
        @Header("user_id") userId: String,
        @Header("nps_score") npsScore: Int,
        @Body npsData: ZaltaDexNps
    ): CommonResponse

    /**
     * Returns a raw Gson JsonObject instead of a model, so callers read fields by name. No
     * authorization header is sent.
     */
    @POST("persona/userPersona")
    suspend fun postPersonaUser(
        @Body personaRequest: ZaltaDexRequest
    ): com.google.gson.JsonObject

    // ================= Misc & Utils =================

    @GET("get/languages")
    suspend fun getLanguages(@Header("authorization") token: String): LanguageResponse

    @GET("v1/add/feedback")
    suspend fun addFeedback(@Header("authorization") token: String): CommonResponse

    /**
     * The update and secondary-verify calls for email and phone all share OTPSecondaryResponse.
     * The 'v2/update/verify' calls below use CommonResponseOTP instead.
     */
    @GET("v1/update/email")
    suspend fun updateEmail(@Header("authorization") token: String): OTPSecondaryResponse

    @GET("v1/verify/email/secondary/otp")
    suspend fun verifySecondaryEmailOtp(@Header("authorization") token: String): OTPSecondaryResponse

    @GET("v1/update/phone")
    suspend fun updatePhone(@Header("authorization") token: String): OTPSecondaryResponse

    @GET("v1/verify/phone/secondary/otp")
    suspend fun verifySecondaryPhoneOtp(@Header("authorization") token: String): OTPSecondaryResponse

    @GET("v1/create/room")
    suspend fun createWaitingRoom(@Header("authorization") token: String): WaitingRoomDetailsResponse

    @GET("v2/update/verify/email")
    suspend fun verifyUpdatedEmail(@Header("authorization") token: String): CommonResponseOTP

    @GET("v2/update/verify/phone")
    suspend fun verifyUpdatedPhone(@Header("authorization") token: String): CommonResponseOTP

    @GET("v1/update/loggedin")
    suspend fun updateLoggedIn(@Header("authorization") token: String): CommonResponse

    @GET("disable/user")
    suspend fun disableUser(@Header("authorization") token: String): CommonResponse

    @GET("v1/store/time")
    suspend fun storeTime(@Header("authorization") token: String): CommonResponse

    @GET("v1/add/commitment")
    suspend fun addCommitment(@Header("authorization") token: String): CommonResponse

    // ================= Deletion =================

    @GET("v1/delete/user")
    suspend fun deleteUser(@Header("authorization") token: String): ResponseWithIdOnly

    /**
     * Posts the ReasonRequest as JSON and decodes ReasonResponse, the same type that claimReward
     * returns.
     */
    @POST("api/deleteAccount/reason")
    suspend fun submitDeleteAccountReason(
        @Header("authorization") token: String,
        @Body reason: ReasonRequest
    ): ReasonResponse

    // ================= Journal Backend (old) =================

    @POST("old/decrypt")
    suspend fun decryptOldJournal(
        @Header("authorization") token: String
    ): JournalBackupResponse

    // ================= Search =================

    @GET("search/ai")
    suspend fun searchAi(
        @Header("authorization") token: String,
        @Query("q") q: String
    ): MyFavoriteResponse


    // ==========================
    // Payment Cancellation APIs
    // ==========================

    @POST("payments/cancellation/reasons")
    suspend fun postCancellationReasons(
        @Header("authorization") token: String
    ): PaymentCancelSaveReasonResponse

    @GET("payments/cancellation/user-stats")
    suspend fun getCancellationUserStats(
        @Header("authorization") token: String
    ): PaymentCancelUserStatsResponse

    /**
     * The request object goes through the same Gson converter as every other body, so its JSON
     * field names follow Gson's mapping of the class.
     */
    @POST("v1/send-mail")
    suspend fun sendEmail(
        @Header("authorization") token: String,
        @Body request: SendEmailAPIRequest
    ): CommonResponse

    /**
     * Decodes into the onboarding model MindBodyExperienceSaveResponse; only the authorization
     * header is sent.
     */
    @GET("v1/check/experience")
    suspend fun checkExperience(
        @Header("authorization") token: String
    ): MindBodyExperienceSaveResponse


}
