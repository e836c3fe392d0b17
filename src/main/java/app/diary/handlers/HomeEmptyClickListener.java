/*
 * A click listener that leaves every tap without any effect.
 */
package app.diary.handlers;

import android.view.View;

public final class HomeEmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
