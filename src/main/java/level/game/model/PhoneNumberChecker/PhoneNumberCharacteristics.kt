/*
 * Immutable data class pairing a validity flag with country-code and national-number strings.
 */
package level.game.model.PhoneNumberChecker

data class PhoneNumberCharacteristics(
    val isValid: Boolean,
    val countryCode: String,
    val nationalNumber: String
)
