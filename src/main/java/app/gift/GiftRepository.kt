package app.gift

import app.data.model.Resource
import level.game.feature_gift_subscription.data.CouponRedemption
import level.game.feature_gift_subscription.data.GiftCoupons
import level.game.feature_gift_subscription.data.GiftDataResponse
import level.game.feature_gift_subscription.data.GiftHistoryResponse
import level.game.feature_gift_subscription.data.GiftTemplatesResponse
import level.game.model.CommonResponse

/**
 * Gifting calls for the gift-a-subscription screens; each takes the signed authorization header and
 * returns its payload wrapped in a Resource.
 */
interface GiftRepository {
    suspend fun getGiftHistory(authorization: String): Resource<GiftHistoryResponse>
    suspend fun getGiftData(authorization: String): Resource<GiftDataResponse>
    suspend fun getGiftTemplates(authorization: String): Resource<GiftTemplatesResponse>
    suspend fun getGiftCoupons(authorization: String): Resource<GiftCoupons>
    /**
     * There is no coupon argument, so whatever identifies the coupon must be carried in the signed
     * authorization header.
     */
    suspend fun redeemCoupon(authorization: String): Resource<CouponRedemption>
    /**
     * The gift's details likewise travel only inside authorization. The reply is a plain
     * CommonResponse.
     */
    suspend fun submitGift(authorization: String): Resource<CommonResponse>
}
