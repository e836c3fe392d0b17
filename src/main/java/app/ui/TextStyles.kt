/*
 * Defines the app's Compose text styles: a standalone 10 sp style and a Material 3 Typography
 * whose twelve set slots all use Lato. The display, headline and title slots use the bold file,
 * and the body and label slots use the medium file. Sizes in the Typography run from 11 sp for
 * bodySmall up to 22 sp for titleLarge.
 */
package app.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import level.game.R
import androidx.compose.material3.Typography

/**
 * Sizes do not grow steadily across slot names: labelLarge at 20 sp is larger than bodyLarge at 16
 * sp, and displayMedium at 13 sp is smaller than headlineSmall at 14 sp. Each Font is built
 * without a weight, so bold comes from the chosen resource file and not from fontWeight. A
 * supplied slot replaces Material's default for that slot, so its other fields stay unspecified.
 */
object TextStyles {
    // The small time stamp under each community chat message
    val messageTime = TextStyle(fontFamily = FontFamily(Font(R.font.lato_regular)), fontSize = 10.sp)
    // displaySmall, headlineLarge and headlineMedium are left at their defaults
    val textStyles = Typography(
        displayLarge = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 20.sp
        ),
        displayMedium = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 13.sp
        ),
        headlineSmall = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 14.sp
        ),
        titleLarge = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 22.sp
        ),
        titleMedium = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 18.sp
        ),
        titleSmall = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 15.sp
        ),
        bodyLarge = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 16.sp
        ),
        bodyMedium = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 13.sp
        ),
        bodySmall = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 11.sp
        ),
        labelLarge = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 20.sp
        ),
        labelMedium = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 17.sp
        ),
        labelSmall = TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 13.sp
        )
    )
}
