package components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.material3.rememberTopAppBarState

/** Remembers the scroll state of a top app bar across recompositions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberTopBarState(): TopAppBarState = rememberTopAppBarState()
