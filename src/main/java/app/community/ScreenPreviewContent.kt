/*
 * Composable that renders only TypingIndicator, with no arguments.
 */
package app.community

import androidx.compose.runtime.Composable

@Composable
fun ScreenPreviewContent() {
    TypingIndicator()
}
