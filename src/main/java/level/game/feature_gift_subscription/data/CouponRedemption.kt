package level.game.feature_gift_subscription.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Coupon redemption data class
@Keep
data class CouponRedemption(
    val id: Int,
    val message: String,
    @SerializedName("discount_percentage")
    val discountPercentage: Int,
    @SerializedName("extra_days")
    val extraDays: Int,
    @SerializedName("coupon_id")
    val couponId: Int,
    @SerializedName("coupon_days")
    val couponDays: Int,
    @SerializedName("subscription_type")
    val subscriptionType: Int,
    @SerializedName("premium_till")
    val premiumTill: String? = ""
)
