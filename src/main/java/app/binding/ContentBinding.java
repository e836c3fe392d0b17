/*
 * Groups a content screen's root RelativeLayout with its header binding and footer layout; of the
 * five constructor arguments, only these three are stored.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class ContentBinding {
  public final RelativeLayout rootView;

  public final WrapperBinding header;

  public final RelativeLayout footer;

  public ContentBinding(RelativeLayout rootView, RecyclerBinding recycler,
      WrapperBinding header, ToolbarBinding headerMain, RelativeLayout footer) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
  }
}
