/*
 * Click handler with the same effect as RecommendationClickListener: the activity in the ObjectRef
 * box and the stored position go to the adapter's onItemClick.
 */
package app.ui.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import level.game.model.ActivityResponseItem;

public final class RecommendationViewClickListener implements View.OnClickListener {
    public final ZaltaDexAdapter adapter;
    public final ObjectRef activityDetails;
    public final int position;

    public RecommendationViewClickListener(ZaltaDexAdapter zaltaDexAdapter, ObjectRef objectRef, int i) {
        this.adapter = zaltaDexAdapter;
        this.activityDetails = objectRef;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched through getItemSelectCallback on each click, after the adapter
        // and the box pass their null checks. The position stays as it was at construction.
        ZaltaDexAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ObjectRef objectRef = activityDetails;
        Intrinsics.checkNotNullParameter(objectRef, "$activityDetails");
        adapter.getItemSelectCallback().onItemClick((ActivityResponseItem) objectRef.element, this.position);
    }
}
