/*
 * Holds one RecyclerView handed in by the caller, with no lookup of its own.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recycler) {
        this.recyclerView = recycler;
    }
}
