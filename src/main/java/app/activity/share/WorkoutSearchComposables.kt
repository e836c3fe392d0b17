/*
 * Holds ready-made composable lambdas as fields of one object, so each is built once, on first use
 * of the object, and every caller shares the same instance. The LazyItemScope fields are meant to
 * be handed to a lazy list as items, while the plain ones fill ordinary composable slots.
 */
package app.activity.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.scaledFontSize
import app.ui.TextStyles.textStyles as Typography

/**
 * Shared composable content blocks of the workout search screens.
 */
internal object WorkoutSearchComposables {
    /**
     * A slot filler that emits nothing.
     */
    val emptySearchContent: @Composable () -> Unit = {}

    /**
     * List item that only hosts WorkoutSearchHeaderBar.
     */
    val searchHeaderContent: @Composable LazyItemScope.() -> Unit = {
        WorkoutSearchHeaderBar()
    }

    val beginSeriesContent: @Composable LazyItemScope.() -> Unit = {
        Column {
            // The explicit fontSize, passed through scaledFontSize, and the fontFamily take
            // precedence over the matching values in the labelMedium style.
            Text(
                text = "Begin Workout Series",
                modifier = Modifier.padding(start = 20.dp),
                fontSize = scaledFontSize(Typography.labelMedium.fontSize),
                fontFamily = FontFamily(Font(R.font.lato_medium)),
                style = Typography.labelMedium
            )
            // A 10 dp gap between the heading and the items that follow it.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }

    /**
     * The spacer has no content of its own; its height comes only from navigationBarsPadding, so
     * the last item stays clear of the navigation bar.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.navigationBarsPadding())
    }

    /**
     * Fixed 20 dp icon tinted with the homeContent color; its description is a literal string, not
     * a resource.
     */
    val infoIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_affirmation_info),
            contentDescription = "info_button",
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.homeContent)
        )
    }
}
