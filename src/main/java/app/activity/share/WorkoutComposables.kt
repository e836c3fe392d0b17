/*
 * Keeps composable lambdas as vals on a single object, so each call site receives the same lambda
 * instance rather than building a new one. Each lambda forwards to a private object whose invoke
 * draws the content: nothing, a 20dp search drawable tinted with the hint color, a 10dp horizontal
 * spacer, or a white 22dp drop-down arrow.
 */
package app.activity.share

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R

/**
 * WorkoutComposables - Static holder for shared composable content.
 */
object WorkoutComposables {

    /**
     * Empty composable content.
     */
    val emptyContentLambda: @Composable () -> Unit = { EmptyContent.invoke() }

    /**
     * Search icon content.
     */
    val searchIconLambda: @Composable () -> Unit = { SearchIconContent.invoke() }

    /**
     * Small horizontal spacer content for a lazy list item.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = { SpacerItem.invoke(this) }

    /**
     * Arrow drop down icon content.
     */
    val arrowDropDownLambda: @Composable () -> Unit = { ArrowDropDownContent.invoke() }

    private object EmptyContent {
        @Composable
        operator fun invoke() {
            // Intentionally empty
        }
    }

    /**
     * contentDescription is null, so accessibility services treat the search icon as decorative.
     */
    private object SearchIconContent {
        @Composable
        operator fun invoke() {
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colorResource(id = R.color.textHint)
            )
        }
    }

    /**
     * The spacer has width only, so it separates neighbouring items horizontally by 10dp.
     */
    private object SpacerItem {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            Spacer(modifier = Modifier.width(10.dp))
        }
    }

    /**
     * Unlike the search icon, this one carries the content description arrow and a fixed white
     * tint rather than a color resource.
     */
    private object ArrowDropDownContent {
        @Composable
        operator fun invoke() {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "arrow",
                modifier = Modifier.size(22.dp),
                tint = Color.White
            )
        }
    }
}
