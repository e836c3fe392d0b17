/*
 * Stores two images and their RelativeLayout root, with no lookups or inflation.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImagePairBinding {
    public final AppCompatImageView imgCross;
    public final RelativeLayout root;
    public final AppCompatImageView rightImage;

    /**
     * leftImage is stored as imgCross, while rightImage keeps its own name.
     */
    public ImagePairBinding(AppCompatImageView leftImage, AppCompatImageView rightImage, RelativeLayout root) {
        this.imgCross = leftImage;
        this.rightImage = rightImage;
        this.root = root;
    }
}
