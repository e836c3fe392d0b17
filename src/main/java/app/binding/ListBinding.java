/*
 * Holds a list section's views: the root LinearLayout, a RecyclerView and a text view named
 * txtName, all passed in ready-made by the caller.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
  public final LinearLayout rootView;

  public final RecyclerView rv;

  public final AppCompatTextView txtName;

  public ListBinding(LinearLayout rootView, RecyclerView rv, AppCompatTextView txtName) {
    this.rootView = rootView;
    this.rv = rv;
    this.txtName = txtName;
  }
}
