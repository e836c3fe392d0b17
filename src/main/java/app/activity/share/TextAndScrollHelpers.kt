/*
 * Converts Android styled text into Compose text, scrolls a lazy list back to its top, and draws a
 * description clipped to three lines with an optional "Read more" link. The three helpers do not
 * call one another. showDescription does not measure the text itself. It shows the link only from
 * the [lineCount] its caller passes in.
 */
package app.activity.share

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.foundation.clickable

/** Converts HTML-derived text to an [AnnotatedString], keeping bold, italic and underline spans. */
fun Spanned.toAnnotated(): AnnotatedString = buildAnnotatedString {
    // The plain text goes in first, so each span's start and end offsets from the Spanned point at
    // the same characters in the AnnotatedString.
    append(this@toAnnotated.toString())
    // Asking for Any returns spans of every kind. Only StyleSpan and UnderlineSpan are mapped, and
    // the rest, such as links, colours or sizes, fall to null and are dropped.
    getSpans(0, length, Any::class.java).forEach { span ->
        val style = when {
            // StyleSpan keeps BOLD, ITALIC and BOLD_ITALIC as separate values, so the combined one
            // needs its own branch that sets both weight and style.
            span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
            span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
            span is StyleSpan && span.style == Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
            span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> null
        }
        // Each span becomes its own style range. A bold span and an italic span over the same
        // characters therefore render as bold italic.
        if (style != null) addStyle(style, getSpanStart(span), getSpanEnd(span))
    }
}

/** Scrolls the list back to its first item. */
suspend fun scrollToStart(listState: LazyListState) = listState.animateScrollToItem(0)

/**
 * Description text cut to three lines; when the full text runs over three lines ([lineCount]), a
 * "Read more" link calls [onReadMore], which brings the full text into view.
 */
@androidx.compose.runtime.Composable
fun showDescription(title: String, lineCount: Int, onReadMore: () -> Unit) {
    androidx.compose.foundation.layout.Column {
        androidx.compose.material3.Text(
            text = title,
            color = androidx.compose.ui.res.colorResource(level.game.R.color.homeContent),
            maxLines = 3,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            style = app.ui.TextStyles.textStyles.labelSmall
        )
        // The first text is always cut at three lines with an ellipsis. The link is added only
        // beyond that, so a lineCount of 3 shows none and 4 shows it.
        if (lineCount > 3) {
            androidx.compose.material3.Text(
                text = "Read more",
                modifier = androidx.compose.ui.Modifier.clickable(onClick = onReadMore),
                color = androidx.compose.ui.res.colorResource(level.game.R.color.home_icon_selected),
                textDecoration = TextDecoration.Underline,
                style = app.ui.TextStyles.textStyles.labelSmall
            )
        }
    }
}
