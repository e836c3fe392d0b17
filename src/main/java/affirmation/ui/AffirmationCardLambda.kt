/*
 * Bundles every AffirmationCard argument into an object whose invoke renders the card with exactly
 * those stored values, so the card can be drawn later from one callable holder.
 */
package affirmation.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

 class AffirmationCardLambda(
    private val modifier: Modifier,
    private val showHint: Boolean,
    private val hasError: Boolean,
    private val currentAffirmation: String,
    private val currentCategory: String,
    private val resultText: String,
    private val onRefresh: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AffirmationCard(
            modifier = modifier,
            showHint = showHint,
            hasError = hasError,
            currentAffirmation = currentAffirmation,
            currentCategory = currentCategory,
            resultText = resultText,
            onRefresh = onRefresh
        )
    }
}
