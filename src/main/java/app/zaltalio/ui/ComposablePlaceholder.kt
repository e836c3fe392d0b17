package app.zaltalio.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

// Screen transition built with the animation library's default parameters
internal val ComposablePlaceholder: AnimatedContentTransitionScope<NavBackStackEntry>.() -> Any = {
    fadeIn()
}
