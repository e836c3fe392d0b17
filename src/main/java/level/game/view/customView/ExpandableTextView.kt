package level.game.view.customView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Chat message text that shows only the first few lines until tapped; a tap toggles between the
 * collapsed and the full text.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private val collapsedLines = 4
    private var expanded = false

    init {
        // Starts collapsed at four lines.
        maxLines = collapsedLines
        setOnClickListener {
            expanded = !expanded
            // Int.MAX_VALUE lifts the line limit; each tap flips between the two states.
            maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
        }
    }
}
