/*
 * Holds one user's account, profile and subscription record as a data class of mutable properties,
 * and implements java.io.Serializable so the whole object can be serialized as one value.
 */
package level.game.model.onboarding

import java.io.Serializable

/**
 * Only subscription_type and google_subscription are nullable, so every other value must be given
 * at construction. Java serialization throws NotSerializableException unless non-null
 * SubscriptionType, GoogleSubscriptionDetails and Features values are Serializable too. Since
 * every property is var, the generated hashCode changes whenever a field is reassigned, so don't
 * mutate an instance stored in a hash set or map.
 */
data class User(
    var account_disabled: Int,
    var birthday: String,
    var body_experience: String,
    var coins: String,
    var contact_number: String,
    var country_code: String,
    var created_at: String,
    var deleted: Int,
    var device_id: String,
    var device_type: String,
    var email: String,
    var email_subscription: Int,
    var free_premium: Int,
    var gender: String,
    var goal: String,
    var id: Int,
    var image_url: String,
    var is_occupation_being_verified: Int,
    var is_occupation_verified: Int,
    var jwt_token: String,
    var language: Int,
    var last_location: String,
    var level: String,
    var met_bot: Int,
    var mind_experience: String,
    var name: String,
    var user_streak: String,
    var user_highest_streak: String,
    var need_to_logout: String,
    var notification_id: String,
    var occupation: String,
    var premium_started: String,
    var premium_till: String,
    var premium_with_timestamp: String,
    var referal_code: String,
    var referred_by: String,
    var rzp_customer_id: String,
    var series: Int,
    var series_session_id: Int,
    var stripe_customer_id: String,
    var subscription_status: Boolean,
    var subscription_type: SubscriptionType?,
    var google_subscription: GoogleSubscriptionDetails?,
    var features: Features,
    var updated_at: String,
    var uuid: String,
    var version: String,
    var xpoints: String,
    var email_checked: String,
    var paymentPageType : String,
    var phone_verified : Int
) : Serializable
