package app.alerts

import level.game.model.ActivityResponseItem

/**
 * Fixed values shared across screens: preference keys, chat message types, the premium card
 * image and the keys for the locally stored media files.
 */
object AppConstants {
    // AES keys of the downloaded-media cipher (16 bytes = AES-128); the real key is not shipped.
    val SECRET_KEY: ByteArray = "YOUR_AES_KEY_16B".toByteArray(Charsets.UTF_8)
    /**
     * This is the same array as SECRET_KEY, not a copy, so a write through any of the three names
     * shows in all of them.
     */
    val encryptionKey: ByteArray = SECRET_KEY
    val keyBytes: ByteArray = SECRET_KEY

    // Chat bot message types, as stored with each ZaltaDex message.
    const val chatBotSenderKey = "sender"
    /**
     * These values are stored with the messages; changing one stops saved messages from matching.
     */
    const val chatBotAiKey = "ai"
    const val chatBotLoaderKey = "loader"
    const val chatBotNpsShownKey = "chatBotNpsShown"

    // Streak recovery: preference keys, and the source screen of a recovery meditation.
    const val streakRecoveryKey = "streakRecovery"
    /**
     * Renaming a key loses the value saved under the old one.
     */
    const val streakRecoveryAvailableKey = "streakRecoveryAvailable"
    const val totalRecoveryKey = "totalRecovery"
    const val recoveryRemainingKey = "recoveryRemaining"

    /** Image of the premium upsell card. */
    const val thumbnailUrl = "https://api-v5.example/static/premium_card.png"

    /** Background animations (assets) of the player screens. */
    val lottieAnimationFiles = listOf(
        "temple.json",
        "couple_sunset.json",
        "fish_music.json",
        "street_view.json",
        "work_and_study.json",
        "floating_aquarium.json"
    )

    /**
     * The premium card appended to today's workouts for users without an active subscription: a
     * paid item, so tapping it opens the payment page.
     */
    val placeholderActivityItem = ActivityResponseItem(
        activity_type = 1, activity_url = "", category = "Premium", category_id = 0, coach_id = 0,
        coach_name = "", coach_thumbnail = "", description = "Unlock every workout with premium",
        details_id = 0, goal = 0, hls_url = "", id = 0, meditation_experience = 0, mood = 0,
        name = "Go Premium", thumbnail_lg_url = thumbnailUrl, thumbnail_md_url = thumbnailUrl,
        thumbnail_sm_url = thumbnailUrl, time_in_seconds = 0, workout_experience = 0, xp = 0,
        series_id = 0, loop_count = 0, technique_belrenia = "", isPaid = 1, completed = false,
        locked = true, isNew = false, referral_only = 0
    )
}
