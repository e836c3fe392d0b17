/*
 * Composable that only forwards its content lambda to GhostMessageDialog.
 */
package app.community

import androidx.compose.runtime.Composable

@Composable
fun ChatScreenRecomposer(content: () -> Unit) = GhostMessageDialog(content)
