/*
 * Builds a padded column for a lazy list: a header row with the belrenia's minutes, xp and
 * favorite state, an About title, then the HTML description in a classic TextView. The description
 * is parsed with HtmlCompat and handed to an AndroidView, whose update step applies the text, size
 * and spacing. state.currentBelrenia must be non-null before composition, since every access uses
 * !!.
 */
package app.activity.share

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState
import app.ui.TextStyles
import level.game.R
import level.game.compose_utils.ActivityItemRow
import level.game.compose_utils.dimensionToDp

/**
 * Details block for the current belrenia; both actions receive the stored context through the
 * favorite handler.
 */
class BelreNiaDetailsItem(
    val state: BelreniaDetailsState, val myAction: (it1: Context) -> Unit, val it1: Context,
    val myAction2: (it1: Context) -> Unit, val size: Float
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
        ) {
            Spacer(modifier = Modifier.height(10.dp))

            // Duration goes in as time_in_seconds divided by 60, so 600 seconds is passed as 10.
            ActivityItemRow(
                "BelreNia Details",
                state.currentBelrenia!!.time_in_seconds.div(60),
                state.currentBelrenia!!.xp,
                state.isFavorite,
                FavoriteEventHandler(myAction, it1, myAction2),
                item = state.currentBelrenia
            )
            Spacer(modifier = Modifier.height(15.dp))
            val color: Color = colorResource(id = R.color.homeContent)
            // The title font is rebuilt on each composition from the lato_bold resource, and its
            // size comes from the shared titleMedium style converted by dimensionToDp.
            val aboutFontFamily = FontFamily(Font(R.font.lato_bold))
            val aboutTitleStyle = TextStyles.textStyles.titleMedium
            Text(
                text = "About the belrenia",
                modifier = Modifier,
                color = color,
                fontSize = dimensionToDp(aboutTitleStyle.fontSize),
                fontFamily = aboutFontFamily
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
            // COMPACT mode separates block-level elements with single newlines rather than blank
            // lines.
            val description = HtmlCompat.fromHtml(
                state.currentBelrenia!!.description,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // The Compose side only supplies the parsed Spanned and the size. The TextView comes
            // from TextViewFactory, and DescriptionTextUpdate writes into it on each update pass.
            AndroidView(
                factory = TextViewFactory,
                modifier = Modifier,
                update = DescriptionTextUpdate(description, size)
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10sdp)))
        }

    }
}
