/*
 * A click listener whose taps trigger no action at all.
 */
package app.diary.handlers;

import android.view.View;

public final class AnswerNoopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
