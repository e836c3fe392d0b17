/*
 * Declares the Retrofit endpoints for the gifting backend. Each one is a suspend GET that takes
 * only an authorization header, with no body or query, and parses the JSON reply into the declared
 * response type. GiftRepoImpl calls these methods and wraps every call so that thrown failures
 * become Resource values.
 */
package app.gift

import level.game.feature_gift_subscription.data.CouponRedemption
import level.game.feature_gift_subscription.data.GiftCoupons
import level.game.feature_gift_subscription.data.GiftDataResponse
import level.game.feature_gift_subscription.data.GiftHistoryResponse
import level.game.feature_gift_subscription.data.GiftTemplatesResponse
import level.game.model.CommonResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface GiftApi {

    /**
     * On a non-2xx reply or a network error, Retrofit throws instead of returning a value, which
     * is why each caller wraps these methods in try/catch.
     */
    @GET("gifting/purchaseHistory")
    suspend fun getGiftHistory(
        @Header("authorization") authorization: String,
    ): GiftHistoryResponse


    @GET("gifting/allGiftData")
    suspend fun getAllGiftData(
        @Header("authorization") autorization: String,
    ): GiftDataResponse

    @GET("gifting/templates")
    suspend fun getTemplates(
        @Header("authorization") authorization: String
    ): GiftTemplatesResponse


    @GET("gifting/giftData")
    suspend fun getGiftData(
        @Header("authorization") authorization: String
    ): GiftCoupons

    @GET("gifting/redeemGift")
    suspend fun redeemGift(
        @Header("authorization") authorization: String
    ): CouponRedemption

    @GET("gifting/giftData")
    suspend fun editGiftTemplate(
        @Header("authorization") authorization: String
    ): CommonResponse

}
