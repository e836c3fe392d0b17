package affirmation.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/** The text styles of the affirmation screens: the current theme's typography. */
val fonts: Typography
    /**
     * The getter only reads the theme, so it can be marked read-only and adds no group to the
     * composition.
     */
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.typography

/** Sizes given as (sdp) dimension resources. */
object PixldpExtensions {
    @Composable
    fun getSize(id: Int): Dp = dimensionResource(id)
}
