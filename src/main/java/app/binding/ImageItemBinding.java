/*
 * Pairs an item layout's root RelativeLayout with its image view; the caller supplies both views
 * already found.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageItemBinding {
    public final RelativeLayout root;
    public final AppCompatImageView image;

    public ImageItemBinding(RelativeLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

}
