package app.melreza

import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberTextStyle(): c1.x0_2 =
    rememberSaveable(saver = c1.x0_2.w) { c1.x0_2(0, 0) }

/**
 * Converts this [l3.m0_2] instance to a [ExtractedText] instance.
 *
 * @receiver [l3.m0_2] to be converted.
 * @return the converted [ExtractedText] instance.
 */
fun l3.m0_2.toExtractedText(): ExtractedText {
    val res = ExtractedText()
    val textRaw = this.a.a
    res.text = textRaw
    // The whole text is reported from offset 0, with partialEndOffset at its full length.
    res.startOffset = 0
    res.partialEndOffset = textRaw.length
    res.partialStartOffset = -1 // -1 means no partial text.
    val selection = this.b
    res.selectionStart = f3.c0_2.f(selection)
    res.selectionEnd = f3.c0_2.e(selection)
    res.flags = if (tr.r_2.D(this.a.a, '\n')) {
        0
    } else {
        ExtractedText.FLAG_SINGLE_LINE
    }
    return res
}
