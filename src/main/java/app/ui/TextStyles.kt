package app.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import level.game.R
import p1.h6_2

/**
 * There are twelve styles, with bold sizes first and medium sizes after. Arguments are positional,
 * so reordering or removing one shifts every later style into the wrong slot. Adding or removing
 * one also requires updating the trailing mask to match. Both font families are built once, when
 * this object is first accessed.
 */
object TextStyles {
    // The trailing argument is the mask of styles left at their defaults
    val textStyles = h6_2(
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 20.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 13.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 14.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 22.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 18.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_bold)),
            fontSize = 15.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 16.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 13.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 11.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 20.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 17.sp
        ),
        TextStyle(
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            fontSize = 13.sp
        ),
        28
    )
}
