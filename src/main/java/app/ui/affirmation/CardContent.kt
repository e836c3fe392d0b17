/*
 * A reusable card body that lets the user enter a number and submit it. It holds a caller-owned
 * text state and a submit callback, and is invoked as a composable inside a ColumnScope. It draws
 * a title, a dashed-outlined numeric field, a hint line and a submit button. The field displays
 * only the digits of inputState, discards edits longer than 6 characters and writes accepted edits
 * straight into the state. Submit passes the digits-only text to onChange. Because the state is a
 * MutableState supplied by the caller, the entered value outlives this object and can be read or
 * reset from outside.
 */
package app.ui.affirmation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.scaledFontSize
import app.ui.TextStyles.textStyles as AppTypography

/**
 * inputState is both read for display and written on every accepted edit, so whoever owns it
 * controls what the field shows.
 */
class CardContent(
    val inputState: MutableState<String>,
    val onChange: (String) -> Unit,
) {

    /**
     * As an operator invoke, an instance can be called like a function, for example content(this)
     * from inside a Column; scope.run makes the ColumnScope receiver available to the body.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.run {
            Column(
                modifier = Modifier.Companion.padding(dimensionResource(id = R.dimen._25sdp)),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Resolved here because colorResource is composable and cannot be called inside
                // the drawBehind lambda.
                val dashColor = colorResource(id = R.color.workout_yellow)
                Text(
                    text = stringResource(id = R.string.steps12),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.homeContent),
                    fontSize = scaledFontSize(AppTypography.titleSmall.fontSize),
                    textAlign = TextAlign.Center,
                    style = AppTypography.titleSmall,
                )

                // dashed outline drawn behind the input field
                val dashStroke = Stroke(
                    width = 2f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                )

                val inputValue = inputState.value.toString()
                // Filtering applies only to what is shown: a stored "12a3" displays as "123",
                // while inputState keeps the raw text.
                val filtered = inputValue.filter { it.isDigit() }

                TextField(
                    value = filtered,
                    onValueChange = {
                        if (it.length <= 6) {
                            inputState.value = it
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.emojiBgSelected))
                        .drawBehind { drawRect(color = dashColor, style = dashStroke) },
                    textStyle = TextStyle(
                        fontFamily = FontFamily(Font(R.font.lato_medium)),
                        textAlign = TextAlign.Center
                    ),
                    placeholder = { Text("") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(id = R.color.emojiBgSelected),
                        unfocusedContainerColor = colorResource(id = R.color.emojiBgSelected),
                        disabledContainerColor = colorResource(id = R.color.emojiBgSelected),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )

                Text(
                    text = stringResource(id = R.string.steps13),
                    color = colorResource(id = R.color.homeContent),
                    fontSize = scaledFontSize(AppTypography.labelSmall.fontSize),
                    textAlign = TextAlign.Center,
                    style = AppTypography.labelSmall,
                )

                // The text is filtered again because the stored value can hold non-digits from
                // accepted edits; for example, "12a" submits "12".
                Button(
                    onClick = {
                        onChange(inputState.value.filter { it.isDigit() })
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.home_icon_selected)
                    ),
                    border = BorderStroke(2.dp, colorResource(id = R.color.submit_button_stroke))
                ) {
                    Text("")
                }
            }
        }



    }

}
