/*
 * A click listener whose onClick has no visible effect, so a click changes no state.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.JournalDisplayActivity;

/** Click listener that does nothing. */
public final class JournalNoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int zeroIndex = JournalDisplayActivity.ZERO_INDEX;
    }
}
