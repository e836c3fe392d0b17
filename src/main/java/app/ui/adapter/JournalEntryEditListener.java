/*
 * Click handler for a journal entry that passes the entry and its row position to the adapter's
 * logCallback.onItemClicked.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import level.game.model.JournalResponseItem;

public final class JournalEntryEditListener implements View.OnClickListener {
    public final JournalLogAdapter owner;
    public final JournalResponseItem itemData;
    public final int position;

    public JournalEntryEditListener(JournalLogAdapter journalLogAdapter, JournalResponseItem journalResponseItem, int i) {
        this.owner = journalLogAdapter;
        this.itemData = journalResponseItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        JournalLogAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        JournalResponseItem itemData = this.itemData;
        Intrinsics.checkNotNullParameter(itemData, "$itemData");
        // The position is stored at construction and never updated, so the callback gets the index
        // the listener was created with, even if the entry later sits at another index.
        this$0.logCallback.onItemClicked(itemData, this.position);
    }
}
