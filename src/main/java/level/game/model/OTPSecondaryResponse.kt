/*
 * Data class holding two strings, Status and Details, which are compared by value.
 */
package level.game.model

data class OTPSecondaryResponse(val Status:String, val Details:String) {
}
