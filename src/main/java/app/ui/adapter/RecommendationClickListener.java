/*
 * Click handler for a recommendation item that passes the activity held in its ObjectRef box,
 * together with the row position, to the adapter's item-select callback.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import level.game.model.ActivityResponseItem;

public final class RecommendationClickListener implements View.OnClickListener {
    public final ZaltaDexAdapter adapter;
    public final ObjectRef activityDetails;
    public final int position;

    public RecommendationClickListener(ZaltaDexAdapter zaltaDexAdapter, ObjectRef objectRef, int i) {
        this.adapter = zaltaDexAdapter;
        this.activityDetails = objectRef;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ZaltaDexAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ObjectRef objectRef = activityDetails;
        Intrinsics.checkNotNullParameter(objectRef, "$activityDetails");
        // The box is read at click time, so if its element changes after the listener was made,
        // the callback receives the new element.
        adapter.getItemSelectCallback().onItemClick((ActivityResponseItem) objectRef.element, this.position);
    }
}
