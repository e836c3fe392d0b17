/*
 * Gives each screen a fixed route string used to identify it in navigation.
 */
package app.navigation

enum class AppScreen(val route: String) {
    MainScreen("main_affirmations_screen"),
    AffirmationsVideoScreen("video_affirmations_screen"),
    AffirmationsAudioScreen("audio_affirmations_screen"),
    AffirmationsCategorySelectionScreen("category_selection_screen")
}
