package app.binding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a single RecyclerView; there are no null checks.
 */
public final class RecyclerBinding {
    public final RecyclerView recycler;

    public RecyclerBinding(RecyclerView recycler) {
        this.recycler = recycler;
    }
}
