package gift.history.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import j2.b1_2

object HashTitleHolder {
    /**
     * Placeholder heading drawn with color d and style k.
     */
    val hashTitleLambda: @Composable () -> Unit = {
        Text(
            text = "#####",
            color = b1_2.d,
            style = TextStyles.textStyles.k,
        )
    }
}
