/*
 * Runnable that cycles a row's typing text through zero to three dots, reposting itself on the
 * adapter's handler every second.
 */
package app.ui.adapter

class TypingAnimator(
    private val typingView: ZaltaDexAdapter,
    private val viewHolder: ZaltaDexAdapter.ZaltaDexViewHolder
) : Runnable {

    override fun run() {
        // Modulo 4 wraps 3 back to 0, so the text runs typing, typing., typing.., typing... and
        // repeats.
        typingView.pendingIndex = (typingView.pendingIndex + 1) % 4
        val dots = ".".repeat(typingView.pendingIndex)
        viewHolder.txtTyping.text = "typing$dots"
        typingView.handler.postDelayed(this, 1000)
    }
}
