/*
 * Carries a single sunlight flag as its only field.
 */
package level.game.model

data class SunlightResponse(
    val sunlight: Boolean,
)
