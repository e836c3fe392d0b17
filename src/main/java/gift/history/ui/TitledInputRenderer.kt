/*
 * Composable content lambda that draws CustomizeHeader with the fixed text and passes every edit
 * on to onValueChange.
 */
package gift.history.ui

import androidx.compose.runtime.Composer

class TitledInputRenderer(
    private val text: String,
    private val onValueChange: (String) -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        CustomizeHeader(
            text = text ,
            onValueChange = onValueChange
        )
    }
}
