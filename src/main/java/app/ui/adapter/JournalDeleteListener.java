/*
 * Click handler for a journal entry's delete control: it forwards the captured entry to the
 * adapter's logCallback.onDeleteClicked.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import level.game.model.JournalResponseItem;

public final class JournalDeleteListener implements View.OnClickListener {
    public final JournalLogAdapter owner;
    public final JournalResponseItem itemData;

    public JournalDeleteListener(JournalLogAdapter journalLogAdapter, JournalResponseItem journalResponseItem, int i) {
        this.owner = journalLogAdapter;
        this.itemData = journalResponseItem;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read from the adapter on each click, so whatever logCallback holds at
        // that moment receives the entry, once both references pass their null checks.
        JournalLogAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        JournalResponseItem itemData = this.itemData;
        Intrinsics.checkNotNullParameter(itemData, "$itemData");
        this$0.logCallback.onDeleteClicked(itemData);
    }
}
