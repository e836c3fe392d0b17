package level.game.feature_hall_of_fame.presentation

import androidx.compose.ui.graphics.Color

// Card gradients of the profile's activity breakdown, one pair per kind of activity.
val MeditationGradientStart = Color(0xFF7B61FF)
/**
 * Each End colour is a darker shade of its Start, so change a pair together.
 */
val MeditationGradientEnd = Color(0xFF3D2C99)
val WorkoutGradientStart = Color(0xFFFF8A5B)
val WorkoutGradientEnd = Color(0xFFB8402A)
val MusicGradientStart = Color(0xFF34C6A4)
val MusicGradientEnd = Color(0xFF176B5A)
val SleepGradientStart = Color(0xFF4A7BFF)
val SleepGradientEnd = Color(0xFF1E3A8A)
