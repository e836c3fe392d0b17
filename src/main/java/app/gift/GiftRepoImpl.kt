/*
 * Adapts GiftApi to GiftRepository by wrapping each network call in the same try/catch pattern. A
 * parsed reply goes through resultFactory.success, and any thrown Exception goes through
 * resultFactory.fromException, so callers receive a Resource rather than an exception. The methods
 * hold no state and can be called in any order. The authorization string is passed through
 * untouched.
 */
package app.gift

import app.billing.ErrorResults
import app.data.model.Resource
import level.game.feature_gift_subscription.data.CouponRedemption
import level.game.feature_gift_subscription.data.GiftCoupons
import level.game.feature_gift_subscription.data.GiftDataResponse
import level.game.feature_gift_subscription.data.GiftHistoryResponse
import level.game.feature_gift_subscription.data.GiftTemplatesResponse
import level.game.model.CommonResponse

class GiftRepoImpl(private val resultFactory: ErrorResults,private val api:GiftApi): GiftRepository {


    override suspend fun getGiftHistory(authorization: String): Resource<GiftHistoryResponse> = try {
        resultFactory.success(api.getGiftHistory(authorization))
    }catch (e:Exception){
        resultFactory.fromException(e)
    }

    /**
     * Delegates to getAllGiftData (gifting/allGiftData), not to api.getGiftData, which backs
     * getGiftCoupons below.
     */
    override suspend fun getGiftData(authorization: String):Resource<GiftDataResponse> = try {
       resultFactory.success(api.getAllGiftData(authorization))
    }catch (e:Exception){
        resultFactory.fromException(e)
    }

    override suspend fun getGiftTemplates(authorization: String): Resource<GiftTemplatesResponse> = try {
        resultFactory.success(api.getTemplates(authorization))
    }catch (e:java.lang.Exception){
        resultFactory.fromException(e)
    }

    /**
     * This getGiftCoupons call delegates to api.getGiftData, so it performs a GET on
     * gifting/giftData.
     */
    override suspend fun getGiftCoupons(authorization: String): Resource<GiftCoupons> = try {
        resultFactory.success(api.getGiftData(authorization))
    }catch (e:Exception){
        resultFactory.fromException(e)
    }

    /**
     * redeemCoupon sends only the header to redeemGift, with no coupon identifier.
     */
    override suspend fun redeemCoupon(authorization: String): Resource<CouponRedemption> = try {
        resultFactory.success(api.redeemGift(authorization))
    }catch (e:Exception){
        resultFactory.fromException(e)
    }

    /**
     * submitGift goes through editGiftTemplate and yields its CommonResponse.
     */
    override suspend fun submitGift(authorization: String): Resource<CommonResponse> = try {
        resultFactory.success(api.editGiftTemplate(authorization))
    }catch (e:Exception){
        resultFactory.fromException(e)
    }
}
